package app.referrer;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.dorlavik.moneys.app.SelfApplication;

/**
 * Reads the install referrer once the connection to the store's service is set up, then closes the
 * connection. Nothing keeps the referrer.
 */
public class InstallReferrerListener implements InstallReferrerStateListener {
    public final InstallReferrerClient client;
    public final SelfApplication application;

    public InstallReferrerListener(InstallReferrerClient client, SelfApplication application) {
        this.client = client;
        this.application = application;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        try {
            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                // The value is read and dropped; nothing is stored or passed on.
                client.getInstallReferrer().getInstallReferrer();
            }
        } catch (Exception e) {
            // The referrer cannot be read: the connection is still closed.
        } finally {
            // In finally, so the connection ends on every response code and on failure, and the
            // binding is never left open.
            client.endConnection();
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {}
}
