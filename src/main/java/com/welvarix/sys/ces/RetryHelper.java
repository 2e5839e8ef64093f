/*
 * Throttles report requests to one burst per interval, using process-wide static state. A burst
 * sends a request, then sleeps 5, 10 and then 15 seconds, and stops once
 * CesManager.requestSucceeded is true.
 */
package com.welvarix.sys.ces;

import android.content.Context;

public class RetryHelper {
  public static long lastRunTime = 0;
  public static int attemptCount = 0;
  public static long intervalSeconds = 3600;

  // Runs at most once per interval, with up to three attempts and growing pauses.
  public static synchronized void runWithRetry(Context context) {
    long currentSeconds = System.currentTimeMillis() / 1000;

    if ((currentSeconds - lastRunTime) < intervalSeconds) {
      return;
    }
    CesManager.requestSucceeded = false;
    attemptCount = 0;
    // This is set before any attempt, so a burst that fails still blocks further runs until the
    // interval passes.
    lastRunTime = currentSeconds;

    for (int i = 0; i < 3; i++) {
      if (!CesManager.requestSucceeded && attemptCount < 3) {
        dispatchRequest(context);
        attemptCount++;
      }
      try {
        Thread.sleep((i + 1) * 5000L);
      } catch (Throwable e) {}
      if (CesManager.requestSucceeded) {
        break;
      }
    }
  }

  private static void dispatchRequest(Context context) {
    new ReportRequest(context, CesManager.getRequestUrl()).send(2, 2, null);
  }
}
