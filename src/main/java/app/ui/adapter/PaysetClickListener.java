/*
 * A click handler for a Payset row that forwards the row's item view and stored position to
 * onNominalSelected on the adapter's onItemClickListener.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlavik.moneys.adapter.PaysetAdapter;

public final class PaysetClickListener implements View.OnClickListener {
    public final PaysetAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    /**
     * This index is fixed at construction. If the adapter's onItemClickListener is null, onClick
     * throws NullPointerException.
     */
    public final int position;
    public PaysetClickListener(PaysetAdapter adapter, RecyclerView.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The listener receives the position captured at
        // bind time.
        adapter.onItemClickListener.onNominalSelected(holder.itemView, position);
    }
}
