/*
 * Rewarded video listener that requests a reward with code 9 through AppUtils.requestReward, only
 * for the scene whose name matches R.string.video_key. clickMode is fixed at construction and
 * picks the event that rewards: a click, or the SDK's rewarded callback. One listener never
 * rewards on both. Show failures and other playback events are ignored.
 */
package app.reward.ui;

import android.content.Context;
import android.text.TextUtils;

import com.dorlavik.moneys.R;
import com.openmediation.sdk.utils.model.Scene;
import com.openmediation.sdk.video.RewardedVideoListener;

import app.util.AppUtils;

public final class VideoRewardListener implements RewardedVideoListener {

    public final Context context;
    // When set, the reward is requested on a click; otherwise when the video rewards.
    public final boolean clickMode;
    public final RewardPresenter presenter;

    public VideoRewardListener(Context context, boolean clickMode, RewardPresenter presenter) {
        this.context = context;
        this.clickMode = clickMode;
        this.presenter = presenter;
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {

    }

    @Override
    public void onRewardedVideoAdShowed(Scene scene) {

    }

    @Override
    public void onRewardedVideoAdShowFailed(Scene scene, com.openmediation.sdk.utils.error.Error error) {

    }

    @Override
    public void onRewardedVideoAdClicked(Scene scene) {
        // scene.getN() runs without a null check; the catch absorbs that exception and any other,
        // so a null scene yields no reward.
        try {
            String sceneName = scene.getN();
            // An empty name or a different scene name is ignored, and clickMode must be true on
            // this path.
            if (!TextUtils.isEmpty(sceneName)
                    && sceneName.equals(context.getString(R.string.video_key)) && clickMode) {
                AppUtils.requestReward(presenter, 9);
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public void onRewardedVideoAdStarted(Scene scene) {

    }

    @Override
    public void onRewardedVideoAdEnded(Scene scene) {

    }

    @Override
    public void onRewardedVideoAdRewarded(Scene scene) {
        try {
            String sceneName = scene.getN();
            // Same scene check as the click path, with the clickMode test inverted.
            if (!TextUtils.isEmpty(sceneName)
                    && sceneName.equals(context.getString(R.string.video_key)) && !clickMode) {
                AppUtils.requestReward(presenter, 9);
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public void onRewardedVideoAdClosed(Scene scene) {

    }
}
