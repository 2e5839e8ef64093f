/*
 * Stateless AdGateMedia offer-wall close callback that does nothing, shared as one INSTANCE.
 */
package app.ui.click;

import com.adgatemedia.sdk.classes.AdGateMedia;

public final class OfferWallClosedListener implements AdGateMedia.OnOfferWallClosed {
    public static final OfferWallClosedListener INSTANCE = new OfferWallClosedListener();

    @Override // com.adgatemedia.sdk.classes.AdGateMedia.OnOfferWallClosed
    public final void onOfferWallClosed() {
    }
}
