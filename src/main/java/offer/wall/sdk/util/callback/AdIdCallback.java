package offer.wall.sdk.util.callback;

/**
 * Called once per fetch, on the main thread.
 */
public interface AdIdCallback {

  /**
   * Gets the advertising id, or null when there is none.
   */
  void onResult(String adId);
}
