/*
 * Binds a mixed list of TopAdBean rows into a RecyclerView through the BaseMultiItemQuickAdapter
 * library, where the type each bean reports picks one of two layouts. Type 1 rows show the user's
 * balance with a progress bar toward a target derived from that balance and a rate. Type 2 rows
 * show a partner offer with its award and an icon coloured at random. Taps on the icon view are
 * forwarded as child clicks to whatever listener the owner registers.
 */
package com.dorlavik.moneys.adapter;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.dorlavik.moneys.R;

import com.dorlavik.moneys.bean.TopAdBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import java.util.Random;

public class TopAdAdapter extends BaseMultiItemQuickAdapter<TopAdBean, BaseViewHolder> {
    private static final int MINE_LOOK = 1;
    private static final int REWEARD = 2;


    public TopAdAdapter(List<TopAdBean> data) {
        super(data);
        addItemType(MINE_LOOK, R.layout.ad_mine_money);
        addItemType(REWEARD, R.layout.home_offer_item);
        // Registering the avatar view makes the adapter forward taps on it to the child click
        // listener instead of the row click.
        addChildClickViewIds(R.id.avatar);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TopAdBean item) {
        switch (helper.getItemViewType()) {
            case MINE_LOOK:
                helper.setText(R.id.mine_money_tv, "$ " + item.getMineMoney());
                ((ProgressBar)helper.getView(R.id.progressBar)).setMax((int) (item.getMineMoney() * item.getRate()));
                ((ProgressBar)helper.getView(R.id.progressBar)).setProgress(item.getCurrentPoint());
                helper.setText(R.id.curent_look_tv, "" + item.getCurrentPoint());
                helper.setText(R.id.look_count_tv, ""+ (int)(item.getMineMoney() * item.getRate()));
                break;
            case REWEARD:
                // The int cast truncates the fraction, so an award of 12.9 shows as "+12".
                helper.setText(R.id.award, "+" + (int) item.getPartnerBean().award);
                helper.setText(R.id.title, item.getPartnerBean().title);
                // nextInt(4) yields 0 to 3, so one of the four branches always sets the icon; a
                // fresh draw on each bind means a rebound row may change colour.
                int rand = new Random().nextInt(4);
                if (rand == 0) {
                    helper.setImageResource(R.id.avatar, R.drawable.red_flash);
                } else if (rand == 1) {
                    helper.setImageResource(R.id.avatar, R.drawable.green_flash);
                } else if (rand == 2) {
                    helper.setImageResource(R.id.avatar, R.drawable.blue_flash);
                } else if (rand == 3) {
                    helper.setImageResource(R.id.avatar, R.drawable.yellow_flash);
                }
                break;
        }
    }
}
