/*
 * Robolectric tests of the launch and first-login flow. StartActivity either sends a new user to
 * HelpActivity or, with a stored login, opens MainActivity. HelpActivity settles the country,
 * takes an optional promo code and then opens home. Each test gets a local AppServer from
 * AppTestSupport and shares the app's preferences through PrefStore. Async work is driven with
 * idleUntil, and results are read from preferences, the intents an activity started and the
 * server's operations log. The start, help and homeOpenedBy helpers chain: help() launches
 * StartActivity and builds HelpActivity from the intent it started.
 */
package com.dorlavik.moneys.activity;

import static com.dorlavik.moneys.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.dorlavik.moneys.AppTestSupport;
import com.dorlavik.moneys.R;
import com.dorlavik.moneys.app.SelfApplication;
import com.dorlavik.moneys.bean.SignBean;
import com.dorlavik.moneys.iface.AllInterface;
import com.flyco.tablayout.SegmentTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.network.ApiClient;
import app.settings.PrefStore;
import app.util.ClickGuard;
import retrofit2.HttpException;
import server.AppServer;

/** Launch, first login, privacy. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Pinned as ANDROID_ID in setUp. The launch test expects this value to end up under G5YT76HY4,
     * and other tests use it as the login id of a returning user.
     */
    static final String DEVICE = "a1b2c3d4";
    AppServer server;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        prefs = PrefStore.INSTANCE.prefs;
        // The field is static, so resetting it stops click timing from an earlier test from
        // reaching this one.
        ClickGuard.lastClickTime = 0;
        // Makes the device id the app reads equal DEVICE, so tests can compare stored values and
        // logins against it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
    }

    /** The application keeps its first instance; the next test's application is a new one. */
    @After
    public void tearDown() {
        SelfApplication.instance = null;
    }

    /**
     * setup() runs create, start and resume, so whatever the activity starts in those steps can be
     * read afterwards from its shadow.
     */
    static StartActivity start() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    HelpActivity help() {
        StartActivity start = start();
        // Builds HelpActivity from the exact intent StartActivity started, so it gets the same
        // extras. This relies on the new-user path, where that intent is HelpActivity, as the
        // first test asserts.
        return Robolectric.buildActivity(HelpActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
    }

    static Intent homeOpenedBy(android.app.Activity activity) {
        // Home is opened only after async work, so the activity is idled until it finishes before
        // its next started intent is read and its target is checked.
        idleUntil(activity::isFinishing);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void launchCountsAndSendsANewUserToTheFirstLogin() {
        StartActivity start = start();
        // A new user goes to HelpActivity while StartActivity stays open.
        assertEquals(HelpActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertFalse(start.isFinishing());
        // The int under G35566BF is 1 after this launch and 2 after the next one.
        assertEquals(1, prefs.getInt("G35566BF", 0));
        // No advertising id without Play services: the device id is stored.
        idleUntil(() -> DEVICE.equals(prefs.getString("G5YT76HY4", "")));
        start();
        assertEquals(2, prefs.getInt("G35566BF", 0));

        // A launch into a running task only closes.
        ActivityController<StartActivity> second = Robolectric.buildActivity(StartActivity.class);
        // Must be set before setup(), so that creation sees a non-root task. The value under
        // G35566BF stays at 2, so such a launch is not counted.
        shadowOf(second.get()).setIsTaskRoot(false);
        assertTrue(second.setup().get().isFinishing());
        assertEquals(2, prefs.getInt("G35566BF", 0));
    }

    @Test
    public void aReturningUserLogsInAgainAndGoesHome() {
        // Sets up a returning user: the server's login for DEVICE under FG6Y643R, DEVICE under
        // G5YT76HY4 and the GH6YT54TR4 flag. commit() writes synchronously, so the activity sees
        // these values when it is created.
        prefs.edit().putString("FG6Y643R", server.login(DEVICE)).putString("G5YT76HY4", DEVICE)
                .putBoolean("GH6YT54TR4", true).commit();
        StartActivity start = start();
        Intent home = homeOpenedBy(start);
        // The home intent carries a SignBean under "marathonItem", and the server's marathon gives
        // it a max of 7.
        SignBean sign = home.getParcelableExtra("marathonItem");
        assertEquals(7, sign.getMax());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // This launch writes 20 under TG5645R43R and true under U8I755TG.
        assertEquals(20, prefs.getInt("TG5645R43R", 0));
        assertTrue(prefs.getBoolean("U8I755TG", false));
        // The server must have logged "31:0" before the check for a delayed fallback below.
        idleUntil(() -> server.operations().contains("31:0"));
        // The fallback to the first login was called off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    /** Each call carries the stored token: two users on one server each get their own balance and marathon. */
    @Test
    public void eachCallIsAnsweredForTheUserOfItsToken() {
        // Two logins on one server give two distinct values. ApiClient reads whatever is under
        // FG6Y643R when a call is made, so rewriting the preference switches the user without
        // rebuilding the api.
        String first = server.login("first@example.com");
        String second = server.login("second@example.com");
        AllInterface api = ApiClient.getApi();
        prefs.edit().putString("FG6Y643R", first).commit();
        // For the first user the award returns 5, after which that user's balance is 5 and
        // sign_num is 1, while the second user's values stay 0.
        assertEquals(5, api.takeMarathonAward(1, 0).blockingFirst(), 0);
        prefs.edit().putString("FG6Y643R", second).commit();
        assertEquals(0, api.getBalance().blockingFirst(), 0);
        assertEquals(0, api.getMarathon().blockingFirst().getSign_num());
        prefs.edit().putString("FG6Y643R", first).commit();
        assertEquals(5, api.getBalance().blockingFirst(), 0);
        assertEquals(1, api.getMarathon().blockingFirst().getSign_num());
        prefs.edit().remove("FG6Y643R").commit();
        // With nothing stored, the call fails and blockingFirst rethrows the HttpException.
        assertThrows(HttpException.class, () -> api.getBalance().blockingFirst());
    }

    @Test
    public void aFailingLaunchClosesAndFallsBackToTheFirstLogin() {
        // A value the server never issued, and a stopped server, make the launch fail.
        // StartActivity then finishes without starting anything right away.
        prefs.edit().putString("FG6Y643R", "token").putBoolean("GH6YT54TR4", true).commit();
        server.stop();
        StartActivity start = start();
        idleUntil(start::isFinishing);
        assertNull(shadowOf(start).getNextStartedActivity());
        // HelpActivity is started only after a delay, which 4 seconds of main-looper time covers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(HelpActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstLoginMatchesTheLocatedCountryAndTakesAPromoCode() {
        server.login("friend@example.com");
        HelpActivity help = help();
        // view_dialog turns visible once the first login is done. At that point the located
        // country "India" is under YI87U56, "1" is under F4TG6B and FG6Y643R holds a non-empty
        // value.
        idleUntil(() -> help.view_dialog.getVisibility() == View.VISIBLE);
        assertEquals("India", prefs.getString("YI87U56", ""));
        assertEquals("1", prefs.getString("F4TG6B", ""));
        assertTrue(prefs.getString("FG6Y643R", "").length() > 0);

        // With code MN1001 entered before btn_sure, home opens with a SignBean and the server
        // balance becomes 50.
        help.editText.setText("MN1001");
        help.findViewById(R.id.btn_sure).performClick();
        assertTrue(homeOpenedBy(help).getParcelableExtra("marathonItem") instanceof SignBean);
        assertEquals(50, server.balance(), 0);

        help.privacy.performClick();
        assertEquals(PrivateActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutALocationTheUserPicksTheCountryAndMaySkipThePromoCode() {
        // With no location, HelpActivity asks for the country in an AlertDialog that lists 5
        // entries.
        server.setLocation(null, null);
        HelpActivity help = help();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog countries = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(5, countries.getListView().getCount());
        // Selects position 1 (id 1) before the positive button, which confirms the choice. That
        // stores "Brazil" under YI87U56 and 2 under F4TY767G.
        countries.getListView().performItemClick(null, 1, 1);
        countries.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> help.view_dialog.getVisibility() == View.VISIBLE);
        assertEquals("Brazil", prefs.getString("YI87U56", ""));
        assertEquals(2, prefs.getInt("F4TY767G", 0));

        // With the code field left empty, btn_sure still opens home and the balance stays 0.
        help.findViewById(R.id.btn_sure).performClick();
        homeOpenedBy(help);
        assertEquals(0, server.balance(), 0);
    }

    @Test
    public void aKnownUserIsLoggedInByTheCountriesReply() {
        // The server already knows DEVICE and preferences hold it, so the countries reply logs the
        // user in. The log gets "31:0" and never "30:0".
        server.login(DEVICE);
        prefs.edit().putString("G5YT76HY4", DEVICE).commit();
        HelpActivity help = help();
        idleUntil(() -> help.view_dialog.getVisibility() == View.VISIBLE && server.operations().contains("31:0"));
        assertFalse(server.operations().contains("30:0"));
    }

    @Test
    public void aFailingFirstLoginSaysSoAndGoesHome() {
        // With the server down, HelpActivity shows the toast of the string resource with this id,
        // starts a HOME-category intent and finishes.
        server.stop();
        HelpActivity help = help();
        idleUntil(help::isFinishing);
        assertEquals(help.getString(0x7f1200f3), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(help).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void privacyAndTermsTabsLoadTheirPages() {
        PrivateActivity screen = Robolectric.buildActivity(PrivateActivity.class).setup().get();
        // Looks the tab layout up by its raw id; it has two tabs, and the string resource
        // 0x7f120181 reads "Terms".
        SegmentTabLayout tabs = screen.findViewById(0x7f0a0340);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Terms", screen.getString(0x7f120181));
        tabs.setCurrentTab(1);
        // Idling runs the fragment work that switching to tab 1 queued. After that, fragment 0 is
        // privacy and fragment 1 is terms.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment privacy = screen.getSupportFragmentManager().getFragments().get(0);
        Fragment terms = screen.getSupportFragmentManager().getFragments().get(1);
        // Each fragment's WebView loaded the string built from its PrivacyFragment url array, and
        // only the terms fragment is visible.
        assertEquals(new String(PrivacyFragment.url1), shadowOf((WebView) privacy.getView().findViewById(R.id.t_web_view)).getLastLoadedUrl());
        assertEquals(new String(PrivacyFragment.url2), shadowOf((WebView) terms.getView().findViewById(R.id.t_web_view)).getLastLoadedUrl());
        assertTrue(terms.isVisible() && !privacy.isVisible());
        // back(null) finishes the screen.
        screen.back(null);
        assertTrue(screen.isFinishing());
    }
}
