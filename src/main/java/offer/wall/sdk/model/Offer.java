package offer.wall.sdk.model;

/**
 * One offer of the wall; the url holds "[USER_ID]" for the user's id.
 */
public class Offer {
  public long id;
  public String name;
  /**
   * Boxed, so it may be null; the parser always sets it.
   */
  public Double payout;
  public String url;
}
