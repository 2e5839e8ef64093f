/*
 * No-op offer wall listener: rewards, state changes and closing are all received and ignored.
 */
package app.reward.ui;

public final class DefaultOfferWallListener implements app.offerwall.OfferWallListener {
    @Override
    public void onOfferWallReward(int reward) {
    }

    @Override
    public void onOfferWallStateChanged(int state) {
    }

    @Override
    public void onOfferWallClosed() {
    }
}
