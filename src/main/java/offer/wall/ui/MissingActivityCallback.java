/*
 * Holds a MissingActivity for MissingRequest to call back into; it declares no methods of its own.
 */
package offer.wall.ui;

import com.offertoro.sdk.ui.activity.MissingActivity;

import offer.wall.sdk.network.task.MissingRequest;

public class MissingActivityCallback implements MissingRequest.ActivityCallback {
  public final MissingActivity activity;
  public MissingActivityCallback(MissingActivity missingActivity) {
    activity = missingActivity;
  }
}
