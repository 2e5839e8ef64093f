/*
 * Click handler that dismisses the wall activity's dialog, looking the dialog up on the stored
 * activity at click time.
 */
package offer.wall.ui;

import android.view.View;

import com.offertoro.sdk.ui.activity.OfferToroWallActivity;

public class DismissClickListener implements View.OnClickListener {
  public final OfferToroWallActivity activity;

  public DismissClickListener(OfferToroWallActivity offerToroWallActivity) {
    activity = offerToroWallActivity;
  }

  @Override
  public void onClick(View view) {
    activity.dialog.dismiss();
  }
}
