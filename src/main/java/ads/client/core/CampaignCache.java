package ads.client.core;

import android.util.SparseArray;

/**
 * The campaigns cached for one placement, by cache key, and the one to show next. The global
 * cache holds every campaign whose files were downloaded, for all placements.
 */
public final class CampaignCache {
    /**
     * Shared by all placements and guarded by its own lock. The synchronized instance methods lock
     * only their own cache.
     */
    public static final SparseArray<CampaignResponse.Campaign> globalCache = new SparseArray<>();

    /**
     * Set from the remote config: reload after a dismissal, and retry hourly after a failed load.
     */
    public static volatile boolean autoRefresh;

    public final SparseArray<CampaignResponse.Campaign> entries = new SparseArray<>();
    public CampaignResponse.Campaign currentCampaign;

    /**
     * When the current campaign was dropped after showing, the next cached one becomes current.
     */
    public synchronized CampaignResponse.Campaign getCurrent() {
        if (currentCampaign == null && entries.size() > 0) {
            // SparseArray keeps keys sorted, so the next current campaign is the one with the
            // lowest cache key, not the first one added.
            currentCampaign = entries.valueAt(0);
        }
        return currentCampaign;
    }

    public synchronized boolean isCached(CampaignResponse.Campaign campaign) {
        return entries.get(campaign.getCacheKey()) != null;
    }

    public boolean isCachedGlobally(CampaignResponse.Campaign campaign) {
        synchronized (globalCache) {
            return globalCache.get(campaign.getCacheKey()) != null;
        }
    }

    public synchronized void add(CampaignResponse.Campaign campaign) {
        // A campaign with the same key replaces the earlier entry.
        entries.put(campaign.getCacheKey(), campaign);
    }
}
