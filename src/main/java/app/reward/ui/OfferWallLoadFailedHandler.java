/*
 * A shared offer-wall load-failure callback. It ignores the error text, so a failed load triggers
 * nothing here.
 */
package app.reward.ui;

import com.adgatemedia.sdk.network.OnOfferWallLoadFailed;

public final class OfferWallLoadFailedHandler implements OnOfferWallLoadFailed {

    public static final OfferWallLoadFailedHandler instance = new OfferWallLoadFailedHandler();

    @Override
    public final void onOfferWallLoadFailed(String error) {
    }
}
