/*
 * Interstitial ad listener that requests a reward through AppUtils.requestReward with code 9, only
 * for the scene named by R.string.interstitial_key. clickMode picks the trigger: when true a click
 * on that scene rewards, and when false a failed show does. For any one listener only one of the
 * two callbacks can reward.
 */
package app.reward.ui;

import android.content.Context;
import android.text.TextUtils;

import com.dorlavik.moneys.R;
import com.openmediation.sdk.interstitial.InterstitialAdListener;
import com.openmediation.sdk.utils.model.Scene;

import app.util.AppUtils;

public final class InterstitialRewardListener implements InterstitialAdListener {

    public final Context context;
    // When set, the reward is requested on a click; otherwise on a failed show.
    public final boolean clickMode;
    public final RewardPresenter presenter;

    public InterstitialRewardListener(Context context, boolean clickMode, RewardPresenter presenter) {
        this.context = context;
        this.clickMode = clickMode;
        this.presenter = presenter;
    }

    @Override
    public void onInterstitialAdAvailabilityChanged(boolean available) {

    }

    @Override
    public void onInterstitialAdShowed(Scene scene) {

    }

    @Override
    public void onInterstitialAdShowFailed(Scene scene, com.openmediation.sdk.utils.error.Error error) {

        // The checks guard each other in order: a null scene or an empty name stops before equals
        // runs, and scenes with other names are ignored.
        if (scene != null && !TextUtils.isEmpty(scene.getN()) && scene.getN()
                .equals(context.getString(R.string.interstitial_key)) && !clickMode) {
            AppUtils.requestReward(presenter, 9);
        }
    }

    @Override
    public void onInterstitialAdClicked(Scene scene) {
        // Same scene check as the failed-show path, but it requires click mode.
        if (scene != null && !TextUtils.isEmpty(scene.getN()) && scene.getN()
                .equals(context.getString(R.string.interstitial_key)) && clickMode) {
            AppUtils.requestReward(presenter, 9);
        }
    }

    @Override
    public void onInterstitialAdClosed(Scene scene) {

    }
}
