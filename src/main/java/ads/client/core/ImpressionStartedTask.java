package ads.client.core;

import android.text.TextUtils;

import ads.client.core.model.ErrorWrapper;
import ads.client.core.util.TaskRunner;

public class ImpressionStartedTask extends TaskRunner.Task {
    public final AdBase ad;
    public final String campaignId;

    public ImpressionStartedTask(AdBase ad, String name, int delay, String tag, String campaignId) {
        super(name, delay, tag);
        this.ad = ad;
        this.campaignId = campaignId;
    }

    @Override
    public void execute() {
        try {
            // Does nothing when offline or when the campaign id is empty.
            if(RestClient.isNetworkAvailable(AdSdk.appContext) && !TextUtils.isEmpty(campaignId)) {
                ServiceLocator.getInstance().restClient.postImpressionStarted(campaignId);
                // Runs only when the impression was posted, and not when an exception was thrown.
                ad.onAdDismissed();
            }
        }catch (Throwable t) {
            // Failures reach the ad listener through reportError.
            ad.reportError(new ErrorWrapper(2, t));
        }
    }

}
