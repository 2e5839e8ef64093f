/*
 * Banner ad listener that shows each loaded banner centred in the given container and asks the
 * presenter for a reward when the banner is clicked. The number of rewarded clicks per date is
 * kept in PrefStore preferences. Load failures do not reach the user.
 */
package app.reward.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.openmediation.sdk.banner.BannerAdListener;

import app.settings.PrefStore;

import app.util.PrefsHelper;
import app.util.AppUtils;

public final class BannerListener implements BannerAdListener {

    public final RelativeLayout container;
    public final RewardPresenter presenter;

    public BannerListener(RelativeLayout container, RewardPresenter presenter) {
        this.container = container;
        this.presenter = presenter;
    }


    @Override
    public void onBannerAdLoaded(String placementId, View view) {
        // A view that still has a parent makes addView throw, so the banner is detached from any
        // earlier parent first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }

        // Clearing first leaves only one banner in the container when loads repeat.
        container.removeAllViews();
        container.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.addView(view, params);
    }

    @Override
    public void onBannerAdLoadFailed(String placementId, com.openmediation.sdk.utils.error.Error error) {
        error.getErrorMessage();
    }

    // The first click for a new date resets the stored click count to one; later clicks
    // are rewarded only while that count is below three.
    @Override
    public void onBannerAdClicked(String placementId) {
        PrefStore prefStore = PrefStore.INSTANCE;
        // Compares the stored date string with today's date; a missing entry reads as "0".
        if (!prefStore.prefs.getString("TG65Y34R3E", "0").equals(AppUtils.getCurrentDate())) {
            String currentDate = AppUtils.getCurrentDate();
            PrefsHelper.putString(prefStore.prefs, "TG65Y34R3E", currentDate);
            presenter.getReward(5, 1);
            PrefsHelper.putInt(prefStore.prefs, "TF5T55T4", 1);
        } else {
            // Example over one date: the first click stores 1 and rewards, the second raises it to
            // 2, the third to 3, and the fourth fails 3 < 3, so one date yields three rewarded
            // clicks.
            if (prefStore.prefs.getInt("TF5T55T4", 0) < 3) {
                int count = prefStore.prefs.getInt("TF5T55T4", 0) + 1;
                PrefsHelper.putInt(prefStore.prefs, "TF5T55T4", count);
                presenter.getReward(5, 1);
            }
        }
    }
}
