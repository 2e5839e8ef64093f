package ads.client.core;

import android.text.TextUtils;

import ad.data.ErrorWrapper;
import ad.util.TaskScheduler;

public class ImpressionStartedTask extends TaskScheduler.Task {
    public final AdBase ad;
    public final String placementId;

    public ImpressionStartedTask(AdBase ad, String name, int delay, String tag, String placementId) {
        super(name, delay, tag);
        this.ad = ad;
        this.placementId = placementId;
    }

    @Override
    public void doWork() {
        try {
            // Does nothing when offline or when the placement id is empty.
            if(RestClient.isNetworkAvailable(AdSdk.appContext) && !TextUtils.isEmpty(placementId)) {
                // The ad is dismissed when its screen closes (AdActivity.finish), not here.
                ServiceLocator.getInstance().restClient.postImpressionStarted(placementId);
            }
        }catch (Throwable t) {
            // Failures reach the ad listener through reportError.
            ad.reportError(new ErrorWrapper(2, t));
        }
    }

}
