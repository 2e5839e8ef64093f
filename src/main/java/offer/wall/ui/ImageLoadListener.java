/*
 * Receives image-loading events for one attachment view. On success it adds that view to the
 * activity's attachments layout and recomputes whether the submit button is enabled. On failure it
 * shows a toast and adds nothing. Started and cancelled events are ignored.
 */
package offer.wall.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.offertoro.sdk.R;
import com.offertoro.sdk.ui.activity.MissingActivity;
import com.offertoro.sdk.ui.view.AttachedImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageLoadListener implements ImageLoadingListener
{
  public final MissingActivity activity;
  public final AttachedImageView view;

  public ImageLoadListener(MissingActivity missingActivity, AttachedImageView attachedImageView) {
    activity = missingActivity;
    view = attachedImageView;
  }

  @Override
  public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
    // This adds the stored attachment view, not the view argument passed by the loader, which the
    // field name shadows.
    activity.attachmentsLayout.addView(this.view);
    activity.submitButton.setEnabled(MissingActivity.canSubmit(activity));
  }

  @Override
  public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    Toast.makeText(activity, activity.getString(R.string.could_not_attach_image), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onLoadingStarted(String imageUri, View view) {
  }

  @Override
  public void onLoadingCancelled(String imageUri, View view) {
  }
}
