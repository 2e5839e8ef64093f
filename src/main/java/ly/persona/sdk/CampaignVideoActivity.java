package ly.persona.sdk;

import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import ads.client.core.Logger;
import ads.client.core.ServiceLocator;
import ads.client.core.VideoSurfaceCallback;

import ad.data.ErrorWrapper;

import com.dorlavik.moneys.R;

public class CampaignVideoActivity extends CampaignPlayableActivity {

    public static final int DEFAULT_CODE = 0;

    /**
     * {@link SurfaceView} that displays the video
     */
    public SurfaceView videoSurface;

    /**
     * {@link SurfaceHolder} for {@link MediaPlayer} to register its surface holder to
     */
    public SurfaceHolder surfaceHolder;

    /**
     * {@link MediaPlayer} for displaying the video
     */
    public MediaPlayer mediaPlayer;

    /**
     * {@link RelativeLayout} that will hold the {@link CampaignVideoActivity#soundButton} & {@link CampaignVideoActivity#videoSurface}
     */
    public RelativeLayout videoContainer;

    /**
     * {@link ImageView} button that toggles the sound of the video depending on it's enabled state
     */
    public ImageView soundButton;

    /**
     * Remembers the state of the current {@link MediaPlayer}: 1 preparing, 3 playing, 4 paused, 5 finished
     */
    public int playbackState;

    /**
     * Captures the moment when the video is paused and stores the time in milliseconds
     */
    public int pausedPosition;

    /**
     * Whether the sound of {@link CampaignVideoActivity#mediaPlayer} is on
     */
    public boolean soundEnabled = true;


