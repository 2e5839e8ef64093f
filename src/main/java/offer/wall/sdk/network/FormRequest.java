/*
 * Builds a multipart/form-data body by hand over one HttpURLConnection. The constructor sets the
 * headers and opens the output stream, each addFormField writes one part, and finish writes the
 * closing boundary, closes the body and reads the reply. Headers must be set before
 * getOutputStream, which starts the connection. Call finish once, after the last field; the
 * connection is then disconnected.
 */
package offer.wall.sdk.network;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * A multipart/form-data POST: add the fields, then finish sends the form and reads the reply.
 */
public class FormRequest {
  private static final String LINE = "\r\n";
  /**
   * Time-based marker that separates the parts; no value may contain it.
   */
  private final String boundary = "----form" + System.currentTimeMillis();
  private final String charset;
  private final HttpURLConnection connection;
  private final PrintWriter writer;

  public FormRequest(String url, String charset) throws IOException {
    this.charset = charset;
    connection = (HttpURLConnection) new URL(url).openConnection();
    connection.setConnectTimeout(15000);
    connection.setReadTimeout(15000);
    connection.setDoOutput(true);
    connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
    writer = new PrintWriter(new OutputStreamWriter(connection.getOutputStream(), charset), true);
  }

  public void addFormField(String name, String value) {
    // For name "app" and value "42" this writes the boundary line, a name header, a text/plain
    // charset header, a blank line, then "42". Flush is explicit because the writer's autoflush
    // does not cover append.
    writer.append("--").append(boundary).append(LINE)
        .append("Content-Disposition: form-data; name=\"").append(name).append("\"").append(LINE)
        .append("Content-Type: text/plain; charset=").append(charset).append(LINE).append(LINE)
        .append(value).append(LINE).flush();
  }

  /**
   * Returns the reply's lines; a status other than 200 throws.
   */
  public List<String> finish() throws IOException {
    writer.append("--").append(boundary).append("--").append(LINE).close();
    try {
      int status = connection.getResponseCode();
      if (status != HttpURLConnection.HTTP_OK) {
        throw new IOException("Server returned non-OK status: " + status);
      }
      ArrayList<String> lines = new ArrayList<>();
      BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), charset));
      for (String line; (line = reader.readLine()) != null; ) {
        lines.add(line);
      }
      reader.close();
      return lines;
    } finally {
      connection.disconnect();
    }
  }
}
