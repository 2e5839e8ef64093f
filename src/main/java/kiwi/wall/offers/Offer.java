/*
 * Builds one wall offer from a JSON object, with each field falling back to a default when absent;
 * equality compares only the id.
 */
package kiwi.wall.offers;

import org.json.JSONObject;

import app.util.AppUtils;

public class Offer {

    public final long offerId;
    public final String name;
    public final String instructions;
    public final String logoUrl;
    public final String link;
    public final String amount;
    public final String category;
    /**
     * The only mutable field; it is set on tap so that a rebound row keeps the clicked button
     * look.
     */
    public boolean clicked;

    public Offer(JSONObject json) {
        offerId = json.optLong("id", -1);
        name = AppUtils.optString(json, "name", null);
        instructions = AppUtils.optString(json, "instructions", null);
        logoUrl = AppUtils.optString(json, "logo", null);
        link = AppUtils.optString(json, "link", null);
        // Kept as text: an amount of 50 becomes "50.0" and a missing one "0.0", ready to fill the
        // amount placeholder.
        amount = String.valueOf(json.optDouble("amount", 0));
        category = AppUtils.optString(json, "category", null);
        clicked = json.optBoolean("clicked", false);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof Offer) {
            Offer offer = (Offer) obj;
            return offerId == offer.offerId;
        }
        return super.equals(obj);
    }
}
