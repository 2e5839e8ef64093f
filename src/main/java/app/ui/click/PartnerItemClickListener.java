/*
 * Handles taps on the MainActivity partner list. The PartnerBean at the tapped position goes to
 * partenerClick, and then upinfo reports code 12 with the partner's id.
 */
package app.ui.click;

import android.view.View;

import com.dorlavik.moneys.activity.MainActivity;
import com.dorlavik.moneys.bean.PartnerBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

public final class PartnerItemClickListener implements OnItemClickListener {
    public final MainActivity activity;
    public final List partners;

    public PartnerItemClickListener(MainActivity activity, List partners) {
        this.activity = activity;
        this.partners = partners;
    }

    @Override
    public final  void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PartnerBean bean = (PartnerBean) partners.get(position);
        // A null entry is skipped, so neither the click handling nor the report runs for it.
        if (bean != null) {
            activity.partenerClick(bean);
            activity.upinfo(12, bean.id);
        }
    }
}
