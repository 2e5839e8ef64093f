/*
 * Robolectric tests of the withdraw flow. WinkActivity lists payout amounts and, for an amount the
 * balance covers, opens a pay-method dialog. The dialog starts CashActivity, which needs an
 * account, pays through the local AppServer and shows the reply; the payout then appears in
 * WinkActivity's history. setUp logs in, stores the login under FG6Y643R, "600" under G4T53FF and
 * the GH6YT54TR4 flag, and gives the server a balance of 600. The withdraw() and cashOut() helpers
 * chain: cashOut builds the withdraw screen, clicks an amount row and a dialog button, and returns
 * the CashActivity intent.
 */
package com.dorlavik.moneys.activity;

import static com.dorlavik.moneys.AppTestSupport.idleUntil;
import static com.dorlavik.moneys.activity.SettingScreensTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlavik.moneys.AppTestSupport;
import com.dorlavik.moneys.R;
import com.dorlavik.moneys.app.SelfApplication;
import com.dorlavik.moneys.bean.TouchBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.settings.PrefStore;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    private AppServer server;

    /** SelfApplication keeps the first Application it sees; each test here starts another one. */
    @After
    public void tearDown() {
        SelfApplication.instance = null;
    }

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        // "600" matches the server balance set next, so a 500-point amount is covered and a
        // 1000-point one is not.
        PrefStore.INSTANCE.prefs.edit().putString("FG6Y643R", server.login("me@moneys.invalid"))
                .putString("G4T53FF", "600").putBoolean("GH6YT54TR4", true).commit();
        server.setBalance(600);
    }

    private static WinkActivity withdraw() {
        WinkActivity wink = Robolectric.buildActivity(WinkActivity.class).setup().get();
        // The three adapters are filled by async loads, so the screen is returned only once all of
        // them exist.
        idleUntil(() -> wink.paysetAdapter != null && wink.simbAdapter != null && wink.picAdapter != null);
        return wink;
    }

    /** Picks the amount at the position on the withdraw screen, then the pay-method button. */
    private static Intent cashOut(int amount, int button) {
        WinkActivity wink = withdraw();
        // amount is a row position in Payouts_rel, not a sum. row() finds the R.id.audit view in
        // that row, and a click on it opens the pay-method dialog.
        row(wink.Payouts_rel, amount, R.id.audit).performClick();
        // The latest dialog is the pay-method choice, and the button picks the cash-out type.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        return shadowOf(wink).getNextStartedActivity();
    }

    @Test
    public void theWithdrawScreenListsAmountsAndOpensTheChoiceForAnAmountTheBalanceCovers() {
        WinkActivity wink = withdraw();
        // There are four amounts and four pictures, but no history rows before any payout.
        assertEquals(4, wink.paysetAdapter.getItemCount());
        assertEquals(View.VISIBLE, wink.Payouts_text.getVisibility());
        assertEquals(4, wink.picAdapter.getItemCount());
        assertEquals(0, wink.simbAdapter.getItemCount());

        // Position 3 costs 1000 points, more than the 600 balance, so only a toast appears.
        row(wink.Payouts_rel, 3, R.id.audit).performClick(); // 10$ = 1000 points
        assertEquals("Insufficient balance", ShadowToast.getTextOfLatestToast());
        row(wink.Payouts_rel, 2, R.id.audit).performClick(); // 5$ = 500 points
        Dialog choice = ShadowDialog.getLatestDialog();
        assertTrue(choice.isShowing());
        assertEquals(4, ((RecyclerView) choice.findViewById(R.id.top_contact_dialog)).getAdapter().getItemCount());
        // The server log holds "28:1000" and "28:500", one for each clicked amount, the refused
        // one included.
        idleUntil(() -> server.operations().containsAll(java.util.List.of("28:1000", "28:500")));

        // btn_alipay starts CashActivity with value 5, type 0 and four TouchBeans, and dismisses
        // the dialog.
        choice.findViewById(R.id.btn_alipay).performClick();
        Intent cash = shadowOf(wink).getNextStartedActivity();
        assertEquals(CashActivity.class.getName(), cash.getComponent().getClassName());
        assertEquals(5f, cash.getFloatExtra("value", 0), 0);
        assertEquals(0, cash.getIntExtra("type", -1));
        assertEquals(4, cash.<TouchBean>getParcelableArrayListExtra("data").size());
        assertFalse(choice.isShowing());

        // bar_rule opens a dialog titled "Withdrawal rules".
        wink.bar_rule.performClick();
        assertEquals("Withdrawal rules", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView2)).getText());
    }

    @Test
    public void aCashOutNeedsTheAccountThenPaysAndShowsTheReplyAndTheHistory() {
        // Position 2 (500 points) with btn_alipay gives the type-0 screen, where select_pay is
        // hidden and the method is typed into pay_method.
        CashActivity cash = Robolectric.buildActivity(CashActivity.class, cashOut(2, R.id.btn_alipay)).setup().get();
        assertEquals(View.GONE, cash.select_pay.getVisibility());
        cash.pay_method.setText("Wise");
        // With the method filled in but no account, the click stops at a toast.
        cash.sure_button.performClick();
        assertEquals("Please enter your account", ShadowToast.getTextOfLatestToast());

        // more_info reveals other_info, which holds the account field.
        cash.more_info.performClick();
        assertEquals(View.VISIBLE, cash.other_info.getVisibility());
        cash.pay_account.setText("ann@wise.invalid");
        cash.sure_button.performClick();
        // The result dialog appears once the server's reply ("ok") arrives.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog reply = ShadowDialog.getLatestDialog();
        assertEquals("ok", ((TextView) reply.findViewById(R.id.screens_result_msg)).getText().toString());
        // A tap on a contact (the support code) copies it and closes the screen.
        row(reply.findViewById(R.id.screens_result_contacts), 0, R.id.icon).performClick();
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
        assertFalse(reply.isShowing());
        assertTrue(cash.isFinishing());
        assertEquals("Wise", cash.payMethod);
        // payMethod comes from the typed text. The balance drops from 600 to 100 by the 500 points
        // of position 2, and the server then logs "29:0".
        assertEquals(100, server.balance(), 0.001);
        idleUntil(() -> server.operations().contains("29:0"));

        // A fresh withdraw screen shows the history, with the account in the first row.
        WinkActivity wink = withdraw();
        assertEquals(View.VISIBLE, wink.History_text.getVisibility());
        assertEquals("ann@wise.invalid", ((TextView) row(wink.History_rel, 0, R.id.item_right)).getText().toString());
    }

    @Test
    public void aCashOutOfTheSecondTypeTakesThePayMethodFromTheRadioGroup() {
        // Position 0 with btn_paytm gives the screen where all_pay is hidden and the method comes
        // from the pay_way radio group. The default is PayPal, and checking R.id.pika makes it
        // Payoneer. The balance goes from 600 to 550, so position 0 costs 50 points.
        CashActivity cash = Robolectric.buildActivity(CashActivity.class, cashOut(0, R.id.btn_paytm)).setup().get();
        assertEquals(View.GONE, cash.all_pay.getVisibility());
        assertEquals("PayPal", cash.payMethod);
        cash.pay_way.check(R.id.pika);
        assertEquals("Payoneer", cash.payMethod);
        cash.pay_account.setText("ann@payoneer.invalid");
        cash.sure_button.performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog().isShowing());
        assertEquals(550, server.balance(), 0.001);
    }
}
