/*
 * Sends an ad's click, finish and show events to the backend as TaskScheduler tasks, each with no
 * delay and an empty tag, and does nothing while the subclass's isReady() returns false. The tasks
 * call back into the ad: ImpressionClickTask calls onAdDismissed after its request, and
 * CanRewardTask can lead to onAdLoaded through AdLoadedTask. Both of those hooks are empty here,
 * so subclasses decide what they do.
 */
package ads.client.core;

import android.os.Handler;
import android.os.Looper;

import ad.util.TaskScheduler;

import app.reward.ui.ThrowableHandler;

/**
 * Ad lifecycle events, each passing only when isReady() is true; network work runs as TaskScheduler
 * tasks.
 */
public abstract class AdBase<T, L extends ThrowableHandler> extends BaseAd<T, L> {


    public void onAdClicked(String clickUrl, String placementId) {
        if(isReady()) {
            logTestMode("User has clicked on the link");
            // The runnable runs on the main thread and catches every Throwable, so a failure there
            // is only printed and does not crash the app.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (listener != null) {
                        }

                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            });

            // The click URL travels with the task; RestClient sends a non-empty one as the
            // campaignId parameter.
            TaskScheduler.schedule(new ImpressionClickTask(this, "IMPRESSIONS_CLICK", 0, "", placementId, clickUrl));
        }
    }

    public void onAdFinished(String placementId) {
        if(isReady()) {
            logTestMode("Advertise is finished");
            // CanRewardTask first reports the impression as finished, then asks the backend
            // whether the user may be rewarded.
            TaskScheduler.schedule(new CanRewardTask(this, "CAN_REWARD", 0, "", placementId));
        }
    }

    public void onAdShown(String placementId) {
        if(isReady()) {
            logTestMode("Advertise is showing");

            TaskScheduler.schedule(new ImpressionStartedTask(this, "IMPRESSIONS_STARTED", 0, "", placementId));
        }
    }

    public void onAdLoaded() {

    };

    public void onAdDismissed() {

    };


}
