/*
 * A shared singleton deep-link callback for the AppsFlyer SDK. On a FOUND result it reads whether
 * the link was deferred; any other status passes without action.
 */
package app.analytics;

import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;

public final class DeepLinkHandler implements DeepLinkListener {
    public static final DeepLinkHandler INSTANCE = new DeepLinkHandler();

    @Override
    public final void onDeepLinking(DeepLinkResult deepLinkResult) {
        DeepLinkResult.Status status = deepLinkResult.getStatus();
        if (status == DeepLinkResult.Status.FOUND) {
            deepLinkResult.getDeepLink().isDeferred().booleanValue();
        }
    }
}
