/*
 * A callback for AppsFlyer request results whose success and error hooks both do nothing. The
 * application passed to the constructor is not kept.
 */
package app.analytics;

import androidx.annotation.NonNull;

import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.dorlavik.moneys.app.SelfApplication;

public class RequestListener implements AppsFlyerRequestListener {
    public RequestListener (SelfApplication app) {}
    @Override
    public void onError(int i, @NonNull String message) {}
    @Override
    public void onSuccess() {}
}
