package ads.client.core;

import java.io.File;
import java.util.Set;

/**
 * Downloads one asset of a playable into the campaign directory and adds the outcome to the
 * shared results.
 */
public class PlayableAssetTask implements Runnable {
    public final String asset;
    public final File directory;
    public final CampaignResponse.Campaign campaign;
    public final Set<Boolean> results;

    public PlayableAssetTask(String asset, File directory, CampaignResponse.Campaign campaign, Set<Boolean> results) {
        this.asset = asset;
        this.directory = directory;
        this.campaign = campaign;
        this.results = results;
    }

    @Override
    public void run() {
        // A thrown failure is logged and recorded as false.
        boolean downloaded = false;
        try {
            downloaded = new RemoteAsset(asset, directory).download();
        } catch (Throwable e) {
            ServiceLocator.getInstance().restClient.logError(e, "Download playable asset is failed");
        }
        // The set can hold only true and false, so one false means at least one download failed.
        results.add(downloaded);
    }
}
