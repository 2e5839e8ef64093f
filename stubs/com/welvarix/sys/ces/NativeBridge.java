// Stand-in for the security SDK's native library class (a JNI library that can't be had here):
// code 601 (the signing call) answers the SHA-256 digest of the bytes it is given; other codes, which
// nothing calls, answer nothing.
package com.welvarix.sys.ces;

import android.content.Context;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class NativeBridge {
  public static Object meta(int code, Context context, Object input) throws NoSuchAlgorithmException {
    return code == 601 ? MessageDigest.getInstance("SHA-256").digest((byte[]) input) : null;
  }
}
