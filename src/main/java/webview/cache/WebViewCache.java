/*
 * Keeps a static, thread-safe map of SSWebView instances by string key. broadcast passes one int
 * to the l listener of each cached view and skips views whose listener is null.
 */
package webview.cache;

import com.bytedance.sdk.component.widget.SSWebView;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WebViewCache {
    public static ConcurrentHashMap<String, SSWebView> webViews = new ConcurrentHashMap();

    public WebViewCache() {
    }

    public static void broadcast(int value) {
        // When the map is empty, broadcast returns without work.
        if (webViews != null && webViews.size() > 0) {
            Iterator<Map.Entry<String, SSWebView>> iterator = webViews.entrySet().iterator();
            if (iterator != null) {
                // ConcurrentHashMap iterators never throw ConcurrentModificationException, so
                // views added or removed during the loop may or may not be visited.
                while(iterator.hasNext()) {
                    SSWebView.b listener = iterator.next().getValue().l;
                    if (listener != null) {
                        listener.a(value);
                    }
                }
            }
        }

    }
}
