package com.welvarix.sys.ces;

import android.content.Context;

/**
 * Holds the reporting settings: the report URL, the app's id and key, the context, and whether the
 * last report went through.
 */
public final class CesManager {
  /**
   * Created eagerly, so getInstance never returns null and needs no lock.
   */
  private static final CesManager instance = new CesManager();
  /**
   * Volatile so a write on one thread is seen by readers on others.
   */
  public static volatile boolean requestSucceeded = false;
  // The report URL (a setting; runs and tests point it at their server).
  public static String requestUrl = "http://127.0.0.1:8093/report";
  /**
   * Empty until the app sets them.
   */
  public static String appId = "";
  public static String appKey = "";
  public Context context;

  public static CesManager getInstance() {
    return instance;
  }

  public static String getRequestUrl() {
    return requestUrl;
  }

  public static String getAppId() {
    return appId;
  }

  public static String getAppKey() {
    return appKey;
  }
}