    /**
     * Resizes the video surface when the {@link MediaPlayer} video size changes.
     */
    public MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new MediaPlayer.OnVideoSizeChangedListener() {
        // Any size report from the player triggers a new surface layout.
        @Override
        public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
            adjustVideoSize();
        }
    };

    /**
     * Capture and notify when the {@link CampaignVideoActivity#mediaPlayer} completely finishes playing. Shows the
     * {@link WebView} and reports the finish unless it was already reported.
     */
    public MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            Logger.debug("Completion!  state =" + playbackState);
            videoContainer.setVisibility(View.GONE);
            if (webView != null) {
                webView.setVisibility(View.VISIBLE);
            }
            // State 5 means the finish was already reported, e.g. through the close button, so it
            // is not reported twice.
            if(playbackState != 5) {
                reportFinished();
            }

            playbackState = 5;
        }
    };

    /**
     * Recreates the {@link  MediaPlayer} after an error and resumes from the paused position
     */
    public MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer player, int type, int extra) {
            try {
                Logger.debug(String.format("Media player Type(%s%s)", type, extra));
                // The failed player is released and replaced; the new one resumes from
                // pausedPosition.
                CampaignVideoActivity.this.mediaPlayer.release();

                Logger.debug("media player " + String.valueOf(player));

                videoContainer.setVisibility(View.VISIBLE);

                if (webView != null) {
                    webView.setVisibility(View.GONE);
                }

                // create returns null on failure; playback is then not resumed and the end card
                // is shown in its place, as after a skip, so back closes the ad.
                mediaPlayer = MediaPlayer.create(CampaignVideoActivity.this, getCampaign().getVideoUri(), surfaceHolder);

                if (mediaPlayer != null) {
                    mediaPlayer.setOnCompletionListener(completionListener);
                    mediaPlayer.setOnErrorListener(errorListener);
                    mediaPlayer.start();
                    mediaPlayer.seekTo(pausedPosition);
                    playbackState = 3;

                    startProgressTask();
                    Logger.debug("Resuming media player at:" + pausedPosition);
                    updateProgress();
                } else {
                    videoContainer.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    playbackState = 5;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Returning true marks the error as handled, so the completion listener is not invoked
            // for it.
            return true;
        }
    };
    /**
     * Toggles the states of {@link CampaignVideoActivity#soundButton} to muted and unmuted.
     */
    public View.OnClickListener soundClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Mute can only be toggled while playing, so a tap during pause changes nothing.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                if (soundEnabled) {
                    mediaPlayer.setVolume(0, 0);
                    soundEnabled = false;
                    soundButton.setImageResource(R.drawable.sound_off);
                } else {
                    mediaPlayer.setVolume(1, 1);
                    soundEnabled = true;
                    soundButton.setImageResource(R.drawable.sound_on);
                }
            }
        }
    };

    /**
     * Restarts the {@link CampaignVideoActivity#mediaPlayer} from the beginning once it has finished
     */
    public Handler replayHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            webView.setVisibility(View.GONE);
            videoContainer.setVisibility(View.VISIBLE);
            // Replay only applies after completion (state 5); seekTo(1) goes back to the start.
            if (mediaPlayer != null && playbackState == 5)
                try {
                    mediaPlayer.start();
                    mediaPlayer.seekTo(1);
                    startProgressTask();
                    playbackState = 3;
                } catch (Throwable e) {
                    ServiceLocator.getInstance().restClient.logError(e, "Error with media player");
                    getCampaign().reportError(new ErrorWrapper(2, e));
                }

        }

    };

    @Override
    public void onLayoutReady(RelativeLayout rootLayout, Bundle savedInstanceState) {

        // The button size must be known before the sound button and countdown views are sized.
        computeButtonSize();

        // State 1 marks preparing until the surface callback starts playback.
        playbackState = 1;

        videoContainer = new RelativeLayout(getApplicationContext());

        LayoutParams containerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        videoContainer.setLayoutParams(containerParams);

        videoSurface = new SurfaceView(getApplicationContext());

        LayoutParams surfaceParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        surfaceParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        videoContainer.addView(videoSurface, surfaceParams);

        soundButton = new ImageView(getApplicationContext());

        LayoutParams soundRegParams = new LayoutParams(buttonWidth, buttonHeight);
        soundRegParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        soundRegParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        soundRegParams.setMargins(0, 0, 20, 20);

        soundButton.setImageResource(R.drawable.sound_on);
        soundButton.setOnClickListener(soundClickListener);

        videoContainer.addView(soundButton, soundRegParams);
        addCountdownViews(videoContainer);
        setCloseVisible(false);

        // The video container goes in first so the WebView added next is stacked above it, but
        // kept invisible until the video ends.
        rootLayout.addView(videoContainer);
        super.attachWebView(rootLayout);

        webView.setVisibility(View.INVISIBLE);

        SurfaceHolder surfaceHolder = videoSurface.getHolder();
        // Playback is set up in the surface callback, once the surface is available.
        surfaceHolder.addCallback(new VideoSurfaceCallback(this));
    }

    /**
     * Attaches the {@link WebView} and keeps it invisible while the video plays
     *
     * @param rootLayout the activity's main {@link RelativeLayout}
     */
    @Override
    public void attachWebView(RelativeLayout rootLayout) {
        super.attachWebView(rootLayout);
        webView.setVisibility(View.INVISIBLE);
    }

    /**
     * Loads the ad's html within the {@link WebView}. If there is none, finish the activity.
     */
    @Override
    public void loadContent() {
        if (webView != null) {
            String content = this.getBaseAd().getContent();

            //We don't have any content then stop
            if (TextUtils.isEmpty(content)) {
                // Without content there is nothing to load, so the activity closes.
                finish();
            } else {
                // The content string itself is loaded as the html.
                webView.loadDataWithBaseURL("fake://not/needed", content, "text/html", "UTF-8", "");
            }

        }
    }

    //While the video plays, back acts like the close button once it is shown; after the video it finishes
    @Override
    public void onBackPressed() {
        // The parent's rewardable rule is not used; back during preparing (state 1) does nothing.
        if(closeButton.getVisibility() == View.VISIBLE && (playbackState == 3 || playbackState == 4)) {
            closeFromButton();
        } else if(playbackState == 5) {
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustVideoSize();
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                // The position is kept for the error listener, which seeks back to it after
                // recreating the player.
                pausedPosition = mediaPlayer.getCurrentPosition();

                Logger.debug("onPause pausedTime: " + pausedPosition);
                playbackState = 4;
            }
        } catch (Throwable e) {
            ServiceLocator.getInstance().restClient.logError(e, "Error on media player pausing");
            getCampaign().reportError(new ErrorWrapper(2, e));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mediaPlayer != null) {

            if (playbackState == 4) {
                try {
                    resumePlayback();
                } catch (Throwable e) {
                    ServiceLocator.getInstance().restClient.logError(e, "Error on media player resuming");
                    getCampaign().reportError(new ErrorWrapper(2, e));
                }
            }


        }
    }

    @Override
    public void closeFromButton() {

        // Skipping only works while the video is playing; otherwise the tap is ignored.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            // Paused, not stopped, so replay can start it again.
            mediaPlayer.pause();
            Logger.debug("SKIP!  state =" + playbackState);
            videoContainer.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            playbackState = 5;

            reportFinished();
        }

    }

    @Override
    @JavascriptInterface
    public void replay() {
        replayHandler.sendEmptyMessage(1);
    }

    @Override
    @JavascriptInterface
    public void reportFinished() {
        // Unlike the parent, this does not start the close countdown; the video progress drives
        // the close button.
        getCampaign().onAdFinished(getCampaign().placementId);
    }

    public void startProgressTask() {
        // Each call starts a new polling task; each one ends when playback stops.
        new ProgressTask().execute(new String[]{});
    }

    /**
     * Updates the countdown text, the progress view and the close button while the video plays
     */
    public final void updateProgress() {
        // Called on the UI thread from onProgressUpdate, about every 250 ms, while the video
        // plays.
        if (mediaPlayer.isPlaying()) {
            int totalDuration = mediaPlayer.getDuration() / 1000;
            int currentDuration = mediaPlayer.getCurrentPosition() / 1000;

            if (getCampaign().isNonRewardable()) {
                // Non-rewardable: the close button appears after 5 s of playback and hides again
                // if playback seeks back before 5 s.
                if (currentDuration >= 5 && closeButton.getVisibility() == View.GONE) {
                    setCloseVisible(true);
                    countdownText.setVisibility(View.GONE);
                } else if (currentDuration < 5 && closeButton.getVisibility() == View.VISIBLE) {
                    setCloseVisible(false);
                    countdownText.setVisibility(View.VISIBLE);
                }

                if (currentDuration <= 5) {
                    // E.g. at 2 s played the text and ring show 3.
                    int remainingTime = 5 - currentDuration;
                    countdownText.setText(String.valueOf(remainingTime));
                    progressView.setProgress(remainingTime);
                }
            } else {
                // Rewardable: the text counts down the seconds left in the whole video.
                countdownText.setText(String.valueOf(totalDuration - currentDuration));
                progressView.setProgress(progressView.getMaxProgress() - mediaPlayer.getCurrentPosition());
            }
        }
    }

    public void resumePlayback() {
        videoContainer.setVisibility(View.VISIBLE);
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }

        if (mediaPlayer != null) {
            mediaPlayer.start();
            playbackState = 3;
            startProgressTask();
            Logger.debug("onResume pausedTime: " + pausedPosition);
            updateProgress();
        }
    }

    public final void adjustVideoSize() {
        if (mediaPlayer != null) {

            //Get screen dimensions
            int dwidth = getWindowManager().getDefaultDisplay().getWidth();
            int dheight = getWindowManager().getDefaultDisplay().getHeight();
            // The screen ratio, e.g. 1080/1920 = 0.5625 in portrait.
            float dratio = (float) dwidth / (float) dheight;

            //step 2: get the real video size
            int mvideoWidth = mediaPlayer.getVideoWidth();
            int mvideoHeight = mediaPlayer.getVideoHeight();
            float mvideoRatio = (float) mvideoWidth / (float) mvideoHeight;

            //step 3: get the device orientation

            int orientationDevice = getResources().getConfiguration().orientation;
            int orientationVideo;
            // A square video counts as landscape (2), matching
            // Configuration.ORIENTATION_LANDSCAPE; 1 matches portrait.
            if (mvideoHeight > mvideoWidth) {
                orientationVideo = Configuration.ORIENTATION_PORTRAIT;
            } else {
                orientationVideo = Configuration.ORIENTATION_LANDSCAPE;
            }

            //step 4: do the resizing
            ViewGroup.LayoutParams layoutParams = videoSurface.getLayoutParams();

            if (orientationDevice == orientationVideo) {
                if (orientationVideo == Configuration.ORIENTATION_PORTRAIT) { //portrait video
                    layoutParams.height = dheight;
                    layoutParams.width = (int) ((float) dheight * mvideoRatio);
                } else { //landscape video
                    layoutParams.width = dwidth;
                    layoutParams.height = (int) ((float) dwidth / mvideoRatio);
                }
            } else { //orientation mismatch
                // On mismatch the video is fit inside the screen, e.g. 16:9 (1.78) on a 0.5625
                // screen gets full width and width/1.78 height.
                if (mvideoRatio > dratio) {
                    layoutParams.width = dwidth;
                    layoutParams.height = (int) ((float) dwidth / mvideoRatio);
                } else {
                    layoutParams.width = (int) (mvideoRatio * dheight);
                    layoutParams.height = dheight;
                }
            }
            videoSurface.setLayoutParams(layoutParams);
        }
    }

    public class ProgressTask extends AsyncTask<String, String, Integer> {

        @Override
        public Integer doInBackground(String... strings) {

            MediaPlayer mediaPlayer = CampaignVideoActivity.this.mediaPlayer;

            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                try {
                    do {
                        mediaPlayer = CampaignVideoActivity.this.mediaPlayer;
                        // Polling stops once the player is gone, paused or past its duration, so
                        // the task does not outlive playback.
                        if (mediaPlayer != null && mediaPlayer.getCurrentPosition() <= CampaignVideoActivity.this.mediaPlayer.getDuration() && CampaignVideoActivity.this.mediaPlayer.isPlaying()) {
                            publishProgress();
                            // Updates are published about four times per second.
                            Thread.sleep(250);
                        } else {
                            break;
                        }
                    } while (true);

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            if(getCampaign().isNonRewardable()) {
                // Non-rewardable videos hide the close button at the start; updateProgress reveals
                // it after 5 s.
                setCloseVisible(false);
            }
            countdownText.setVisibility(View.VISIBLE);

        }

        @Override
        public void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);

            try {
                updateProgress();
            } catch (Throwable e) {
                ServiceLocator.getInstance().restClient.logError(e, "Error with timer of video");
            }
        }
    }

}
