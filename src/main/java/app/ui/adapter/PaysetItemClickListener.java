/*
 * A click handler that behaves like the Payset row click listener: it passes the holder's item
 * view and the stored position to onNominalSelected on the adapter's onItemClickListener.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlavik.moneys.adapter.PaysetAdapter;

public final class PaysetItemClickListener implements View.OnClickListener  {
    public final PaysetAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final int position;
    public PaysetItemClickListener(PaysetAdapter adapter, RecyclerView.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // itemView is read from the holder at click time, while position was fixed when this
        // listener was built.
        adapter.onItemClickListener.onNominalSelected(holder.itemView, position);
    }
}
