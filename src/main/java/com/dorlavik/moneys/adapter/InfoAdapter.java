/*
 * Binds each OfferBean to a tile showing the award as "+" and the number, with the icon loaded by
 * Glide into img_activity. Taps on that image go to the child-click listener.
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

public class InfoAdapter extends BaseQuickAdapter<OfferBean, BaseViewHolder> {

    public Context mContext;

    public InfoAdapter(Context context, int layoutResId, @Nullable List<OfferBean> datas) {
        super(layoutResId, datas);
        mContext = context;
        addChildClickViewIds(R.id.img_activity);
    }
    @Override
    public void convert(@NonNull BaseViewHolder helper, OfferBean item) {
        helper.setText(R.id.lockHintText1, "+"+item.award);
        // Rows are reused, so the award text is made visible and the state text hidden on every
        // bind.
        helper.setVisible(R.id.lockHintText1,true);
        helper.setVisible(R.id.stateText,false);
        RequestOptions options = new RequestOptions().placeholder(R.drawable.home_offer_icon).centerCrop().priority(Priority.HIGH);
        // Uses the same offer placeholder and centre-crop as HrefAdapter, but loads into the
        // tile's main image.
        Glide.with(mContext).load(item.icon_url).apply(options).transition(DrawableTransitionOptions.withCrossFade()).into((ImageView)helper.getView(R.id.img_activity));
    }
}
