package offer.wall.sdk.network.task;

/**
 * The missing-offer form's requests.
 */
public class MissingRequest {

  /**
   * Holds the form's screen for the request's callbacks.
   */
  public interface ActivityCallback {
  }
}
