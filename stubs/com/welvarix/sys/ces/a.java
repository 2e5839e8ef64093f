// Stand-in for the security SDK's native library class (a JNI library that can't be had here):
// the native call returns nothing.
package com.welvarix.sys.ces;

import android.content.Context;

public final class a {
  public static Object meta(int code, Context context, Object input) {
    return null;
  }
}
