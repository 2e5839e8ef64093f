/*
 * Reads the device advertising id and its limit-ad-tracking flag entirely through reflection, so
 * the code runs whether or not the advertising id client class is on the classpath. The
 * constructor looks that class up once and keeps it, or null, in a final field that every later
 * call checks first. getAdvertisingInfo calls the client's static lookup and wraps the result,
 * possibly null, in an AdvertisingIdInfo. That wrapper resolves its getters once and falls back to
 * a null id and limited tracking when anything is missing or fails.
 */
package com.seldara.android.internal.advertising;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldara.android.internal.Logger;

import java.lang.reflect.Method;

public final class AdvertisingIdProvider {
    private final Context appContext;
    private final Class advertisingIdClientClass;

    public AdvertisingIdProvider(Context context) {
        Class cls = null;
        appContext = context.getApplicationContext();
        try {
            cls = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
        }
        catch (ClassNotFoundException e) {

        }
        // Null when the lookup failed; setSkipGmsVersionCheck and getAdvertisingInfo then skip
        // their reflective calls.
        advertisingIdClientClass = cls;
        // Must run after the field is assigned, because setSkipGmsVersionCheck reads
        // advertisingIdClientClass.
        setSkipGmsVersionCheck(true);
    }

    private void setSkipGmsVersionCheck(boolean setTo) {
        Class cls = advertisingIdClientClass;
        if (cls != null) {
            try {
                Method method = cls.getMethod("setShouldSkipGmsCoreVersionCheck", new Class[]{Boolean.TYPE});
                Object[] args = new Object[1];
                args[0] = Boolean.valueOf(setTo);
                // The method is static, hence the null receiver; any reflection failure is only
                // logged.
                method.invoke(null, args);
            } catch (Exception e) {
                Logger.error("Could not setShouldSkipGmsCoreVersionCheck", e);
            }
        }
    }

    @NonNull
    public AdvertisingIdInfo getAdvertisingInfo() {
        Object info = null;
        Class cls = advertisingIdClientClass;
        if (cls != null) {
            try {
                Method method = cls.getMethod("getAdvertisingIdInfo", Context.class);
                Object[] args = new Object[1];
                args[0] = appContext;
                // A thrown exception leaves info null, which the returned wrapper treats as no id
                // with tracking limited.
                info = method.invoke(null, args);
            } catch (Exception e) {
                Logger.error("Could not getAdvertisingIdInfo", e);
            }
        }

        return new AdvertisingIdInfo(info);
    }

    /**
     * Reads the advertising id info object returned by AdvertisingIdClient through reflection.
     */
    public static final class AdvertisingIdInfo {

        private final Object info;

        private final Method isLimitAdTrackingMethod;

        private final Method getIdMethod;

        private AdvertisingIdInfo(@Nullable Object info) {
            this.info = info;
            Method isLimitAdTrackingMethod = null;
            Method getIdMethod = null;
            if (info != null) {
                Class<?> infoClass = info.getClass();
                try {
                    // If isLimitAdTrackingEnabled is missing, getId is never looked up and both
                    // fields stay null. If only getId is missing, the tracking method is still
                    // kept.
                    isLimitAdTrackingMethod = infoClass.getMethod("isLimitAdTrackingEnabled");
                    getIdMethod = infoClass.getMethod("getId");
                } catch (NoSuchMethodException e) {

                }
            }
            this.isLimitAdTrackingMethod = isLimitAdTrackingMethod;
            this.getIdMethod = getIdMethod;
        }

        public String getId() {
            Object info = this.info;
            if (info != null) {
                Method method = this.getIdMethod;
                if (method != null) {
                    try {
                        // Any invocation or cast failure falls through to return null.
                        return (String) method.invoke(info);
                    } catch (Exception e) {

                    }
                }
            }
            return null;
        }

        public boolean isLimitAdTrackingEnabled() {
            Object info = this.info;
            // Tracking is reported as limited whenever the info object, the method or the call is
            // unavailable, so callers get the restrictive default.
            if (info == null || this.isLimitAdTrackingMethod == null) {
                return true;
            }
            try {
                return ((Boolean) this.isLimitAdTrackingMethod.invoke(info)).booleanValue();
            } catch (Exception e) {
                return true;
            }
        }
    }
}
