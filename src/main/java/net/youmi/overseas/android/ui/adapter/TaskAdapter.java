/*
 * Binds a list of Task items to offer rows showing name, content and coin text, plus a logo loaded
 * with Glide that uses one drawable as both placeholder and error image. Each bind installs a
 * click listener built from the adapter and that task. Only the first row shows its top-margin
 * view, and a null list gives zero rows.
 */
package net.youmi.overseas.android.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.youmi.overseas.android.R;

import sdk.offers.core.base.data.model.Task;
import sdk.offers.core.common.ui.listener.OfferClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class TaskAdapter extends RecyclerView.Adapter {
    public List<Task> items;
    /**
     * Not assigned anywhere in this class.
     */
    public OfferListener offerListener;

    public interface OfferListener
    {
        void showTaskDetailDialog(Task task);
    }

    /**
     * Keeps the list reference as given; a null list is allowed because getItemCount treats it as
     * empty.
     */
    public TaskAdapter(List<Task> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TaskViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_youmi_offer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        TaskViewHolder taskViewHolder = (TaskViewHolder) holder;
        Task offer = items.get(position);

        taskViewHolder.nameView.setText(offer.getName());
        taskViewHolder.contentView.setText(offer.getContent());
        taskViewHolder.coinView.setText(offer.getCoin());

        Context context = taskViewHolder.itemView.getContext();
        RequestBuilder<Drawable> request = Glide.with(context).load(offer.getLogoUrl());
        // The same image serves as placeholder and error, so a logo that fails to load looks like
        // one still loading.
        int loadingImage = R.mipmap.ic_loading_default;
        request.placeholder(loadingImage).error(loadingImage).into(taskViewHolder.logoView);

        // A new listener per bind, so a recycled row never keeps the previous row's task.
        taskViewHolder.itemView.setOnClickListener(new OfferClickListener(this, offer));
        // Both branches set visibility because holders are recycled, so a holder that once showed
        // row 0 would otherwise keep the gap at another position.
        if (position == 0)
            taskViewHolder.topMarginView.setVisibility(View.VISIBLE);
        else
            taskViewHolder.topMarginView.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class TaskViewHolder extends RecyclerView.ViewHolder {
        public final ImageView logoView;
        public final TextView nameView;
        public final TextView contentView;
        public final TextView coinView;
        public final View topMarginView;

        public TaskViewHolder(@NonNull View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.iv_offer_logo);
            nameView = itemView.findViewById(R.id.tv_offer_name);
            contentView = itemView.findViewById(R.id.tv_offer_content);
            coinView = itemView.findViewById(R.id.tv_offer_coin);
            topMarginView = itemView.findViewById(R.id.view_top_margin);
        }
    }
}
