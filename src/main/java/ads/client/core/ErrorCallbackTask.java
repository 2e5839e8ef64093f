/*
 * Runnable that hands an error to an AdSdk.Callback so it can be posted to another thread; the
 * callback must not be null.
 */
package ads.client.core;

public final class ErrorCallbackTask implements Runnable {

    public final AdSdk.Callback callback;
    public final Throwable error;

    public ErrorCallbackTask(AdSdk.Callback callback, Throwable error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        callback.onError(error);
    }
}
