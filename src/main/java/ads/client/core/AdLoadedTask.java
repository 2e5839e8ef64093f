package ads.client.core;

/**
 * Calls {@link AdBase#onAdLoaded()} when the ad has a listener.
 */
public class AdLoadedTask implements Runnable {

    public final AdBase ad;

    public AdLoadedTask(AdBase ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        try {
            if (ad.listener != null) {
                ad.onAdLoaded();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
