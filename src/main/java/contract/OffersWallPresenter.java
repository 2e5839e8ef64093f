package contract;

/**
 * Presenter of the wall screen.
 */
public interface OffersWallPresenter {
}
