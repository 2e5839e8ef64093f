/*
 * A child-click handler for the partner list. It looks up the PartnerBean at the clicked position
 * in the list captured at construction, opens it through the activity and reports upinfo(12,
 * partner id).
 */
package app.ui.click;

import android.view.View;

import com.dorlavik.moneys.activity.MainActivity;
import com.dorlavik.moneys.bean.PartnerBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.List;

public final class PartnerClickListener implements OnItemChildClickListener {
    public final MainActivity activity;
    public final List partners;
    public PartnerClickListener(MainActivity activity, List partners) {
        this.activity = activity;
        this.partners = partners;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The lookup indexes the captured list, not the adapter's current data, so the two must
        // stay in step. A null entry skips both calls, and an out-of-range position throws.
        PartnerBean item = (PartnerBean) partners.get(position);
        if (item != null) {
            activity.partenerClick(item);
            activity.upinfo(12, item.id);
        }
    }
}
