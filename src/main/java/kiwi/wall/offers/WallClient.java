/*
 * Loads offer pages for one user and caches them in a process-wide singleton. requestOffers posts
 * the credentials as JSON through OkHttp, one request at a time. The response callback appends the
 * parsed offers, stores the next page address and currency template, and reports to the weakly
 * held listener with an error code. setCredentials must come first; attachListener then starts the
 * fetch or replays the cache.
 */
package kiwi.wall.offers;

import android.util.Log;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.util.AppUtils;

public class WallClient {

	public static WallClient instance = null;
	/**
	 * The wall site's address (requests, logos, links); runs and tests point it at another server.
	 */
	public static String siteUrl = "https://www.kiwiwall.com";
	public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

	/**
	 * Replaced by each response's next page value, and paging stops once that value is null.
	 */
	public String nextPageUrl;
	public String apiKey;
	public String userId;
	public OkHttpClient httpClient = new OkHttpClient();
	/**
	 * True from requestOffers until the response or failure is handled; further requests are
	 * ignored meanwhile.
	 */
	public boolean loading;
	public String currency;
	public List<Offer> offers;
	public WeakReference<OffersCallback> listener;

	public static WallClient getInstance() {
		if (instance == null) {
			synchronized (WallLauncher.class) {
				if (instance == null) {
					instance = new WallClient();
				}
			}
		}
		return instance;
	}

	public Callback responseCallback = new Callback() {

		public void onFailure(Call call, IOException e) {
			loading = false;
			Log.e("Kiwi Client","onFailure: failure while fetching offers - ", e);
			if (listener != null) {
				OffersCallback cb = listener.get();
				if (cb != null) {
				    // Code 1 with null new offers; the total is whatever pages arrived before, or
				    // null.
				    cb.onOffersLoaded(offers, null, currency, 1);
				}
			}
		}

		@Override
		public void onResponse(Call call, Response response) throws IOException {
			List<Offer> newOffers = null;
			int error = 0;
			if (200 == response.code()) {
				if (offers == null) {
					// synchronized: the activity copies it on the main thread while pages are added here
					offers = Collections.synchronizedList(new LinkedList<Offer>());
				}
				// Assumed empty until parsing yields offers: a 200 with no offers or with bad JSON
				// reports 2, and the final report turns this into 0 when any offer was added.
				error = 2;
				ResponseBody responseBody = response.body();
				String body = responseBody.string();
				responseBody.close();
				try {
					JSONObject json = new JSONObject(body);
					String coinType = AppUtils.optString(json, "currency", null);
					if (coinType != null) {
						// A coin type "pts" gives the template "{$AMOUNT} pts", which the adapter
						// fills for each offer.
						currency = "{$AMOUNT} {$COIN}".replace("{$COIN}", coinType);
					}
					json = json.getJSONObject("offers");
					if (json != null) {
						nextPageUrl = AppUtils.optString(json, "next_page_url", null);
						JSONArray jArray = json.getJSONArray("data");
						if (jArray != null) {
							newOffers = new LinkedList<>();
							for (int i = 0; i < jArray.length(); i++) {
								json = jArray.getJSONObject(i);
								Offer offer = new Offer(json);
								newOffers.add(offer);
								// Each offer goes into both this response's batch and the running
								// list.
								offers.add(offer);
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				error = 1;
				response.close();
			}
			if (newOffers != null) {
				Log.i("Kiwi Client", "onResponse: number of offers received - " + newOffers.size());
			} else {
				Log.i("Kiwi Client", "onResponse: no offers");
			}
			if (listener != null) {
				OffersCallback cb = listener.get();
				if (cb != null) {
					// The listener gets 0 for a non-empty batch, 2 for a 200 without offers and 1
					// for any other HTTP code.
					cb.onOffersLoaded(offers, newOffers, currency, (newOffers != null && newOffers.size() > 0) ? 0 : error);
				}
			}
			loading = false;
		}
	};

	public final void requestOffers(String url) {
		// A second call while one is in flight is dropped, not queued.
		if (loading) {
			return;
		}
		loading = true;
		try {
			JSONObject json = new JSONObject();
			json.put("hash", apiKey);
			json.put("sub_id", userId);
			json.put("platform", 1);
			json.put("version", "1.0.7");
			RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, json.toString());
			Request request = new Request.Builder().url(url).post(body).build();
			Call call = httpClient.newCall(request);
			call.enqueue(responseCallback);
		} catch (JSONException e) {
			e.printStackTrace();
			loading = false;
		}
	}

	public void attachListener(OffersCallback listener) {
	    this.listener = new WeakReference<>(listener);
		if (listener != null) {
			// With nothing cached and a page left to fetch, that page is fetched; otherwise the
			// cached offers (or none) are replayed at once as both total and new.
			if ((offers == null || offers.size() == 0) && nextPageUrl != null) {
				// If a fetch is already running, its response will reach this newly attached
				// listener.
				if (!loading) {
					// fetch first list of offers
					requestOffers(nextPageUrl);
				}
			} else {
				// fetching complete, send message to UI
                int error = 0;
                // Replay codes: 1 when no page has loaded, 2 when loaded but empty, 0 otherwise.
                if (offers == null) {
                    error = 1;
                } else if (offers.size() == 0) {
                    error = 2;
                }
			    listener.onOffersLoaded(offers, offers, currency, error);
			}
		}
	}

	public WallClient setCredentials(String apiKey, String userId) {
	    this.apiKey = apiKey;
	    this.userId = userId;
	    this.currency = null;
	    this.offers = null;
	    this.loading = false;
	    // Paging restarts at the first page endpoint on the site address; the response's next page
	    // value then takes over.
	    this.nextPageUrl = siteUrl + "/ajax-get-wall";
	    Log.i("Kiwi Client", String.format("setting values: api key - %s, user id - %s", apiKey, userId));
	    return this;
    }
}
