/*
 * Shows offers as two-line rows, with setOffers replacing the whole list and currency labelling
 * each payout.
 */
package offer.wall.sdk.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import offer.wall.sdk.model.Offer;

/**
 * Rows of offers: the name, then the offer's id and payout in the currency.
 */
public class ProfileAdapter extends BaseListAdapter<Offer> {
  public String currency;

  public void setOffers(ArrayList<Offer> offers) {
    synchronized (lock) {
      // Copies the list, so later changes to the caller's list do not reach the rows.
      items = new ArrayList<>(offers);
    }
    // Notifies outside the lock, on the caller's thread.
    if (notifyOnChange) {
      notifyDataSetChanged();
    }
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View row = convertView != null ? convertView
        : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
    // Offer 7 paying 2.5 in "coins" reads "#7  2.5 coins" under its name.
    Offer offer = getItem(position);
    ((TextView) row.findViewById(android.R.id.text1)).setText(offer.name);
    ((TextView) row.findViewById(android.R.id.text2)).setText("#" + offer.id + "  " + offer.payout + " " + currency);
    return row;
  }
}
