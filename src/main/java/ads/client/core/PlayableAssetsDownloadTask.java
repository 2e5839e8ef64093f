package ads.client.core;

import java.io.File;
import java.util.Set;

/**
 * Downloads all assets of a version 2 playable, one after another, into the campaign directory.
 */
public class PlayableAssetsDownloadTask implements Runnable {
    public final CampaignResponse.Campaign campaign;
    public final File directory;
    public final Set<Boolean> results;

    public PlayableAssetsDownloadTask(CampaignResponse.Campaign campaign, File directory, Set<Boolean> results) {
        this.campaign = campaign;
        this.directory = directory;
        this.results = results;
    }

    @Override
    public void run() {
        // Runs the assets one after another on this thread. An empty list adds no result.
        for (String asset : campaign.assets) {
            new PlayableAssetTask(asset, directory, campaign, results).run();
        }
    }
}
