package app.offerwall;

/**
 * Callbacks of the offer wall: a reward earned, a change of the wall's state, the wall closed.
 */
public interface OfferWallListener {
    /**
     * The reward is a whole number, so this callback cannot carry a fractional amount.
     */
    void onOfferWallReward(int reward);

    void onOfferWallStateChanged(int state);

    void onOfferWallClosed();
}
