package ads.client.core;

import ad.util.TaskScheduler;

/**
 * Posted to the main thread when initialize is called again: runs the init again in the
 * background, so the token and config are fetched anew.
 */
public class ReinitTask implements Runnable {
    public final AdSdk.Callback callback;

    public ReinitTask(AdSdk.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Hands the init to the background executor, so the network fetch never runs on the main
        // thread.
        TaskScheduler.executor.execute(new InitTask(callback));
    }
}
