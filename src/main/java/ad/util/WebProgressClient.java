/*
 * Calls onLoadHalfway once, when progress first exceeds 50; loaded is never cleared here, so later
 * loads in the same client stay silent.
 */
package ad.util;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebProgressClient extends WebChromeClient {
    public boolean loaded;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress > 50 && !loaded) {
            loaded = true;
            onLoadHalfway();
        }
        super.onProgressChanged(view, newProgress);
    }

    public void onLoadHalfway() {
    }
}
