/*
 * Turns the config JSON into a list of unit entries, one per object in its "items" array.
 */
package ads.client.core;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The remote config the init task gets: the app's ad units, each with its type.
 */
public final class AdConfig {
    public final List<AdConfigItem> items = new ArrayList<>();

    public static AdConfig parse(JSONObject json) {
        AdConfig config = new AdConfig();
        JSONArray array = json.optJSONArray("items");
        // A missing "items" array leaves the list empty, and entries that are not objects are
        // skipped; missing keys become "" through optString.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                config.items.add(new AdConfigItem(item.optString("type"), item.optString("unitId")));
            }
        }
        return config;
    }

    public static final class AdConfigItem {
        public final String type;
        public final String unitId;

        public AdConfigItem(String type, String unitId) {
            this.type = type;
            this.unitId = unitId;
        }
    }
}
