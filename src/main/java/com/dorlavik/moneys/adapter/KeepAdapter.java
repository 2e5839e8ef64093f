/*
 * Binds each TouchBean to a row showing its title, its contact_way value and an icon loaded with
 * Glide. Taps on the row's copy view go to the child-click listener.
 */
package com.dorlavik.moneys.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.dorlavik.moneys.R;
import com.dorlavik.moneys.bean.TouchBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class KeepAdapter extends BaseQuickAdapter<TouchBean, BaseViewHolder> {

    public Context mContext;

    public KeepAdapter(Context context, int layoutResId, @Nullable List<TouchBean> datas) {
        super(layoutResId, datas);
        mContext = context;
        // Only the copy view is registered, so taps elsewhere in the row aren't reported as child
        // clicks.
        addChildClickViewIds(R.id.copy);
    }
    @Override
    public void convert(@NonNull BaseViewHolder helper, TouchBean item) {
        helper.setText(R.id.task_name,item.title);
        helper.setText(R.id.number,item.contact_way);
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.screens_contact_icon).priority(Priority.HIGH);
        // The contact placeholder shows until iconUrl loads; the loaded image fades in,
        // centre-cropped.
        Glide.with(mContext).load(item.iconUrl).apply(options).transition(DrawableTransitionOptions.withCrossFade()).into((ImageView)helper.getView(R.id.task_icon));
    }
}
