/*
 * Runs after an ad finishes: it reports the finished impression, then asks the backend whether the
 * placement may be rewarded. When the answer is true, it posts AdLoadedTask to the main looper,
 * which calls onAdLoaded if the ad has a listener. Any failure goes to the ad's listener as
 * ErrorWrapper code 2 through reportError.
 */
package ads.client.core;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import ad.data.ErrorWrapper;
import ad.util.TaskScheduler;

public class CanRewardTask extends TaskScheduler.Task {

    public final AdBase ad;
    public final String placementId;

    public CanRewardTask(AdBase ad, String name, int delay, String tag, String placementId) {
        super(name, delay, tag);
        this.ad = ad;
        this.placementId = placementId;
    }

    @Override
    public void doWork() {
        try {
            // Offline, or with an empty placement id, neither request is sent.
            if(RestClient.isNetworkAvailable(AdSdk.appContext) && !TextUtils.isEmpty(placementId)) {
                // The returned response is ignored, so the reward check runs even when this post
                // fails.
                ServiceLocator.getInstance().restClient.postImpressionFinished(placementId);
                // Checks the placement id stored on the ad, not the one passed to this task, so the
                // two can differ.
                boolean isRewarded = ServiceLocator.getInstance().restClient.canReward(ad.placementId);
                if(isRewarded) {
                    new Handler(Looper.getMainLooper()).post(new AdLoadedTask(ad));
                }
            }
        }catch (Throwable t) {
            // Code 2 is the same value that the other impression tasks pass.
            ad.reportError(new ErrorWrapper(2, t));
        }
    }
}
