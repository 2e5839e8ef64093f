/*
 * Parses the campaigns answer: error statuses keep only the code and error text, while a success
 * body fills the common response fields and one Campaign per array entry, and each campaign reads
 * its own fields and end cards from its JSON object.
 */
package ads.client.core;

import android.util.SparseArray;

import ad.util.AndroidUtilsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the campaigns request: the campaigns in the order the backend sent them.
 */
public class CampaignResponse extends ApiResponse {
    /**
     * Keyed by array index 0, 1, 2…, so iterating by position follows the order the backend sent.
     */
    public final SparseArray<Campaign> campaigns = new SparseArray<>();

    /**
     * Like {@link ApiResponse#fromResult}, an error status keeps the body as the error text.
     */
    public static CampaignResponse parse(ApiClient.ApiResult result) throws JSONException {
        CampaignResponse response = new CampaignResponse();
        response.code = result.statusCode;
        // Any status of 201 or higher counts as an error here, so only statuses below 201 have
        // their body parsed as JSON.
        if (result.statusCode >= 201) {
            response.error = result.body;
            return response;
        }
        JSONObject json = new JSONObject(result.body);
        response.parseJson(json);
        JSONArray array = json.optJSONArray("campaigns");
        for (int i = 0; array != null && i < array.length(); i++) {
            // getJSONObject throws JSONException for an entry that is not an object, which fails
            // the whole parse.
            response.campaigns.put(i, new Campaign(array.getJSONObject(i)));
        }
        return response;
    }

    public static final class Campaign {
        public String id, type, impressionId, directoryName, rewardMode, rewardName, playablePath,
                playableV2, targetUrl, customImageUrl, videoUrl, clickUrl, redirectUrl;
        public int rewardAmount;
        public boolean viewed;
        public List<String> assets;
        public final List<EndCard> endCards = new ArrayList<>();

        public Campaign(JSONObject json) {
            id = json.optString("id");
            type = json.optString("type");
            impressionId = json.optString("impressionId");
            directoryName = json.optString("directoryName");
            rewardMode = json.optString("rewardMode");
            rewardName = json.optString("rewardName");
            // Missing amounts read as 0, which makes isRewarded false.
            rewardAmount = json.optInt("rewardAmount");
            playableV2 = json.optString("playableV2");
            targetUrl = json.optString("targetUrl");
            customImageUrl = json.optString("customImageUrl");
            videoUrl = json.optString("videoUrl");
            clickUrl = json.optString("clickUrl");
            redirectUrl = json.optString("redirectUrl");
            assets = AndroidUtilsKt.jsonArrayToList(json.optJSONArray("assets"));
            JSONArray cards = json.optJSONArray("endCards");
            for (int i = 0; cards != null && i < cards.length(); i++) {
                JSONObject card = cards.optJSONObject(i);
                // Each end card keeps its page URL and the list of resource URLs read from that
                // card.
                endCards.add(new EndCard(card.optString("url"), AndroidUtilsKt.jsonArrayToList(card.optJSONArray("resourceUrls"))));
            }
        }

        public boolean isVideo() {
            // Only the exact type string "rewardedVideo" counts as a video.
            return "rewardedVideo".equals(type);
        }

        public boolean isRewarded() {
            return rewardAmount > 0;
        }

        /**
         * The same campaign has the same key on every placement, so its files are downloaded once.
         */
        public int getCacheKey() {
            // Derived from the id alone, so two placements receiving the same id share one cache
            // entry.
            return id.hashCode();
        }
    }

    public static final class EndCard {
        public final String url;
        public final List<String> resourceUrls;

        public EndCard(String url, List<String> resourceUrls) {
            this.url = url;
            this.resourceUrls = resourceUrls;
        }
    }
}
