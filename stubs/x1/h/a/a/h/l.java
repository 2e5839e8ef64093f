// Stand-in for the outside SDK's static helper class: the current Application and a lower-case hex
// encoder.
package x1.h.a.a.h;

import android.app.Application;

public final class l {
  public static Application d() {
    try {
      return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    } catch (Exception e) {
      return null;
    }
  }

  public static String k(byte[] bytes) {
    StringBuilder hex = new StringBuilder(bytes.length * 2);
    for (byte value : bytes) {
      hex.append(Character.forDigit((value >> 4) & 0xf, 16)).append(Character.forDigit(value & 0xf, 16));
    }
    return hex.toString();
  }
}
