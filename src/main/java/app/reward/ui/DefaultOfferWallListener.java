package app.reward.ui;

public final class DefaultOfferWallListener implements app.offerwall.OfferWallListener {
    @Override
    public void onOfferWallReward(int i) {
    }

    @Override
    public void onOfferWallStateChanged(int i) {
    }

    @Override
    public void onOfferWallClosed() {
    }
}
