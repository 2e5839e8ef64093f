package app.ui.click;

import com.adgatemedia.sdk.classes.AdGateMedia;
import com.dorlavik.moneys.activity.MainActivity;

/**
 * Shared no-op handler for when the offer wall closes.
 */
public final class OfferWallClosedListener implements AdGateMedia.OnOfferWallClosed {
    public static final OfferWallClosedListener INSTANCE = new OfferWallClosedListener();

    @Override // com.adgatemedia.sdk.classes.AdGateMedia.OnOfferWallClosed
    public final void onOfferWallClosed() {
        // The read has no effect, so closing the wall triggers nothing.
        int initFlag = MainActivity.initFlag;
    }
}
