/*
 * Covers the screens reached from settings: SettingActivity, the KeepActivity contact list, the
 * SuggestionActivity feedback form and WebActivity reward pages. Each is built under Robolectric
 * against an AppServer logged in by setUp. Tests check started activities, clipboard, toasts, and
 * the operations and feedback the server records. The WebActivity tests replace its timer before
 * setup, so they can check the reward delay, run it at once, or see that it was cancelled.
 */
package com.dorlavik.moneys.activity;

import static com.dorlavik.moneys.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlavik.moneys.AppTestSupport;
import com.dorlavik.moneys.R;
import com.dorlavik.moneys.app.SelfApplication;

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
import java.util.Timer;
import java.util.TimerTask;

import app.settings.PrefStore;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {
    private AppServer server;

    /** SelfApplication keeps the first Application it sees; each test here starts another one. */
    @After
    public void tearDown() {
        SelfApplication.instance = null;
    }

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        PrefStore.INSTANCE.prefs.edit().putString("FG6Y643R", server.login("me@moneys.invalid"))
                .putBoolean("GH6YT54TR4", true).commit();
    }

    /**
     * Robolectric does not lay out a RecyclerView here on its own. Measuring and laying it out at
     * 480 by 2000 binds the visible rows so the holder exists. Unlike HomeTest.row this does not
     * wait, and a row not bound by then ends in a NullPointerException.
     */
    static View row(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void settingsRowsOpenTheirScreensAndAreLogged() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("Settings", settings.titlebar.getText().toString());
        View[] rows = {settings.ll_contact, settings.ll_money, settings.ll_privacy, settings.ll_suggestion};
        Class<?>[] opens = {KeepActivity.class, WinkActivity.class, PrivateActivity.class, SuggestionActivity.class};
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            assertEquals(opens[i].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
        settings.ll_version.performClick();
        // The version row starts nothing. Since the server ends with exactly four operations, one
        // per row above, the version tap logged none by then.
        assertNull(shadowOf(settings).getNextStartedActivity());
        idleUntil(() -> server.operations().size() == 4);
        assertTrue(server.operations().containsAll(List.of("20:0", "19:0", "21:0", "22:0")));
        settings.findViewById(R.id.bar_back).performClick();
        assertTrue(settings.isFinishing());
    }

    private KeepActivity contacts() {
        KeepActivity keep = Robolectric.buildActivity(KeepActivity.class).setup().get();
        // keepAdapter is set only once the contacts have loaded, after setup returns.
        idleUntil(() -> keep.keepAdapter != null);
        return keep;
    }

    @Test
    public void contactsCopyOnTapAtMostOncePerFiveSecondsAndLogIt() {
        KeepActivity keep = contacts();
        assertEquals("Contact us", keep.textView.getText().toString());
        // Four contacts: row 0 copies a code, row 1 is a Telegram link, and row 3 is the help
        // link.
        assertEquals(4, keep.keepAdapter.getItemCount());

        row(keep.recyclerView, 0, R.id.copy).performClick();
        ClipboardManager clip = (ClipboardManager) keep.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("MONEYS-HELP", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> server.operations().contains("23:1"));

        // The help link (type 3) tapped right after: ignored.
        row(keep.recyclerView, 3, R.id.copy).performClick();
        assertNull(shadowOf(keep).getNextStartedActivity());
    }

    @Test
    public void contactsOpenAnAppsLinkOnlyWhenItIsInstalledElseItsStorePage() {
        KeepActivity keep = contacts();
        row(keep.recyclerView, 1, R.id.copy).performClick();
        // With Telegram not installed, a toast says so and the store page for its package opens.
        assertEquals("The app is not installed", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(keep).getNextStartedActivity().getDataString().endsWith("id=org.telegram.messenger"));

        shadowOf(keep.getPackageManager()).installPackage(new PackageInfo() {{
            packageName = "org.telegram.messenger";
        }});
        // A new screen is built after the install, so it checks the installed state again and
        // opens the server's telegram page.
        KeepActivity again = contacts();
        row(again.recyclerView, 1, R.id.copy).performClick();
        assertEquals(server.url() + "page/telegram", shadowOf(again).getNextStartedActivity().getDataString());
    }

    @Test
    public void feedbackNeedsNameEmailAndTextThenIsSentAndTheFormCloses() {
        SuggestionActivity form = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        form.edit_name.setText("Ann");
        form.edit_suggestion.setText("More tasks please");
        // The email is still empty, so the form refuses, shows the toast and stays open.
        form.button.performClick();
        assertEquals("Please fill in your name, email and suggestion", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        form.edit_email.setText("ann@moneys.invalid");
        form.button.performClick();
        idleUntil(form::isFinishing);
        assertEquals("Thank you for your feedback!", ShadowToast.getTextOfLatestToast());
        // The server received one entry with the email and text typed; the name is not checked
        // here.
        assertEquals("ann@moneys.invalid", server.feedback().get(0).get("email"));
        assertEquals("More tasks please", server.feedback().get(0).get("content"));
        idleUntil(() -> server.operations().contains("38:0"));
    }

    @Test
    public void feedbackThatFailsShowsTheErrorAndCloses() {
        SuggestionActivity form = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        // The server stops after the form is built, so the send fails; the form still closes with
        // the failure toast.
        server.stop();
        form.edit_name.setText("Ann");
        form.edit_email.setText("ann@moneys.invalid");
        form.edit_suggestion.setText("Hello");
        form.button.performClick();
        idleUntil(form::isFinishing);
        assertEquals("Sending failed, please try again later", ShadowToast.getTextOfLatestToast());
    }

    private static Intent page(String url, int id) {
        return new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", url).putExtra("title", "Tips").putExtra("id", id);
    }

    @Test
    public void aWebPageClaimsItsRewardOnceItsTimeIsUp() {
        float before = server.balance();
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class, page(server.url() + "page/tips", 1));
        WebActivity web = controller.get();
        // Set before setup, so the activity schedules on this timer. schedule checks the 15000 ms
        // delay and runs the task at once, so the reward comes without waiting.
        web.timer = new Timer() {
            @Override
            public void schedule(TimerTask task, long delay) {
                assertEquals(15000, delay);
                super.schedule(task, 0);
            }
        };
        controller.setup();
        assertEquals("Tips", web.titlebar.getText().toString());
        assertEquals(server.url() + "page/tips", shadowOf(web.mWebView).getLastLoadedUrl());
        idleUntil(() -> "Reward received!".equals(ShadowToast.getTextOfLatestToast()));
        // The tips page is worth 10 points.
        assertEquals(before + 10, server.balance(), 0.001);
    }

    @Test
    public void aWebPageClosedBeforeItsTimeIsUpClaimsNothing() {
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class, page(server.url() + "page/tips", 1));
        boolean[] cancelled = {false};
        // Records whether the activity cancels its timer; the real cancel still runs, so the task
        // never fires.
        controller.get().timer = new Timer() {
            @Override
            public void cancel() {
                cancelled[0] = true;
                super.cancel();
            }
        };
        controller.setup();
        // Back is pressed, then the activity is taken down. The test only needs cancel to have run
        // at some point.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        assertTrue(cancelled[0]);
    }

    @Test
    public void leavingAWebPageBeforeTheRewardAsksFirst() {
        WebActivity web = Robolectric.buildActivity(WebActivity.class, page(server.url() + "page/tips", 1)).setup().get();
        // Back before the reward asks first. The negative button keeps the page open; the positive
        // button closes it and drops the timer.
        web.back(null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(web.isFinishing());
        web.back(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing());
        assertNull(web.timer);

        // An empty url closes the page at once.
        WebActivity none = Robolectric.buildActivity(WebActivity.class, page("", 1)).setup().get();
        assertTrue(none.isFinishing());
        none.timer.cancel(); // scheduled even so; it would claim the reward during a later test
    }
}
