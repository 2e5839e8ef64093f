// Stand-in for the outside SDK's static helper class: the current Application and a lower-case hex
// encoder.
package com.welvarix.sys.ces;

import android.app.Application;

public final class CesUtils {
  public static Application currentApplication() {
    try {
      return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    } catch (Exception e) {
      return null;
    }
  }

  public static String toHex(byte[] bytes) {
    StringBuilder hex = new StringBuilder(bytes.length * 2);
    for (byte value : bytes) {
      hex.append(Character.forDigit((value >> 4) & 0xf, 16)).append(Character.forDigit(value & 0xf, 16));
    }
    return hex.toString();
  }
}
