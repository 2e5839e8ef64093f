package offer.wall.sdk.tracking;

import android.util.Log;

import offer.task.OfferSubmitTask;
import offer.wall.sdk.model.type.WallType;

/**
 * The wall's problem reports, written to the log.
 */
public class Tracker {
  private static Tracker instance;

  public static synchronized Tracker getInstance() {
    if (instance == null) {
      instance = new Tracker();
    }
    return instance;
  }

  public void reportParseError(WallType wallType, String url, String body) {
    // The whole body goes into the log, however long it is.
    Log.e("Tracker", "unreadable reply on " + wallType + " from " + url + ": " + body);
  }

  /**
   * The missing-offer form's submit listener.
   */
  public interface SubmitHandler extends OfferSubmitTask.SubmitListener {
  }
}
