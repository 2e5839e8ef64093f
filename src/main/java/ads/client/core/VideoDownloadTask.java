/*
 * Downloads a campaign's video into its cache directory, in a file named after the campaign's
 * directoryName, where getVideoUri looks for it. Always adds its result to the shared set: true on
 * success, false on failure or exception.
 */
package ads.client.core;

import ad.util.AndroidUtilsKt;

import java.io.File;
import java.util.Set;

public final class VideoDownloadTask implements Runnable {
    public final CampaignResponse.Campaign campaign;
    public final File directory;
    public final Set<Boolean> results;

    public VideoDownloadTask(CampaignResponse.Campaign campaign, File directory, Set<Boolean> results) {
        this.campaign = campaign;
        this.directory = directory;
        this.results = results;
    }

    @Override
    public void run() {
        boolean status = false;

        try {
            status = AndroidUtilsKt.downloadFile(campaign.videoUrl, this.directory, campaign.directoryName);
        } catch (Throwable e) {
            ServiceLocator.getInstance().restClient.logError(e, "Download video is failed");
        }

        this.results.add(status);
    }
}
