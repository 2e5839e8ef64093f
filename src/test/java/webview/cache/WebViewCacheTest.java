/*
 * Checks that WebViewCache.broadcast passes its value to every SSWebView in the static webViews
 * map that has l set, and skips without failing a view that has none.
 */
package webview.cache;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.component.widget.SSWebView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class WebViewCacheTest {
    @Test
    public void aBroadcastReachesEachCachedListener() {
        List<String> heard = new ArrayList<>();
        for (String key : new String[] {"first", "second", "silent"}) {
            SSWebView view = new SSWebView();
            if (!key.equals("silent")) {
                view.l = value -> heard.add(key + " " + value);
            }
            WebViewCache.webViews.put(key, view);
        }
        WebViewCache.broadcast(7);
        // Sorting removes any dependence on the map's iteration order.
        heard.sort(null);
        assertEquals(List.of("first 7", "second 7"), heard);
    }
}
