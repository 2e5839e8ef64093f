/*
 * Reports a click on a placement and then tells the ad it is dismissed. The request goes out only
 * when the device is online and the placement id is not empty. A non-empty click URL is passed on,
 * and RestClient adds it to paramMap as campaignId. onAdDismissed runs whether the request was
 * sent, skipped or failed.
 */
package ads.client.core;

import android.text.TextUtils;

import ad.data.ErrorWrapper;
import ad.data.ParamMap;
import ad.util.TaskScheduler;
import ad.util.AndroidUtilsKt;

public class ImpressionClickTask extends TaskScheduler.Task {
    public final AdBase ad;
    public final String placementId;
    public final String clickUrl;

    public ImpressionClickTask(AdBase ad, String name, int delay, String tag, String placementId, String clickUrl) {
        super(name, delay, tag);
        this.ad = ad;
        this.placementId = placementId;
        this.clickUrl = clickUrl;
    }

    @Override
    public void doWork() {
        try {
            if(RestClient.isNetworkAvailable(AdSdk.appContext) && !TextUtils.isEmpty(placementId)) {
                // Starts empty; RestClient appends the campaignId entry to this same map.
                ParamMap<String, Object> paramMap = new ParamMap<>();
                try {
                    if(AndroidUtilsKt.isCollectionNotEmpty(null)) {
                        throw null;
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                // An empty URL is passed as null, so RestClient adds no campaignId.
                if(TextUtils.isEmpty(clickUrl)) {
                    ServiceLocator.getInstance().restClient.postImpressionClick(null, placementId, paramMap);
                }else {
                    ServiceLocator.getInstance().restClient.postImpressionClick(clickUrl, placementId, paramMap);
                }
            }
        }catch (Throwable t) {
            // Request failures reach the listener as ErrorWrapper code 2.
            ad.reportError(new ErrorWrapper(2, t));
        }

        // Placed after the try, so it runs on every path out of it.
        ad.onAdDismissed();
    }

}
