package app.analytics;

import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;
import com.dorlavik.moneys.app.SelfApplication;

/**
 * Shared deep-link callback for attribution results.
 */
public final class DeepLinkHandler implements DeepLinkListener {
    public static final DeepLinkHandler INSTANCE = new DeepLinkHandler();

    @Override
    public final void onDeepLinking(DeepLinkResult deepLinkResult) {
        SelfApplication app = SelfApplication.instance;
        DeepLinkResult.Status status = deepLinkResult.getStatus();
        DeepLinkResult.Status found = DeepLinkResult.Status.FOUND;
        if (status == found) {
            // Throws if the FOUND result carries a null deferred flag. Otherwise the result
            // changes nothing.
            deepLinkResult.getDeepLink().isDeferred().booleanValue();
        } else {
            DeepLinkResult.Status notFound = DeepLinkResult.Status.NOT_FOUND;
        }
    }
}
