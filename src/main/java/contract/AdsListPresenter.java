package contract;

/**
 * Presenter of the task list.
 */
public interface AdsListPresenter {
}
