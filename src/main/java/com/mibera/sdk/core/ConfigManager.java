/*
 * Holds a single shared AdConfig that the setters fill one field at a time, so fields never set
 * stay null. The log switch is the exception: it sets SdkLogger's static flag instead.
 */
package com.mibera.sdk.core;

/**
 * Keeps the settings made through AdSdk.
 */
public final class ConfigManager {

    private ConfigManager() {}

    public static final class Holder {
        public static final ConfigManager INSTANCE = new ConfigManager();
    }

    public final AdConfig config = new AdConfig();

    public void setDebugMode(boolean debugMode) {
        config.debugMode = debugMode;
    }

    public void setGdprConsent(boolean consentStatus) {
        config.consentStatus = consentStatus;
    }

    public void setUserTag(String userTag) {
        config.userTag = userTag;
    }

    public void setLogEnabled(boolean logEnabled) {
        SdkLogger.enabled = logEnabled;
    }

    public void setTargetAge(int targetAge) {
        config.targetAge = targetAge;
    }
}
