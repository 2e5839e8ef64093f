/*
 * Connection listener that, once the Tapjoy SDK reports success, asks the ad controller to show
 * its initial ad for the partner's app_id; a failed connection does nothing.
 */
package app.reward.ui;

import com.dorlavik.moneys.bean.PartnerBean;
import com.dorlavik.moneys.iface.IAdControll;
import com.tapjoy.TJConnectListener;

public final class TapjoyConnectListener implements TJConnectListener {

    public final IAdControll controller;
    public final PartnerBean partner;

    public TapjoyConnectListener(IAdControll controller, PartnerBean partner) {
        this.controller = controller;
        this.partner = partner;
    }

    @Override
    public void onConnectSuccess() {
        controller.showInitAd(partner.app_id);
    }

    @Override
    public void onConnectFailure() {
    }
}
