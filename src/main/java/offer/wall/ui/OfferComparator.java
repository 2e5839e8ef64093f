package offer.wall.ui;

import com.offertoro.sdk.ui.activity.UserInfoActivity;

import java.util.Comparator;

import offer.wall.sdk.model.Offer;

// sorts offers in descending order of payout; offers without a payout go last
public class OfferComparator implements Comparator {
  public OfferComparator(UserInfoActivity.UserInfoListener userInfoListener) {
  }

  /**
   * Compares offer2 to offer1 so higher payouts come first; a null payout ranks below any other.
   */
  public int compare(Object first, Object second) {
    Offer offer1 = (Offer) first;
    Offer offer2 = (Offer) second;
    int i = -1;
    try {
      i = Comparator.nullsFirst(Comparator.<Double>naturalOrder()).compare(offer2.payout, offer1.payout);
    } catch (Exception e) {
    }
    return i;
  }
}
