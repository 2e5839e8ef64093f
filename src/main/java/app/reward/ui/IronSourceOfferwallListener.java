/*
 * Offer wall listener for the IronSource SDK that does nothing on open, close or availability
 * changes and keeps no record of failures.
 */
package app.reward.ui;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.OfferwallListener;

public final class IronSourceOfferwallListener implements OfferwallListener {
    @Override
    public void onOfferwallOpened() {

    }

    @Override
    public void onGetOfferwallCreditsFailed(IronSourceError error) {
        error.getErrorMessage();
    }

    @Override
    public void onOfferwallAvailable(boolean available) {

    }

    @Override
    public void onOfferwallClosed() {

    }

    @Override
    public void onOfferwallShowFailed(IronSourceError error) {
        error.getErrorMessage();
    }

    @Override
    public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
        // Answers true to every credit event and stores or forwards neither credits nor
        // totalCredits.
        return true;
    }
}
