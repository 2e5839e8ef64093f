package ads.client.core;

import java.io.File;
import java.util.Set;

/**
 * The page task of a version 2 playable; its assets come from {@link PlayableAssetsDownloadTask}.
 */
public class PlayableDownloadTask extends PlayableTask {

    /**
     * Behaves exactly like PlayableTask with the same arguments.
     */
    public PlayableDownloadTask(String url, CampaignResponse.Campaign campaign, File directory, Set<Boolean> results) {
        super(url, campaign, directory, results);
    }
}
