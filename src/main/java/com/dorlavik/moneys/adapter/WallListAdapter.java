/*
 * Binds PartnerBean offers into single-layout list rows, whose layout the caller supplies. Each
 * row shows the offer's truncated award and title and one of six icons picked at random on every
 * bind, and taps on the icon view are forwarded as child clicks.
 */
package com.dorlavik.moneys.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorlavik.moneys.R;

import com.dorlavik.moneys.bean.PartnerBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import java.util.Random;

public class WallListAdapter extends BaseQuickAdapter<PartnerBean, BaseViewHolder> {

    public Context mContext;

    public WallListAdapter(Context context, int layoutResId, @Nullable List<PartnerBean> data) {
        super(layoutResId, data);
        mContext = context;
        addChildClickViewIds(R.id.avatar);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PartnerBean item) {
        // The int cast drops the fraction, so an award of 7.5 displays as "+7".
        helper.setText(R.id.award, "+" + (int) item.award);
        helper.setText(R.id.title, item.title);
        // nextInt(6) gives 0 to 5, one value per branch, so one of the six branches always sets
        // the icon; since the draw repeats on every bind, a recycled row may show a different
        // icon.
        int rand = new Random().nextInt(6);
        if (rand == 0) {
            helper.setImageResource(R.id.avatar, R.drawable.dr1);
        } else if (rand == 1) {
            helper.setImageResource(R.id.avatar, R.drawable.dr2);
        } else if (rand == 2) {
            helper.setImageResource(R.id.avatar, R.drawable.dr3);
        } else if (rand == 3) {
            helper.setImageResource(R.id.avatar, R.drawable.dr4);
        } else if (rand == 4) {
            helper.setImageResource(R.id.avatar, R.drawable.dr5);
        } else if (rand == 5) {
            helper.setImageResource(R.id.avatar, R.drawable.dr6);
        }
    }
}
