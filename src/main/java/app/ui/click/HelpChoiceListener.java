/*
 * Stores the index the user picks in HelpActivity.choice, replacing any earlier pick. which is the
 * item position for choice-list taps and a negative BUTTON_ constant for dialog buttons.
 */
package app.ui.click;

import android.content.DialogInterface;

import com.dorlavik.moneys.activity.HelpActivity;

public final class HelpChoiceListener implements DialogInterface.OnClickListener {
    public final HelpActivity activity;

    public HelpChoiceListener(HelpActivity helpActivity) {
        this.activity = helpActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.choice = which;
    }
}
