/*
 * Binds each LinkBean to a row with its title, description, award and an image loaded with Glide.
 * It also picks one of two rating backgrounds at random. Taps on the always-visible h5_sign view
 * go to the child-click listener.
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
import com.dorlavik.moneys.bean.LinkBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import java.util.Random;

public class HrefH5Adapter extends BaseQuickAdapter<LinkBean, BaseViewHolder> {

    public Context mContext;
    public HrefH5Adapter(Context context, int layoutResId, @Nullable List<LinkBean> datas) {
        super(layoutResId, datas);
        mContext = context;
        addChildClickViewIds(R.id.h5_sign);
    }
    @Override
    public void convert(@NonNull BaseViewHolder helper, LinkBean item) {
        helper.setText(R.id.title,item.title);
        helper.setText(R.id.content,item.desc);
        // Adding "" turns the award into text, so setText takes it as a string and not as a
        // resource id.
        helper.setText(R.id.h5_credits, item.award+"");
        helper.setVisible(R.id.h5_sign,true);
        // A new Random on each bind picks the rating image. nextInt(10) returns 0 to 9 and only 6
        // to 9 are above 5, so about 4 rows in 10 get rating1 and the rest get rating2. The pick
        // is redrawn whenever a row is rebound, so a row's rating can change while the list
        // scrolls.
        Random random = new Random();
        if (random.nextInt(10)>5){
            helper.setBackgroundResource(R.id.rating,R.drawable.home_h5_rating1);
        }else{
            helper.setBackgroundResource(R.id.rating,R.drawable.home_h5_rating2);
        }
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.home_h5_icon).priority(Priority.HIGH);

        Glide.with(mContext).load(item.imgurl).apply(options).transition(DrawableTransitionOptions.withCrossFade()).into((ImageView)helper.getView(R.id.person_icon));
    }
}
