/*
 * Callback for one web log event with its entry, tag, message, JSON data and time.
 */
package webview.callback;

import org.json.JSONObject;

import webview.log.WebLogEntry;

public interface WebLogListener {
    void onLog(WebLogEntry entry, String tag, String message, JSONObject data, long time);
}
