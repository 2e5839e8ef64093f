package com.mibera.sdk.core;

/**
 * The user's settings for the SDK; null where never set.
 */
public class AdConfig {
    /**
     * Boxed so that null can mean never set, apart from false or 0.
     */
    public Boolean debugMode;
    public Boolean sandboxMode;
    public Boolean consentStatus;
    public Integer targetAge;
    public String userTag;
}
