/*
 * Posted to the main looper by BaseAd.reportError; it passes the throwable to the ad's current
 * listener.
 */
package ads.client.core;

public class ErrorDispatchTask implements Runnable {
    public final BaseAd ad;
    public final Throwable t;

    public ErrorDispatchTask(BaseAd ad, Throwable t) {
        this.ad = ad;
        this.t = t;
    }

    @Override
    public void run() {
        // Reads the listener when the task runs, not when it was posted.
        ad.listener.handleError(t);
    }
}
