package offer.wall.sdk.ui.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over items: changes are made under lock, then shown when notifyOnChange is set.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
  /**
   * Guards swaps of items and originalItems.
   */
  public final Object lock = new Object();
  /**
   * The full list while a filter shows only part of it in items; null when unfiltered.
   */
  public ArrayList<T> originalItems;
  public List<T> items = new ArrayList<>();
  public boolean notifyOnChange = true;

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public T getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The row id is its position, so ids shift when rows move.
    return position;
  }
}
