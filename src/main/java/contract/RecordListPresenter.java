package contract;

/**
 * Presenter of the record list.
 */
public interface RecordListPresenter {
}
