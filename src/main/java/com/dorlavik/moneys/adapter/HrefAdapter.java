/*
 * Binds each OfferBean to a list row: the award with a plus sign, the title and description as
 * text, and an icon loaded from a URL with Glide. Taps on the row's RelativeLayout child go to the
 * adapter's child-click listener.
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
import com.dorlavik.moneys.bean.OfferBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class HrefAdapter extends BaseQuickAdapter<OfferBean, BaseViewHolder> {

    public Context mContext;

    public HrefAdapter(Context context, int layoutResId, @Nullable List<OfferBean> datas) {
        super(layoutResId, datas);
        mContext = context;
        // Registering this id is what lets BaseQuickAdapter send taps on that view to the
        // child-click listener.
        addChildClickViewIds(R.id.RelativeLayout);
    }
    @Override
    public void convert(@NonNull BaseViewHolder helper, OfferBean item) {
        // The award is joined after "+", so an award of 50 shows as "+50".
        helper.setText(R.id.Earning, "+"+item.award);
        helper.setText(R.id.title,item.title);
        helper.setText(R.id.content,item.description);
        // The placeholder shows until the image loads. Glide fades the loaded image in,
        // centre-cropped, at high fetch priority.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.home_offer_icon).centerCrop().priority(Priority.HIGH);
        Glide.with(mContext).load(item.icon_url).apply(options).transition(DrawableTransitionOptions.withCrossFade()).into((ImageView)helper.getView(R.id.person_icon));
    }
}
