/*
 * A shared offer-wall load-success callback with an empty body, usable wherever a listener is
 * required.
 */
package app.reward.ui;

import com.adgatemedia.sdk.network.OnOfferWallLoadSuccess;

public final class OfferWallLoadSuccessHandler implements OnOfferWallLoadSuccess {

    public static final OfferWallLoadSuccessHandler instance = new OfferWallLoadSuccessHandler();

    @Override
    public final void onOfferWallLoadSuccess() {
    }
}
