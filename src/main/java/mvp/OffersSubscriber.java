package mvp;

import contract.OffersWallView;
import io.reactivex.observers.DisposableObserver;
import net.youmi.overseas.android.api.YoumiApi;
import net.youmi.overseas.android.utils.AppConfig;

/**
 * Takes the config reply: keeps the currency name and the user's wall id for the titles and opens
 * the task list, or hands the error code to the screen.
 */
public class OffersSubscriber extends DisposableObserver<YoumiApi.Reply<YoumiApi.Config>> {
    private final OffersPresenter presenter;

    public OffersSubscriber(OffersPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(YoumiApi.Reply<YoumiApi.Config> reply) {
        OffersWallView view = presenter.view;
        // The screen may be gone by the time the reply arrives; the reply is then dropped.
        if (view == null) {
            return;
        }
        // Code 0 means success; any other code goes to the screen as an error.
        if (reply.code == 0) {
            // apply writes in the background; the screen gets the currency name directly without
            // waiting for it.
            AppConfig.getInstance().prefs.edit()
                    .putString("youmi_currency_name", reply.data.currency_name)
                    .putString("youmi_user_id", reply.data.user_id)
                    .apply();
            view.onCoinsLoaded(reply.data.currency_name);
        } else {
            view.showNetErr5003(reply.code);
            view.showNetErr501(reply.code);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view != null) {
            presenter.view.showNetErrDialog();
        }
    }

    @Override
    public void onComplete() {
    }
}
