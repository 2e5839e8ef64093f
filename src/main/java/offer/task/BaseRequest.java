package offer.task;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Base of the wall's network tasks: a plain GET that returns the reply's body.
 */
public class BaseRequest
{
  /**
   * Returns the body whatever the HTTP status, so an error reply reaches the caller's parser.
   */
  public static String executeGet(String url) throws IOException {
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    // Both the connect and the read wait 15 seconds; a timeout throws.
    connection.setConnectTimeout(15000);
    connection.setReadTimeout(15000);
    try {
      // Statuses of 400 and above keep their body in the error stream, which may be null; that
      // gives an empty body.
      InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      for (int n; in != null && (n = in.read(buffer)) != -1; ) {
        out.write(buffer, 0, n);
      }
      // The body is decoded as UTF-8, whatever charset the reply names.
      return out.toString("UTF-8");
    } finally {
      connection.disconnect();
    }
  }
}
