/*
 * Reads the package name, version code, version name and screen metrics once, when the single
 * instance is created. Device name, time zone and carrier name are read again on each call. The
 * instance holds the application context, so the context passed to later getInstance calls is
 * ignored.
 */
package com.seldara.android.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.TimeZone;

/**
 * The device and app facts sent with every wall request, read once per process.
 */
public final class DeviceInfo {
    /**
     * The application context is stored, not the caller's context, so the instance never holds on
     * to an activity.
     */
    private static final SingletonHolder<DeviceInfo, Context> instanceHolder = new SingletonHolder<>(context -> new DeviceInfo(context.getApplicationContext()));
    private final Context context;
    public final String packageName;
    public String packageRevision = "";
    public String appVersion = "";
    public final int displayWidth;
    public final int displayHeight;
    public final float displayDensity;

    private DeviceInfo(Context context) {
        this.context = context;
        packageName = context.getPackageName();
        // If the package lookup fails, packageRevision and appVersion keep their empty defaults.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            packageRevision = Integer.toString(info.versionCode);
            appVersion = info.versionName;
        } catch (Exception e) {
            Logger.error("Could not read the package info", e);
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pixel sizes are those of the orientation at first use and are not updated on rotation.
        displayWidth = metrics.widthPixels;
        displayHeight = metrics.heightPixels;
        displayDensity = metrics.density;
    }

    public static DeviceInfo getInstance(Context context) {
        return instanceHolder.getInstance(context);
    }

    public String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public String getTimezone() {
        return TimeZone.getDefault().getID();
    }

    public String getCarrierName() {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Null when the device has no telephony service.
        return manager != null ? manager.getNetworkOperatorName() : null;
    }
}
