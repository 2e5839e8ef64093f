/*
 * A long-press handler for Payset rows that only checks that the adapter's onItemClickListener is
 * non-null, and throws NullPointerException otherwise.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlavik.moneys.adapter.PaysetAdapter;

import java.util.Objects;

public final class PaysetLongClickListener implements View.OnLongClickListener {
    public final PaysetAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public PaysetLongClickListener(PaysetAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        Objects.requireNonNull(adapter.onItemClickListener);
        // Returning false leaves the long press unconsumed, so the view may still deliver a normal
        // click afterwards.
        return false;
    }
}
