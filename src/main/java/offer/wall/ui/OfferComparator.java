package offer.wall.ui;

import com.offertoro.sdk.ui.activity.UserInfoActivity;

import java.util.Comparator;

import offer.wall.sdk.model.Offer;

// sorts offers in descending order; falls back to -1 when the values can't be compared
public class OfferComparator implements Comparator {
  public OfferComparator(UserInfoActivity.UserInfoListener userInfoListener) {
  }

  /**
   * Compares offer2 to offer1 so higher payouts come first. Any failure, such as a null payout,
   * returns -1, which can make the ordering inconsistent.
   */
  public int compare(Object obj, Object obj2) {
    Offer offer1 = (Offer) obj;
    Offer offer2 = (Offer) obj2;
    int i = -1;
    try {
      i = offer2.payout.compareTo(offer1.payout);
    } catch (Exception e) {
    }
    return i;
  }
}
