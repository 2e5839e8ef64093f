package mvp;

import contract.OffersWallPresenter;
import contract.OffersWallView;
import io.reactivex.disposables.Disposable;

/**
 * Holds the wall screen and its pending config request.
 */
public class OffersPresenter implements OffersWallPresenter {
    /**
     * Null while no screen is attached; OffersSubscriber checks it before every callback.
     */
    public OffersWallView view;
    public Disposable disposable;

    /** Called once the view is set; nothing to prepare before the config request. */
    public void onAttach() {
    }
}
