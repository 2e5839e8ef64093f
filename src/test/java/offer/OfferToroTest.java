/*
 * Tests the offer wall SDK's screens under Robolectric against an OfferServer started before each
 * test and stopped after, with the static SdkContext.baseUrl pointed at it. Each test opens the
 * wall through wall, which calls the SDK's own start method from a plain home activity and builds
 * the activity it launched. Each next screen is reached through next, which first checks that the
 * launched class is the expected one. The advertising id lookup is shadowed with a fixed result so
 * offer URLs can be compared exactly, and asynchronous loads are awaited with idleUntil on visible
 * state.
 */
package offer;

import static com.dorlavik.moneys.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.offertoro.sdk.ui.activity.MissingActivity;
import com.offertoro.sdk.ui.activity.OfferToroWallActivity;
import com.offertoro.sdk.ui.activity.UserInfoActivity;
import com.offertoro.sdk.ui.activity.WebViewActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import offer.wall.sdk.config.SdkContext;
import offer.wall.sdk.model.Offer;
import offertoro.OfferServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = OfferToroTest.ShadowAdIdClient.class, instrumentedPackages = "com.google.android.gms.ads.identifier")
public class OfferToroTest {
    /**
     * Base64 text that the submit test decodes into a temporary .png file and attaches to the
     * missing-offer form.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
    private OfferServer server;

    /** Play services are not on the host: the device's advertising id. */
    @Implements(AdvertisingIdClient.class)
    public static class ShadowAdIdClient {
        @Implementation
        protected static AdvertisingIdClient.Info getAdvertisingIdInfo(Context context) {
            // The "gaid-1" returned here is the gaid value asserted in the offer click URL.
            return new AdvertisingIdClient.Info("gaid-1", false);
        }
    }

    @Before
    public void startServer() {
        server = OfferServer.start();
        // baseUrl is static, so it is set again for every test to the URL of that test's new
        // server.
        SdkContext.baseUrl = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens the wall for a partner as the home screen does. */
    private static OfferToroWallActivity wall(String appId) {
        // A bare Activity is the launching context, so the wall's start intent is recorded on its
        // shadow, where next reads it back.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The last argument, u42, is the user id later asserted in the click URL and in the
        // submitted claim.
        OfferToroWallActivity.start(home, appId, "ot-key", "u42");
        return next(home, OfferToroWallActivity.class);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A wrong launch fails here on the class name; if nothing was started at all, the intent
        // is null and getComponent throws instead.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void userInfoShowsTheCurrencyAndOffersByPayout() {
        OfferToroWallActivity wall = wall("ot-app");
        wall.infoButton.performClick();
        UserInfoActivity info = next(wall, UserInfoActivity.class);
        idleUntil(() -> info.contentView.getVisibility() == View.VISIBLE);
        assertEquals("Your currency: coins", info.currencyView.getText().toString());
        assertEquals("Coins", info.currencyTitleView.getText().toString());
        List<Long> ids = new ArrayList<>();
        for (Offer offer : info.adapter.items) {
            ids.add(offer.id);
        }
        // The exact order is asserted, not just which offers appear, so this checks the sorting
        // the test name refers to.
        assertEquals(List.of(204L, 202L, 205L, 201L, 203L), ids);
    }

    @Test
    public void userInfoWithAnEmptyCurrencyNameShowsTheOffers() {
        OfferToroWallActivity wall = wall("ot-unnamed");
        wall.infoButton.performClick();
        UserInfoActivity info = next(wall, UserInfoActivity.class);
        idleUntil(() -> info.contentView.getVisibility() == View.VISIBLE);
        // Only the count is checked: an empty currency name must still let all five offers show.
        assertEquals(5, info.adapter.items.size());
    }

    @Test
    public void aParseErrorReachesTheErrorPath() {
        // the server refuses an unknown app in its own error reply, which holds no user info
        OfferToroWallActivity wall = wall("unknown-app");
        wall.infoButton.performClick();
        UserInfoActivity info = next(wall, UserInfoActivity.class);
        idleUntil(() -> info.errorView.getVisibility() == View.VISIBLE);
        assertEquals("The request did not succeed, unable to parse the response", info.errorView.getText().toString());
        // On the error path the content stays GONE while the error view is shown.
        assertEquals(View.GONE, info.contentView.getVisibility());
    }

    @Test
    public void anOfferOpensItsUrlWithTheUserIdAndGaid() {
        OfferToroWallActivity wall = wall("ot-app");
        // The five offers must be loaded before the click. Position 1 is the second row, which
        // becomes offer 202 in the URL asserted below.
        idleUntil(() -> wall.listView.getCount() == 5);
        wall.listView.performItemClick(null, 1, 1);
        // button1 is the dialog's positive button, which confirms opening the offer.
        wall.dialog.findViewById(android.R.id.button1).performClick();
        // The web activity is started only after queued work runs, so the looper is idled until an
        // intent appears.
        idleUntil(() -> shadowOf(wall).peekNextStartedActivity() != null);
        Intent web = shadowOf(wall).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // Server base URL, then offer 202, the app id, the user id u42 from wall and the shadow's
        // gaid-1.
        assertEquals(server.url() + "click/202?app_id=ot-app&user_id=u42&gaid=gaid-1", web.getStringExtra("url"));
        assertFalse(wall.dialog.isShowing());
    }

    @Test
    public void anOfferWithoutTheSdksUserIdShowsAMessage() {
        OfferToroWallActivity wall = wall("ot-app");
        idleUntil(() -> wall.listView.getCount() == 5);
        // The list is already loaded, so clearing userId on the SdkContext singleton now only
        // affects the click, which must then show a toast and start nothing.
        SdkContext.getInstance().userId = null; // as after the process was restarted
        wall.listView.performItemClick(null, 1, 1);
        wall.dialog.findViewById(android.R.id.button1).performClick();
        idleUntil(() -> "Can't open the offer!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(wall).getNextStartedActivity());
    }

    @Test
    public void aSubmitReportsTheServersStatus() throws Exception {
        OfferToroWallActivity wall = wall("ot-app");
        wall.missingButton.performClick();
        MissingActivity form = next(wall, MissingActivity.class);
        form.offerIdView.setText("203");
        form.requestView.setText("Played to level 5");
        form.responseView.setText("No coins");
        // With the three text fields filled but no picture attached yet, submit stays disabled.
        assertFalse(form.submitButton.isEnabled());
        File shot = File.createTempFile("shot", ".png");
        Files.write(shot.toPath(), Base64.getDecoder().decode(PNG));
        form.attachButton.performClick();
        // Answers the picker started for result with RESULT_OK and the temp file's Uri, as if that
        // file had been chosen.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        // The button is enabled only once the attachment has been handled on the looper.
        idleUntil(() -> form.submitButton.isEnabled());

        form.submitButton.performClick();
        idleUntil(() -> "success".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> claim = server.claims().get(0);
        // Map.equals compares the whole claim, so an extra or missing field fails the test as well
        // as a wrong value.
        assertEquals(Map.of("user_id", "u42", "offer_id", "203", "request", "Played to level 5", "response", "No coins"), claim);
    }
}
