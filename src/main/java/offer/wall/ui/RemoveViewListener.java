/*
 * When a removal animation ends, takes the attachment view out of the activity's attachments
 * layout and recomputes the submit button's enabled state.
 */
package offer.wall.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.offertoro.sdk.ui.activity.MissingActivity;
import com.offertoro.sdk.ui.view.AttachedImageView;

public class RemoveViewListener extends AnimatorListenerAdapter {
  public final MissingActivity activity;
  public final AttachedImageView view;

  public RemoveViewListener(MissingActivity missingActivity, AttachedImageView attachedImageView) {
    activity = missingActivity;
    view = attachedImageView;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    // If the layout is gone by the time the animation ends, both steps are skipped and the submit
    // button is left unchanged.
    if (activity.attachmentsLayout != null) {
      activity.attachmentsLayout.removeView(view);
      activity.submitButton.setEnabled(MissingActivity.canSubmit(activity));
    }
  }
}
