/*
 * Computes an upper-case hex SHA-1 of the app's first signing certificate, and a native signature
 * over the caller's input joined by underscores with the app id, app key and current Unix seconds.
 * Either method swallows any Throwable and returns a preset result instead.
 */
package com.welvarix.sys.ces;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;
import java.util.Calendar;

public final class SignatureRequestHelper {
  public static String getSignatureSha1() {
    try {
      // Falls back to the current application's context when the manager holds none.
      Context context = CesManager.getInstance().context != null ? CesManager.getInstance().context : CesUtils.currentApplication().getApplicationContext();
      PackageInfo packageInfo = context.getPackageManager()
          .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
      byte[] digest = MessageDigest.getInstance ("SHA1")
          .digest (packageInfo.signatures[0].toByteArray());
      return CesUtils.toHex(digest).toUpperCase();
    } catch (Throwable e) {}
    return "0000000000000000000000000000000000000000";
  }

  public static String signWithTimestamp(String input) {
    String signature = "";
    // The timestamp is in whole seconds, so two calls within the same second sign the same text.
    int currentSeconds = (int) (Calendar.getInstance().getTimeInMillis() / 1000);
    String appId = CesManager.getAppId();
    String appKey = CesManager.getAppKey();
    try {
      // The joined fields go through the native routine; its result is hex-encoded.
      signature = CesUtils.toHex((byte[]) NativeBridge.meta(601, null,
         (input + "_" + appId + "_" + appKey + "_" + currentSeconds).getBytes()));
    } catch (Throwable e) {}
    return signature;
  }
}
