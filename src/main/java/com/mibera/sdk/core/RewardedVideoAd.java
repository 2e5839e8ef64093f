package com.mibera.sdk.core;

import com.mibera.sdk.utils.error.ErrorBuilder;
import com.openmediation.sdk.utils.model.Scene;
import com.openmediation.sdk.video.RewardedVideoListener;

/**
 * A rewarded-video slot. Its stand-in video plays to its end at once, rewards and closes; it pays
 * nothing, and the next one is loaded after it.
 */
public class RewardedVideoAd extends AdSlot {

    public RewardedVideoAd(final String ckey) {
        super(ckey);
    }

    @Override
    void onAvailabilityChanged(boolean available) {
        if (listeners.rewardedVideoListener != null) {
            listeners.rewardedVideoListener.onRewardedVideoAvailabilityChanged(available);
        }
    }

    public void showVideo() {
        final RewardedVideoListener listener = listeners.rewardedVideoListener;
        final Scene scene = new Scene(ckey);
        if (!isReady()) {
            if (listener != null) {
                // 301 is the error reported whenever no video is loaded.
                listener.onRewardedVideoAdShowFailed(scene, ErrorBuilder.build(301));
            }
            return;
        }
        // The events fire in a fixed order: showed, started, ended, rewarded, closed, so rewarded
        // always comes before closed.
        if (listener != null) {
            listener.onRewardedVideoAdShowed(scene);
            listener.onRewardedVideoAdStarted(scene);
            listener.onRewardedVideoAdEnded(scene);
            listener.onRewardedVideoAdRewarded(scene);
            listener.onRewardedVideoAdClosed(scene);
        }
        // Reloads even without a listener; the new availability goes to whatever listener is set
        // then.
        load();
    }
}
