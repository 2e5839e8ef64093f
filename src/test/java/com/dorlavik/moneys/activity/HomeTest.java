/*
 * Drives MainActivity, the home screen, and the AdListActivity task detail screen under
 * Robolectric against an AppServer. setUp logs in and stores four preferences, so home opens as it
 * does for a returning user. The static helpers home and loaded build home from the intent
 * StartTest's launch would use, then wait until every list is filled; HomeAdsTest and
 * PartnerWallsTest reuse them. row, child, text and dialog wait for a view or dialog before
 * returning it, and balanceShows checks that the screen and the server agree.
 */
package com.dorlavik.moneys.activity;

import static com.dorlavik.moneys.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlavik.moneys.AppTestSupport;
import com.dorlavik.moneys.R;
import com.dorlavik.moneys.app.SelfApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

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

import java.util.List;

import app.settings.PrefStore;
import server.AppServer;

/** The home screen and the task detail screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    AppServer server;
    /**
     * Static so the static home() can store it; each home() call replaces it, and tests pause and
     * resume the latest one.
     */
    static ActivityController<MainActivity> controller;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        prefs = PrefStore.INSTANCE.prefs;
        // A returning user, with what the first login stored.
        prefs.edit().putString("FG6Y643R", server.login("me@example.com")).putString("G5YT76HY4", "me@example.com")
                .putBoolean("H756TTG4", true).putBoolean("GH6YT54TR4", true).commit();
    }

    @After
    public void tearDown() {
        SelfApplication.instance = null;
    }

    /** Home as the launch opens it for a returning user. */
    static MainActivity home() {
        // StartTest.start runs the launch screen, and homeOpenedBy returns the intent it started
        // home with.
        Intent intent = StartTest.homeOpenedBy(StartTest.start());
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return controller.get();
    }

    static MainActivity loaded() {
        MainActivity home = home();
        // The money row leads the partners in top_ad.
        idleUntil(() -> home.taskAdapter.getItemCount() == 3 && home.wallAdapter.getItemCount() > 0
                && home.topAdAdapter.getItemCount() == home.wallAdapter.getItemCount() + 1
                && home.h5Adapter.getItemCount() == 2 && home.videos.size() == 2);
        return home;
    }

    static View row(RecyclerView list, int position) {
        // A RecyclerView binds a row only after layout, and findViewHolderForAdapterPosition
        // returns null until then, so this loops until the row exists.
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View child(RecyclerView list, int position, int id) {
        return row(list, position).findViewById(id);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The showing dialog of the home_dialog layout with this text, once it shows. */
    static Dialog dialog(String text) {
        // A one-slot array, because the lambda cannot assign a local variable. If several shown
        // dialogs match, the last one listed is kept.
        Dialog[] found = new Dialog[1];
        idleUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                View view = dialog.findViewById(R.id.home_dialog_text);
                // getShownDialogs also lists dialogs that were dismissed, so isShowing is checked.
                // Dialogs without the home_dialog text view are skipped.
                if (dialog.isShowing() && view != null && text.equals(((TextView) view).getText().toString())) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    void balanceShows(MainActivity home, String points) {
        idleUntil(() -> home.user_money.getText().toString().equals(points));
        // The label text "120" parses to 120.0, and it must equal the server balance exactly
        // (delta 0).
        assertEquals(Float.parseFloat(points), server.balance(), 0);
    }

    @Test
    public void homeShowsTheUsersDataInItsLists() {
        server.setBalance(120);
        MainActivity home = loaded();
        balanceShows(home, "120");
        // Home also stores the balance in preferences as a float string: 120 is stored as "120.0".
        assertEquals("120.0", prefs.getString("G4T53FF", ""));
        assertEquals("Install Word Puzzle", text(child(home.task_self, 0, R.id.title), R.id.title));
        // getRootView goes from the row up to the top of the window's view tree, so the three ids
        // below are found anywhere in it.
        View money = child(home.top_ad, 0, R.id.mine_money_tv).getRootView();
        assertEquals("$ 0.5", text(money, R.id.mine_money_tv));
        assertEquals("120", text(money, R.id.curent_look_tv));
        assertEquals("50", text(money, R.id.look_count_tv));
        assertEquals("Tapjoy", text(child(home.top_ad, 1, R.id.title), R.id.title));
        assertEquals("+100", text(child(home.publish_ad, 0, R.id.award), R.id.award));
        assertEquals("Read today's tips", text(child(home.new_h5_recyclerview, 0, R.id.title), R.id.title));
        // No task is running yet, so the list of running tasks is empty.
        assertEquals(0, home.activeAdapter.getItemCount());
        assertEquals(View.VISIBLE, home.contact_way.getVisibility());
        assertEquals(View.VISIBLE, home.top_friends.getVisibility());
        // The fab label counts down: one fab reward in taskVideoAndContactRewardsGrowTheBalance
        // takes it from "10" to "9".
        assertEquals("10", home.fab.getLabelText());
    }

    @Test
    public void failingCallsShowTheirStates() {
        Intent intent = StartTest.homeOpenedBy(StartTest.start());
        // The server stops after the launch ran but before home is built, so home's own calls
        // fail. The h5 and partner lists hide, the error toast shows, and top_ad gets no money
        // row.
        server.stop();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idleUntil(() -> home.new_h5_recyclerview.getVisibility() == View.GONE && home.publish_ad.getVisibility() == View.GONE);
        assertEquals(home.getString(R.string.home_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, home.topAdAdapter.getItemCount());
    }

    /** A user with no running tasks gets no error, and the last claimed new task leaves its list. */
    @Test
    public void emptyListsAreNoErrorAndTheLastClaimedTaskLeaves() {
        // All three task apps are installed, so each tap on the first new task claims it right
        // away.
        for (String name : List.of("wordpuzzle", "dailyquiz", "steps")) {
            PackageInfo app = new PackageInfo();
            app.packageName = "com.example." + name;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        }
        MainActivity home = loaded();
        // Each claim moves the first row from new to running. left 2 gives 2 new and 1 running,
        // then 1 and 2, then 0 and 3.
        for (int left = 2; left >= 0; left--) {
            child(home.task_self, 0, R.id.RelativeLayout).performClick();
            // Copied so the lambda gets an effectively final value.
            int count = left;
            idleUntil(() -> home.taskAdapter.getItemCount() == count && home.activeAdapter.getItemCount() == 3 - count);
        }
        // Neither the empty new list at the end nor the empty running list at the start shows the
        // error toast.
        assertFalse(ShadowToast.showedToast(home.getString(R.string.home_error)));
    }

    @Test
    public void theMarathonPaysTheDaysAward() {
        MainActivity home = loaded();
        home.sign_button.performClick();
        // Day 1's OK pays 5. A second tap the same day only shows the come-back dialog and pays
        // nothing.
        dialog("Daily marathon: day 1 of 7, today +5").findViewById(R.id.home_dialog_ok).performClick();
        balanceShows(home, "5");
        home.sign_button.performClick();
        dialog("Daily marathon: day 1 of 7, come back tomorrow");
    }

    @Test
    public void taskVideoAndContactRewardsGrowTheBalance() {
        PackageInfo app = new PackageInfo();
        app.packageName = "com.example.wordpuzzle";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        MainActivity home = loaded();
        // Balance trace from 0: the install claim 30, the running task's daily reward 30 more
        // (60), the fab 5 (65), the contact dialog 20 (85).
        child(home.task_self, 0, R.id.RelativeLayout).performClick();
        balanceShows(home, "30");
        // The installed task now runs: its daily reward.
        child(home.bottom_recyclerview, 0, 0x7f0a017a).performClick();
        balanceShows(home, "60");
        home.fab.performClick();
        balanceShows(home, "65");
        // The fab reward also takes one from its label, from 10 to 9.
        idleUntil(() -> "9".equals(home.fab.getLabelText()));
        home.contact_way.performClick();
        dialog("Contact us and get +20").findViewById(R.id.home_dialog_ok).performClick();
        balanceShows(home, "85");
        // The first event logged to analytics in this test is named "click_event".
        assertEquals("click_event", FirebaseAnalytics.getInstance(home).events.get(0).first);
    }

    @Test
    public void updateInviteAndPermissionDialogs() {
        MainActivity home = loaded();
        // Home shows these dialogs by itself. The update dialog's OK closes it and opens the store
        // page for the app's own package.
        Dialog update = dialog("A new version is out");
        update.findViewById(R.id.home_dialog_ok).performClick();
        assertFalse(update.isShowing());
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().endsWith("details?id=com.dorlavik.moneys"));

        Dialog guide = dialog("Earn more: read how");
        guide.findViewById(R.id.home_dialog_ok).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.url() + "page/guide", page.getStringExtra("url"));
        // After the guide dialog's OK this preference holds 1.
        assertEquals(1, prefs.getInt("fifj93tn3", 0));

        home.friends_Share.performClick();
        // OK on the promo dialog copies the text and shows "Copied". The second dialog's other
        // button shares instead, and the started intent carries the share intent under
        // EXTRA_INTENT.
        Dialog invite = dialog("Your promo code: MN1001");
        invite.findViewById(R.id.home_dialog_ok).performClick();
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("promo code: MN1001"));
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
        home.friends_Share.performClick();
        dialog("Your promo code: MN1001").findViewById(R.id.home_dialog_no).performClick();
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is this string resource followed by the promo code.
        assertEquals(home.getString(0x7f120035) + "MN1001", share.getStringExtra(Intent.EXTRA_TEXT));
        // The server must have logged these four operations from the clicks above; other entries
        // may be there too.
        idleUntil(() -> server.operations().containsAll(List.of("37:0", "39:1", "9:0", "10:0")));

        AlertDialog permission = null;
        // The permission dialog is the AlertDialog with a positive button and no home_dialog text.
        // If several match, the last one listed is used.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE) != null
                    && dialog.findViewById(R.id.home_dialog_text) == null) {
                permission = (AlertDialog) dialog;
            }
        }
        permission.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(permission.isShowing());
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // The notification permission is asked with request code 2.
        assertEquals(2, shadowOf(home).getLastRequestedPermission().requestCode);
    }

    @Test
    public void homeOpensTheOtherScreensAndReadsTheBalanceOnReturn() {
        MainActivity home = loaded();
        home.setting_button.performClick();
        home.user_money.performClick();
        home.icon_money.performClick();
        home.contact_button.performClick();
        // The fifth tap, on the second h5 row, opens WebActivity with that page's url, title and
        // id.
        child(home.new_h5_recyclerview, 1, 0x7f0a0161).performClick();
        // The last opened comes first.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.url() + "page/wheel", next.getStringExtra("url"));
        assertEquals("Lucky wheel", next.getStringExtra("title"));
        assertEquals(2, next.getIntExtra("id", 0));
        // The other four starts come out in reverse click order: contact_button, icon_money,
        // user_money, setting_button.
        for (Class<?> screen : List.of(KeepActivity.class, WinkActivity.class, WinkActivity.class, SettingActivity.class)) {
            assertEquals(screen.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        server.setBalance(40);
        // Pause and resume make home read the balance from the server again, so the new 40 shows.
        controller.pause().resume();
        balanceShows(home, "40");
    }

    @Test
    public void aPartnerOfferIsReportedAndOpensItsWall() {
        MainActivity home = loaded();
        // Three partner taps: the third and second wall rows, then the first top_ad partner. The
        // server gets one report per tap, "12:" plus the row's partner number.
        child(home.publish_ad, 2, R.id.avatar).performClick();
        row(home.publish_ad, 1).performClick();
        child(home.top_ad, 1, R.id.avatar).performClick();
        idleUntil(() -> server.operations().containsAll(List.of("12:3", "12:2", "12:1")));
        // Only the first started activity is checked: the top_ad partner tap opens
        // OutsideWallActivity.
        assertEquals("offerwall.OutsideWallActivity", shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, home.firstPartner.id);
    }

    @Test
    public void theTaskDetailScreenClaimsInstallAndDailyRewards() {
        MainActivity home = loaded();
        // The second new task, Daily Quiz, opens the detail screen, built here from the intent
        // home started.
        child(home.task_self, 1, R.id.RelativeLayout).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        AdListActivity detail = Robolectric.buildActivity(AdListActivity.class, intent).setup().get();
        View screen = detail.getWindow().getDecorView();
        assertEquals("Install Daily Quiz", text(screen, R.id.title));
        assertEquals("+50", text(screen, R.id.Earning));
        detail.findViewById(R.id.home_detail_install).performClick();
        // While the app is not installed, the install button opens its store page and claims
        // nothing.
        assertEquals("market://details?id=com.example.dailyquiz", shadowOf(detail).getNextStartedActivity().getDataString());

        PackageInfo app = new PackageInfo();
        app.packageName = "com.example.dailyquiz";
        shadowOf(detail.getPackageManager()).installPackage(app);
        // Once installed, the same button claims the 50-point install reward. The active button
        // then adds the 50-point daily reward, for 100 in total.
        detail.findViewById(R.id.home_detail_install).performClick();
        idleUntil(() -> server.balance() == 50);
        detail.findViewById(R.id.home_detail_active).performClick();
        idleUntil(() -> server.balance() == 100);
        assertEquals("+50.0", ShadowToast.getTextOfLatestToast());
        // Back home, the claimed task has moved to the running ones.
        controller.pause().resume();
        // Three new tasks at the start; one is claimed, so two are new and one is running.
        idleUntil(() -> home.taskAdapter.getItemCount() == 2 && home.activeAdapter.getItemCount() == 1);
    }
}
