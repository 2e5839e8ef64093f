/*
 * Turns the wall server's JSON reply into the currency name and a list of Offer objects; each
 * method parses the whole string again.
 */
package offer.wall.sdk.network.parser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import offer.wall.sdk.model.Offer;

/**
 * Reads the wall server's reply: {"currency": name, "offers": [{id, name, payout, url}]}.
 */
public class JsonParser {

  public String parseCurrency(String json) throws JSONException {
    return new JSONObject(json).getString("currency");
  }

  public ArrayList<Offer> parseOffers(String json) throws JSONException {
    JSONArray array = new JSONObject(json).getJSONArray("offers");
    ArrayList<Offer> offers = new ArrayList<>();
    // A missing key or wrong type throws JSONException, so no list is returned; an empty array
    // gives an empty list.
    for (int i = 0; i < array.length(); i++) {
      JSONObject item = array.getJSONObject(i);
      Offer offer = new Offer();
      offer.id = item.getLong("id");
      offer.name = item.getString("name");
      offer.payout = item.getDouble("payout");
      offer.url = item.getString("url");
      offers.add(offer);
    }
    return offers;
  }
}
