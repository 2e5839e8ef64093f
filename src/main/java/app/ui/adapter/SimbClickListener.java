/*
 * A click handler for Simb rows. It stores the adapter, holder and position, but on click it only
 * asserts that the adapter's onItemClickListener is non-null; no selection is forwarded.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlavik.moneys.adapter.SimbAdapter;

import java.util.Objects;

public final class SimbClickListener implements View.OnClickListener  {
    public final SimbAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final int position;
    public SimbClickListener(SimbAdapter adapter, RecyclerView.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Objects.requireNonNull(adapter.onItemClickListener);
    }
}
