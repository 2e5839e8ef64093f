package ads.client.core;

import android.text.TextUtils;

import ad.util.AndroidUtilsKt;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public final class EndCardDownloadTask implements Runnable {
    public final CampaignResponse.Campaign campaign;
    public final File directory;
    public final Set<Boolean> results;

    public EndCardDownloadTask(CampaignResponse.Campaign campaign, File directory, Set<Boolean> results) {
        this.campaign = campaign;
        this.directory = directory;
        this.results = results;
    }

    @Override
    public void run() {
        try {
            List<CampaignResponse.EndCard> list = campaign.endCards;
            // Only the first end card is used; without one the task returns without adding
            // anything, which CampaignAd counts as no failure.
            CampaignResponse.EndCard endCard = list != null && !list.isEmpty() ? list.get(0) : null;

            if (endCard == null) return;

            String html = ServiceLocator.getInstance().restClient.fetchEndCard(endCard.url);

            boolean isIndexSaved, status = true;

            // With no resource URLs or an empty page, nothing is saved and nothing is added. If
            // two resources are listed and the second fails, status turns false and false is
            // added, so the set holds true and false and the campaign fails.
            if (AndroidUtilsKt.isCollectionNotEmpty(endCard.resourceUrls) && !TextUtils.isEmpty(html)) {
                RemoteAsset asset = new RemoteAsset(campaign.customImageUrl, directory);

                // The custom image is optional: without it the placeholder stays. Every resource
                // must download, or index.html is not saved and the failure is recorded.
                if (asset.download()) {
                    html = html.replaceAll(Pattern.quote("{{customImage}}"), asset.getFileUrl());
                }

                for (String url : endCard.resourceUrls) {
                    asset = new RemoteAsset(url, directory);

                    if (asset.download()) {
                        html = html.replaceAll(Pattern.quote(url), asset.getFileUrl());
                    } else {
                        status = false;
                    }
                }

                if (status) {
                    isIndexSaved = AndroidUtilsKt.appendLineToFile(html, this.directory, "index.html");
                    this.results.add(isIndexSaved);
                } else {
                    this.results.add(false);
                }
            }
        } catch (Throwable e) {
            this.results.add(false);
            ServiceLocator.getInstance().restClient.logError(e, "Download end cards is failed");
        }
    }
}
