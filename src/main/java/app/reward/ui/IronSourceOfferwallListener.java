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
    public void onOfferwallAvailable(boolean b) {

    }

    @Override
    public void onOfferwallClosed() {

    }

    @Override
    public void onOfferwallShowFailed(IronSourceError error) {
        error.getErrorMessage();
    }

    @Override
    public boolean onOfferwallAdCredited(int i, int i1, boolean b) {
        return true;
    }
}
