package ads.client.core;

import ad.util.PrefsStore;

/**
 * Holds the SDK's shared objects: the REST client, the remote config and the token the init task
 * got, the preference store.
 */
public final class ServiceLocator {

    public static ServiceLocator instance;

    public final RestClient restClient = new RestClient();
    public volatile AdConfig config;
    public volatile String authorizationToken;
    public boolean testMode;
    public PrefsStore store;

    /**
     * Lazily creates the instance; synchronized so two first callers can't each create their own.
     */
    public static synchronized ServiceLocator getInstance() {
        if (instance == null) {
            instance = new ServiceLocator();
        }
        return instance;
    }
}
