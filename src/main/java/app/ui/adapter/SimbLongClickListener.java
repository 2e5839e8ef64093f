/*
 * A long-press handler for Simb rows. It only null-checks the adapter's onItemClickListener and
 * throws NullPointerException when that listener is absent.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlavik.moneys.adapter.SimbAdapter;

import java.util.Objects;

public final class SimbLongClickListener implements View.OnLongClickListener  {
    public final SimbAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public SimbLongClickListener(SimbAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        Objects.requireNonNull(adapter.onItemClickListener);
        // Returning false leaves the long press unconsumed, so the view's ordinary click handling
        // is not suppressed.
        return false;
    }
}
