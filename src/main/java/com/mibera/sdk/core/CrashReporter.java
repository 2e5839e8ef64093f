package com.mibera.sdk.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps and logs the exceptions the SDK caught since init; it sends them nowhere.
 */
public final class CrashReporter {

    private static final CrashReporter INSTANCE = new CrashReporter();

    private CrashReporter() {}

    public final List<Throwable> reports = new ArrayList<>();

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void init() {
        // Each init forgets the previous run's reports.
        reports.clear();
    }

    public void report(Throwable throwable) {
        // Kept in the list whether or not the logger writes it out.
        reports.add(throwable);
        SdkLogger.error("caught", throwable);
    }
}
