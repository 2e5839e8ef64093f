/*
 * Shared state and error delivery for all ads. The flags and placementId are volatile because
 * scheduler tasks and the main thread both read and write them. reportError logs the error and,
 * when a listener is set, hands it to ErrorDispatchTask on the main looper.
 */
package ads.client.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.reward.ui.ThrowableHandler;

public abstract class BaseAd<T, L extends ThrowableHandler> {

    public volatile boolean isLoading;
    public volatile boolean isLoaded;
    public volatile boolean isFinished;
    public volatile String placementId;
    public L listener;
    public abstract boolean isReady();


    public String getContent() {
        return null;
    }


    public void logTestMode(String message) {
        // Verbose logs appear only when ServiceLocator has testMode set.
        if(ServiceLocator.getInstance().testMode) {
            Logger.verbose("TEST MODE", message);
        }
    }

    public void reportError(Throwable t) {
        Log.e("AdSdk", t.getMessage(), t);
        // The listener is checked on the calling thread, but ErrorDispatchTask reads it again
        // later on the main thread.
        if(listener != null) {
            new Handler(Looper.getMainLooper()).post(new ErrorDispatchTask(this, t));
        }
    }

    public void setFinished(boolean isFinished) {
        this.isFinished = isFinished;
    }

}
