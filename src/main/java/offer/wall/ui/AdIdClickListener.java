/*
 * Click handler that fetches the device advertising ID and then opens an offer in WebViewActivity.
 * Before opening it, the user ID is put into the URL and the advertising ID is appended as a
 * "gaid" query parameter, after which the activity's dialog closes. If no advertising ID is
 * obtained, or the URL or user ID is missing, a toast is shown instead.
 */
package offer.wall.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.offertoro.sdk.ui.activity.OfferToroWallActivity;
import com.offertoro.sdk.ui.activity.WebViewActivity;

import offer.wall.sdk.config.SdkContext;
import offer.wall.sdk.model.type.WallType;
import offer.wall.sdk.util.AdvertisingHelper;
import offer.wall.sdk.util.callback.AdIdCallback;

public class AdIdClickListener implements View.OnClickListener {
  public final OfferToroWallActivity activity;
  public final String url;

  public AdIdClickListener(OfferToroWallActivity offerToroWallActivity, String url) {
    activity = offerToroWallActivity;
    this.url = url;
  }

  @Override
  public void onClick(View view) {
    AdvertisingHelper.fetchAdvertisingId(activity, new AdIdCallback() {
      @Override
      public void onResult(String adId) {
        // The progress view is hidden whether or not an ID was obtained.
        activity.progressView.setVisibility(View.INVISIBLE);
        // TextUtils.isEmpty treats null and "" alike, so both show the advertising-ID toast.
        if (!TextUtils.isEmpty(adId)) {
          String userId = null;
          if (activity.wallType == WallType.SDK_WALL) {
            userId = SdkContext.getInstance().userId;
          } else {
            userId = SdkContext.getInstance().userId;
          }
          // "[USER_ID]" in the URL is replaced with the user ID. Without a URL or a user ID there
          // is no offer to open: a toast says so and the dialog stays open.
          if (url == null || userId == null) {
            Toast.makeText(activity, "Can't open the offer!", Toast.LENGTH_SHORT).show();
            return;
          }
          // Example: a URL ending in ?u=[USER_ID] with user ID 42 becomes ?u=42&gaid=<adId>, and
          // appendQueryParameter encodes the ID.
          Uri.Builder uriBuilder = Uri.parse(url.replace("[USER_ID]", userId)).buildUpon();
          uriBuilder.appendQueryParameter("gaid", adId);
          Uri uri = uriBuilder.build();
          Intent intent = new Intent(activity, WebViewActivity.class);
          intent.putExtra("url", uri.toString());
          activity.startActivity(intent);

          // The dialog is dismissed only after the web view is started; both toast paths leave it
          // open.
          activity.dialog.dismiss();
        } else {
          Toast.makeText(activity, "Can't get advertising ID!", Toast.LENGTH_SHORT).show();
        }
      }
    });
  }
}
