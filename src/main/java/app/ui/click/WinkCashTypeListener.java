/*
 * Opens CashActivity from a WinkActivity dialog with the float amount as value, type 0, and the
 * activity's mTouchBeanList as data in a Bundle, then dismisses the dialog.
 */
package app.ui.click;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorlavik.moneys.activity.CashActivity;
import com.dorlavik.moneys.activity.WinkActivity;

import java.util.ArrayList;

public final class WinkCashTypeListener implements View.OnClickListener {
    public final WinkActivity activity;
    public final Dialog dialog;
    public final float amount;

    public WinkCashTypeListener(WinkActivity winkActivity, float amount, Dialog dialog) {
        this.activity = winkActivity;
        this.amount = amount;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intent intent = new Intent(activity, CashActivity.class);
        intent.putExtra("value", amount);
        // This type value is the only difference from WinkCashNavListener, which sends 1.
        intent.putExtra("type", 0);
        Bundle bundle = new Bundle();
        // mTouchBeanList has to be an ArrayList of Parcelable items at runtime, or the cast throws
        // ClassCastException.
        bundle.putParcelableArrayList("data", (ArrayList) activity.mTouchBeanList);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
