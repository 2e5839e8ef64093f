/*
 * Receives install attribution results from the AppsFlyer SDK and, for a non-organic install on
 * its first launch, logs one Firebase Analytics "click_event" that carries the current time and
 * the source tag. Only the conversion-success callback does any work; the failure, app-open and
 * attribution-failure callbacks are empty.
 */
package app.analytics;

import android.os.Bundle;

import com.appsflyer.AppsFlyerConversionListener;
import com.dorlavik.moneys.app.SelfApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;
import java.util.Objects;

public class ConversionListener implements AppsFlyerConversionListener {
    public final SelfApplication application;
    public final FirebaseAnalytics analytics;
    public ConversionListener(SelfApplication app, FirebaseAnalytics analytics) {
        this.application = app;
        this.analytics = analytics;
    }

    @Override
    public void onConversionDataSuccess(Map<String, Object> map) {
        // Both af_status and is_first_launch are compared by their toString form, so a Boolean
        // true and the string "true" match alike. A missing key makes requireNonNull throw
        // NullPointerException out of the callback before anything is logged.
        Object status = map.get("af_status");
        Objects.requireNonNull(status);
        if (status.toString().equals("Non-organic")) {
            Object firstLaunch = map.get("is_first_launch");
            Objects.requireNonNull(firstLaunch);
            if (firstLaunch.toString().equals("true")) {
                Bundle bundle = new Bundle();
                bundle.putLong("click_time", System.currentTimeMillis());
                bundle.putString("appsflyer", "Non-organic");
                analytics.logEvent("click_event", bundle);
            }
        }
        Objects.requireNonNull(application);
    }

    @Override
    public void onConversionDataFail(String s) {}

    @Override
    public void onAppOpenAttribution(Map<String, String> map) {}

    @Override
    public void onAttributionFailure(String s) {}
}
