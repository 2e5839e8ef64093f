package app.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import ad.util.AndroidUtilsKt;
import app.reward.ui.RewardPresenter;
import offer.wall.sdk.config.SdkContext;
import offer.wall.sdk.model.type.WallType;
import net.youmi.overseas.android.api.YoumiApi;
import net.youmi.overseas.android.utils.NetworkState;

/**
 * Small device, intent and format helpers shared by the screens.
 */
public final class AppUtils {
    private AppUtils() {}

    /** Today's date, yyyy-MM-dd. */
    public static String getCurrentDate() {
        // Locale.US keeps ASCII digits whatever the device locale. A new formatter on each call,
        // since SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** The current time in milliseconds, as text. */
    public static String currentTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** Asks the server for an ad reward of the given type, one item. */
    public static void requestReward(RewardPresenter presenter, int type) {
        presenter.getReward(type, 1);
    }

    public static String getDeviceId(Context context) {
        return AndroidUtilsKt.getAndroidId(context);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        // A null or empty name returns false without asking the package manager.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Flag 0 asks for no extra info; only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the app's store page: the store app when it is there, else the web page. */
    public static void openMarket(Context context, String packageName) {
        // The context must be an Activity; any other kind throws ClassCastException.
        AndroidUtilsKt.openPlayStore((Activity) context, packageName);
    }

    /** Opens a contact address: a mail address in the mail app, anything else as a link. */
    public static void openContact(Context context, String contact) {
        if (contact != null && contact.contains("@") && !contact.contains("://")) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + contact));
            // NEW_TASK lets a non-activity context start the intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                // No app takes the address: nothing opens.
            }
        } else {
            openUrl(context, contact);
        }
    }

    /** Opens the address in whatever app handles it; false when none does. */
    public static boolean openUrl(Context context, String url) {
        return AndroidUtilsKt.openUri(context, url);
    }

    /** Opens the address in the given app. */
    public static void openInApp(Context context, String url, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // setPackage limits the intent to that one app. If the app can't take the link,
            // startActivity throws and the exception is swallowed.
            intent.setPackage(packageName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // The app cannot open it: nothing opens.
        }
    }

    /** The app's version code; 0 when it can't be read. */
    public static int getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The first Google account's address on the device, or "". */
    public static String getDefaultEmail(Context context) {
        try {
            // An empty result and a thrown exception, such as a denied permission, both end in "".
            for (Account account : AccountManager.get(context).getAccountsByType("com.google")) {
                if (account.name != null && account.name.contains("@")) {
                    return account.name;
                }
            }
        } catch (Exception e) {
            // The accounts cannot be read: no default address.
        }
        return "";
    }

    /** Loads a page in the web view, with JavaScript on and links kept inside it. */
    public static void loadUrl(WebView webView, String url) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    /** The key's text, or fallback when the key is missing or JSON null (not the text "null"). */
    public static String optString(JSONObject json, String key, String fallback) {
        // optString on its own would turn a JSON null into the text "null"; isNull catches that
        // case and a missing key as well.
        return json.isNull(key) ? fallback : json.optString(key, fallback);
    }

    /** The wall server's address for a missing-offer claim from this wall, app and user. */
    public static String getSubmitUrl(WallType wallType) {
        SdkContext sdk = SdkContext.getInstance();
        // Each value is URL-encoded. baseUrl must end with "/" so that "missing" becomes its own
        // path segment.
        return Uri.parse(SdkContext.baseUrl + "missing").buildUpon()
                .appendQueryParameter("wall", wallType.name())
                .appendQueryParameter("app_id", sdk.appId)
                .appendQueryParameter("user_id", sdk.userId).toString();
    }

    /** True when the activity is gone or on its way out (the ads SDK opens no page then). */
    public static boolean isActivityFinishing(Activity activity) {
        // Null counts as finishing, so callers need no null check of their own.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** The Youmi wall's server API. */
    public static YoumiApi.Service getApiService() {
        return YoumiApi.getService();
    }

    /** The device's connection: none, Wi-Fi, or another (mobile) network. */
    public static NetworkState getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated the same as having no active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkState.NO_NETWORK;
        }
        // Any connected type other than Wi-Fi, Ethernet for example, reports MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkState.WIFI : NetworkState.MOBILE;
    }

    /** dp to pixels on the context's screen, rounded. */
    public static int dpToPx(Context context, int dp) {
        return AndroidUtilsKt.dpToPx(context, dp);
    }
}
