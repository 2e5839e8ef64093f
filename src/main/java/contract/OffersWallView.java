package contract;

import mvp.BaseView;

/**
 * The wall screen as its config request sees it.
 */
public interface OffersWallView extends BaseView {
    /**
     * Both error methods get the same code; OffersSubscriber calls them one after the other.
     */
    void showNetErr5003(int errCode);

    void showNetErr501(int errCode);

    void onCoinsLoaded(String currencyName);
}
