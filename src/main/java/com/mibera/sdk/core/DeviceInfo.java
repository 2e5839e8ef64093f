/*
 * Keeps static device facts that stay empty strings until init copies the model, Android release
 * and default-locale language, which later calls refresh.
 */
package com.mibera.sdk.core;

import android.os.Build;

import java.util.Locale;

/**
 * The device facts sent with the config request.
 */
public final class DeviceInfo {

    private DeviceInfo() {}

    public static String model = "";
    public static String osVersion = "";
    public static String language = "";

    public static void init() {
        model = Build.MODEL;
        osVersion = Build.VERSION.RELEASE;
        language = Locale.getDefault().getLanguage();
    }
}
