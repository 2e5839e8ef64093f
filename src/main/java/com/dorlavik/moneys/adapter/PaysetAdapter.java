/*
 * RecyclerView adapter that shows one row per amount in a MokenBean, with its dollar value, its
 * point cost and a withdraw button. Each row's click listeners go to helper classes that get this
 * adapter, the holder and the position. Those listeners are attached only when onItemClickListener
 * is already set at bind time.
 */
package com.dorlavik.moneys.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlavik.moneys.R;
import com.dorlavik.moneys.bean.MokenBean;

import app.ui.adapter.PaysetClickListener;
import app.ui.adapter.PaysetItemClickListener;
import app.ui.adapter.PaysetLongClickListener;

public class PaysetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds both the amounts and the rate; the row count is the size of its amount list.
     */
    public MokenBean mokenBean;
    /**
     * Must be set before rows bind. Rows bound while it is null get no click, button or long-click
     * listeners.
     */
    public OnItemClickListener onItemClickListener;

    private Context mContext;



    public PaysetAdapter(Context mContext,MokenBean m) {
        this.mContext = mContext;
        mokenBean = m;

    }

    @Override
    public int getItemCount() {
        return mokenBean.getNominals().size();
    }

    @SuppressLint({"ResourceAsColor", "SetTextI18n"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PaysetViewHolder viewHolder = (PaysetViewHolder) holder;

        // Example: amount 1.5 with rate 100 shows "1.5$", and a rate text of "150.0" followed by
        // the points string, because rate*money is a float.
        float money = mokenBean.getNominals().get(position);
        viewHolder.titleText.setText(money+"$");
        viewHolder.iconView.setImageResource(R.drawable.screens_payset_icon);
        int  rate  = mokenBean.getRate();
        viewHolder.rateText.setText(rate*money+mContext.getString(R.string.screens_points));
        viewHolder.actionButton.setText(mContext.getString(R.string.screens_withdraw));
        // Every row but the last shows the divider.
        if (position != mokenBean.getNominals().size()-1) {
            viewHolder.divider.setVisibility(View.VISIBLE);
        } else {
            viewHolder.divider.setVisibility(View.GONE);
        }

        // Listeners are set on every bind, so a recycled row always carries the position it is
        // showing now.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new PaysetClickListener(this,holder,position));
            viewHolder.actionButton.setOnClickListener(new PaysetItemClickListener(this,holder,position));
            holder.itemView.setOnLongClickListener(new PaysetLongClickListener(this,holder));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.screens_payset_item, parent, false);
        return new PaysetViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * Callback for a chosen amount, given the tapped view and the row position.
     */
    public interface OnItemClickListener {
        void onNominalSelected(View view, int position);
    }

    /**
     * Caches one row's views so binding doesn't look them up again. setTag(this) lets code that
     * only has the item view get back to its holder.
     */
    public static class PaysetViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView iconView;
        public TextView rateText;
        public Button actionButton;
        public View divider;


        public PaysetViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.item_ms_name);
            LinearLayout mItemLayout = itemView.findViewById(R.id.itemLinear);
            iconView = itemView.findViewById(R.id.iv_icon1);
            rateText = itemView.findViewById(R.id.item_right);
            divider = itemView.findViewById(R.id.item_divider);
            actionButton = itemView.findViewById(R.id.audit);
            itemView.setTag(this);
        }
    }




}
