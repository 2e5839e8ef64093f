package ads.client.core;

import android.text.TextUtils;

import ad.util.AndroidUtilsKt;

import java.io.File;
import java.net.URL;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Fetches a playable's page, points each of the campaign's asset URLs at the file that the asset
 * tasks save (the URL's path under the campaign directory, as {@link RemoteAsset} lays it out) and
 * saves the page as index.html. Adds its outcome to the results shared with the asset tasks.
 */
public class PlayableTask implements Runnable {
    public final String url;
    public final CampaignResponse.Campaign campaign;
    public final File directory;
    public final Set<Boolean> results;

    public PlayableTask(String url, CampaignResponse.Campaign campaign, File directory, Set<Boolean> results) {
        this.url = url;
        this.campaign = campaign;
        this.directory = directory;
        this.results = results;
    }

    @Override
    public void run() {
        boolean saved = false;
        try {
            String html = ServiceLocator.getInstance().restClient.fetchEndCard(url);
            // A null or empty page saves nothing and records false.
            if (!TextUtils.isEmpty(html)) {
                for (String asset : campaign.assets) {
                    html = html.replaceAll(Pattern.quote(asset), "file://" + directory + new URL(asset).getPath());
                }
                saved = AndroidUtilsKt.appendLineToFile(html, directory, "index.html");
            }
        } catch (Throwable e) {
            ServiceLocator.getInstance().restClient.logError(e, "Download playable is failed");
        }
        // Always adds exactly one result, whether or not the page was saved.
        results.add(saved);
    }
}
