package com.pollfish;

/**
 * Build constants of the SDK's googleplay debug build (the module this source comes from).
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;

    private BuildConfig() {
    }
}
