/*
 * Maps the checked radio button onto CashActivity.payMethod, the value that CashSubmitListener
 * sends as receiver_way.
 */
package app.ui.click;

import android.widget.RadioGroup;

import com.dorlavik.moneys.R;
import com.dorlavik.moneys.activity.CashActivity;

public final class CashPayMethodListener implements RadioGroup.OnCheckedChangeListener {
    public final CashActivity activity;

    public CashPayMethodListener(CashActivity cashActivity) {
        this.activity = cashActivity;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Only the paypal and pika ids change payMethod; any other id, including -1 when the group
        // is cleared, leaves the previous value.
        if (checkedId != R.id.paypal) {
            if (checkedId == R.id.pika) {
                activity.payMethod = "Payoneer";
            }
        } else {
            activity.payMethod = "PayPal";
        }
    }
}
