/*
 * Connects the video activity's surface lifecycle to its MediaPlayer. surfaceCreated either
 * rewires an existing player, shows the end card web view, or creates and starts a new player on
 * the surface. surfaceChanged and surfaceDestroyed only attach and detach the display, so the
 * player and its position survive while the surface is gone.
 */
package ads.client.core;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.View;

import ad.data.ErrorWrapper;

import ly.persona.sdk.CampaignVideoActivity;

public class VideoSurfaceCallback implements SurfaceHolder.Callback {
    public final CampaignVideoActivity activity;

    public VideoSurfaceCallback(CampaignVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        activity.surfaceHolder = holder;

        if (activity.mediaPlayer != null) {
            activity.mediaPlayer.setDisplay(holder);
        }

        Logger.debug("surfaceChanged!");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            Logger.debug("surfaceCreated");
            activity.surfaceHolder = holder;

            // Without a video URI, which getVideoUri gives only when the ad is ready, the error is
            // reported with code 2 and the activity closes; any exception in this method does the
            // same.
            if (activity.getCampaign().getVideoUri() != null) {
                // State 4 reattaches the listeners of an existing player, state 5 shows the end card
                if (activity.playbackState == 4 && activity.mediaPlayer != null) {
                    activity.mediaPlayer.setOnCompletionListener(activity.completionListener);
                    activity.mediaPlayer.setOnErrorListener(activity.errorListener);
                    activity.mediaPlayer.setScreenOnWhilePlaying(true);
                    return;
                }

                if (activity.playbackState == 5) {
                    activity.videoContainer.setVisibility(View.GONE);
                    activity.webView.setVisibility(View.VISIBLE);
                } else if (activity.mediaPlayer == null) {
                    // A new player is created only when none exists and the state is neither 4 nor
                    // 5. MediaPlayer.create returns null when it cannot prepare the video, and
                    // nothing further happens here in that case.
                    activity.mediaPlayer = MediaPlayer.create(activity, activity.getCampaign().getVideoUri(), activity.surfaceHolder);

                    if (activity.mediaPlayer != null) {
                        activity.mediaPlayer.setOnErrorListener(activity.errorListener);
                        activity.mediaPlayer.setOnVideoSizeChangedListener(activity.videoSizeListener);
                        Logger.debug("media player " + activity.mediaPlayer);
                        activity.mediaPlayer.setOnCompletionListener(activity.completionListener);
                        activity.mediaPlayer.start();
                        // Starts and then seeks to pausedPosition, so a recreated player resumes
                        // where it stopped; the countdown timer starts only on a fresh start at
                        // position 0.
                        activity.mediaPlayer.seekTo(activity.pausedPosition);

                        // A non-rewardable campaign gets a fixed maximum of 5.0 and a rewardable
                        // one gets the video duration in milliseconds. Progress starts full, and
                        // the state becomes 3.
                        if (activity.getCampaign().isNonRewardable()) {
                            activity.progressView.setMaxProgress(5.0F);
                        } else {
                            activity.progressView.setMaxProgress(activity.mediaPlayer.getDuration());
                        }

                        activity.progressView.setProgress(activity.progressView.getMaxProgress());
                        activity.playbackState = 3;
                        activity.endCountdownOnUiThread();

                        if (activity.pausedPosition == 0) {
                            activity.startCountdownTimer();
                        }
                    }
                }
            } else {
                activity.getCampaign().reportError(new ErrorWrapper(2, "video file is missed"));
                activity.finish();
            }
        } catch (Throwable e) {
            activity.getCampaign().reportError(new ErrorWrapper(2, e));
            activity.finish();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (activity.mediaPlayer != null) {
            // The player is kept but detached, since the surface it drew on is gone;
            // surfaceChanged attaches the next one.
            activity.mediaPlayer.setDisplay(null);
        }

        Logger.debug("surfaceDestroyed");
    }
}
