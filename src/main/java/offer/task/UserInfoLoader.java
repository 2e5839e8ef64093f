/*
 * Fetches a JSON document by GET on a background thread and parses a currency name and an offer
 * list from it. On the main thread it fills UserInfoActivity's currency views and list adapter,
 * sorts the offers by payout, then swaps the progress view for the content. Failures map to
 * ErrorInfo codes 1005, 1006, 1007 or 1000, and a JSON parse error is also reported to the Tracker
 * with the URL and body. The listener must be a UserInfoActivity.UserInfoListener, because
 * onPostExecute casts it to reach the activity. The outer wallType is read only for the
 * parse-error report.
 */
package offer.task;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.offertoro.sdk.R;
import com.offertoro.sdk.ui.activity.UserInfoActivity;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;

import offer.wall.sdk.error.ErrorInfo;
import offer.wall.sdk.error.ResultCode;
import offer.wall.sdk.model.Offer;
import offer.wall.sdk.model.type.WallType;
import offer.wall.sdk.network.parser.JsonParser;
import offer.wall.sdk.tracking.Tracker;
import offer.wall.sdk.ui.adapter.BaseListAdapter;
import offer.wall.sdk.ui.adapter.ProfileAdapter;
import offer.wall.ui.OfferComparator;

public class UserInfoLoader extends BaseRequest
{
  public WallType wallType;

  public class LoadTask extends AsyncTask<String, Void, LoadTask.LoadResult> {
    public String url;
    public String body;
    public UserInfoLoader.LoadListener listener;

    public LoadTask(UserInfoLoader.LoadListener listener) {
      this.listener = listener;
    }

    /**
     * urls[0] is the URL; url and body are kept in fields so the parse-error report can include
     * them.
     */
    public LoadResult doInBackground(String[] urls) {
      try {
        url = urls[0];
        String jsonStr = BaseRequest.executeGet(this.url);
        // body is assigned only after executeGet returns, so if the GET throws, body keeps its
        // earlier value.
        this.body = jsonStr;
        JsonParser jsonParser = new JsonParser();

        String currency = jsonParser.parseCurrency(jsonStr);
        // Both parsers read the same string, and a JSONException from either one goes to the
        // parse-error branch.
        ArrayList<Offer> offerArray = jsonParser.parseOffers(jsonStr);

        return new LoadResult(currency, offerArray);
      } catch (UnknownHostException e) {
        return new LoadResult(new ErrorInfo(1005, "Connection failed. Please check your internet connection.", ResultCode.ERROR));
      } catch (SocketTimeoutException e) {
        return new LoadResult(new ErrorInfo(1006, "Connection closed due to timeout. Please check your internet connection.", ResultCode.ERROR));
      } catch (JSONException e) {
        // url was set before the request, so the report always carries it.
        Tracker.getInstance().reportParseError(wallType, url, body);
        return new LoadResult(new ErrorInfo(1007, "The request did not succeed, unable to parse the response", ResultCode.ERROR));
      } catch (Exception e) {
        // This path uses code 1000, not the 1010 the submit task uses, and it never shows the
        // exception's message.
        return new LoadResult(new ErrorInfo(1000, "Sorry, something went wrong. We've been notified about this issue and we'll take a look at it shortly.", ResultCode.ERROR));
      }
    }

    public void onPostExecute(LoadResult result) {
      ErrorInfo error = result.error;
      if (error == null) {
        String currency = result.currency;
        ArrayList<Offer> offers = result.offers;
        // Any other LoadListener implementation would cause a ClassCastException here.
        UserInfoActivity.UserInfoListener userInfoListener = (UserInfoActivity.UserInfoListener) listener;
        UserInfoActivity activity = userInfoListener.activity;
        activity.currencyView.setText(activity.getString(R.string.ot_your_currency, currency));
        TextView currencyTitleView = userInfoListener.activity.currencyTitleView;
        // capitalize the first letter of the currency name; an empty name leaves the title empty.
        // Example: "coins" becomes "Coins".
        if (!currency.isEmpty()) {
          String first = currency.substring(0, Math.min(currency.length(), 1));
          String rest = currency.substring(1, currency.length());
          currencyTitleView.setText(first.toUpperCase() + rest);
        }
        // The currency is stored on the adapter before setOffers replaces its offers.
        ProfileAdapter adapter = userInfoListener.activity.adapter;
        adapter.currency = currency;
        adapter.setOffers(offers);
        // This is the same adapter object, viewed as a BaseListAdapter to reach lock,
        // originalItems, items and notifyOnChange.
        BaseListAdapter listAdapter = userInfoListener.activity.adapter;
        OfferComparator comparator = new OfferComparator(userInfoListener);
        // Only one list is sorted, under the adapter's lock: originalItems when it exists,
        // otherwise items.
        synchronized (listAdapter.lock) {
          ArrayList originalItems = listAdapter.originalItems;
          if (originalItems != null) {
            // OfferComparator places higher payouts first and null payouts last.
            Collections.sort(originalItems, comparator);
          } else {
            Collections.sort(listAdapter.items, comparator);
          }
        }
        // A refresh is requested here only when notifyOnChange is set.
        if (listAdapter.notifyOnChange) {
          listAdapter.notifyDataSetChanged();
        }
        UserInfoActivity userInfoActivity = userInfoListener.activity;
        View progressView = userInfoActivity.progressView;
        View contentView = userInfoActivity.contentView;
        // The content appears only after every adapter update above, so the list is already sorted
        // when it is shown.
        progressView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
      } else {
        UserInfoActivity activity = ((UserInfoActivity.UserInfoListener) listener).activity;
        // The error is rendered into the activity's errorView, and the progress and content views
        // are left as they were.
        activity.showError(error, activity.errorView);
      }
    }

    public class LoadResult {
      public String currency;
      public ArrayList<Offer> offers;
      public ErrorInfo error;

      public LoadResult(String currency, ArrayList<Offer> offerArray) {
        this.currency = currency;
        this.offers = offerArray;
      }

      public LoadResult(ErrorInfo error) {
        this.error = error;
      }
    }
  }

  public interface LoadListener {
  }
}
