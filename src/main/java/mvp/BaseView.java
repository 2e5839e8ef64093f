package mvp;

/**
 * What every view of the task screens can show: the network error dialog.
 */
public interface BaseView {
    /**
     * OffersSubscriber calls this when the config request fails without a reply.
     */
    void showNetErrDialog();
}
