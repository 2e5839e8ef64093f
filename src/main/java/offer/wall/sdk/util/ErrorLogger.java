/*
 * Writes an exception's message and stack trace to the error log.
 */
package offer.wall.sdk.util;

import android.util.Log;

public class ErrorLogger {

  public static void log(Exception e) {
    Log.e("ErrorLogger", String.valueOf(e.getMessage()), e);
  }
}
