/*
 * RecyclerView adapter that shows one withdrawal record per row: amount with "$", phone, state and
 * creation time. It reuses the payset row layout and its view ids. Click and long-click helpers
 * are attached only when onItemClickListener is set at bind time.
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
import com.dorlavik.moneys.bean.WinBean;

import app.ui.adapter.SimbClickListener;
import app.ui.adapter.SimbLongClickListener;

public class SimbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the records; the row count is the size of its data list.
     */
    public WinBean winBean;
    /**
     * Its interface has no methods, so its only effect is whether it is null: non-null turns on
     * the row listeners.
     */
    public OnItemClickListener onItemClickListener;

    private Context mContext;



    public SimbAdapter(Context mContext, WinBean w) {
        this.mContext = mContext;
        winBean = w;

    }

    @Override
    public int getItemCount() {
        return winBean.getData().size();
    }

    @SuppressLint({"ResourceAsColor"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SimbViewHolder viewHolder = (SimbViewHolder) holder;

        // The amount is joined with "$", so 2.5 shows as "2.5$".
        viewHolder.amountText.setText(winBean.getData().get(position).getAmount()+"$");
        viewHolder.iconView.setImageResource(R.drawable.screens_history_icon);
        viewHolder.phoneText.setText(winBean.getData().get(position).getPhone());
        // The state button and time text are made visible on every bind, because the shared row
        // layout may hide them.
        viewHolder.stateButton.setVisibility(View.VISIBLE);
        viewHolder.stateButton.setText(winBean.getData().get(position).getState());


        viewHolder.createdAtText.setVisibility(View.VISIBLE);
        viewHolder.createdAtText.setText(winBean.getData().get(position).getCreated_at());

        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new SimbClickListener(this,holder,position));
            holder.itemView.setOnLongClickListener(new SimbLongClickListener(this,holder));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the same row layout as PaysetAdapter; the holder maps item_right to the phone
        // and audit to the state.
        View view = LayoutInflater.from(mContext).inflate(R.layout.screens_payset_item, parent, false);
        return new SimbViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener {
    }

    /**
     * Maps the shared layout's ids to the history fields and tags the item view with itself so
     * code that only has the view can reach the holder.
     */
    public static class SimbViewHolder extends RecyclerView.ViewHolder {
        public TextView amountText;
        public ImageView iconView;
        public TextView phoneText;
        public Button  stateButton;
        public TextView createdAtText;


        public SimbViewHolder(@NonNull View itemView) {
            super(itemView);
            amountText = itemView.findViewById(R.id.item_ms_name);
            LinearLayout mItemLayout = itemView.findViewById(R.id.itemLinear);
            iconView = itemView.findViewById(R.id.iv_icon1);
            phoneText = itemView.findViewById(R.id.item_right);
            stateButton = itemView.findViewById(R.id.audit);
            createdAtText = itemView.findViewById(R.id.history_time);
            itemView.setTag(this);
        }
    }




}
