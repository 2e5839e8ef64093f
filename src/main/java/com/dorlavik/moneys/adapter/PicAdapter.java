/*
 * Shows each TouchBean as a single icon loaded with Glide. No child views are registered for
 * clicks, so only whole-item clicks through setOnItemClickListener apply.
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

public class PicAdapter extends BaseQuickAdapter<TouchBean, BaseViewHolder> {

    public Context mContext;

    public PicAdapter(Context context, int layoutResId, @Nullable List<TouchBean> datas) {
        super(layoutResId, datas);
        mContext = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TouchBean item) {
        // The contact placeholder shows until iconUrl loads; the image is centre-cropped and fades
        // in.
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.screens_contact_icon).priority(Priority.HIGH);
        Glide.with(mContext).load(item.iconUrl).apply(options).transition(DrawableTransitionOptions.withCrossFade()).into((ImageView)helper.getView(R.id.icon));

    }
}
