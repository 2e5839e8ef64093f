package ly.persona.sdk;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.concurrent.TimeUnit;

import ly.persona.sdk.widget.CircularProgressView;

import ads.client.core.AdActivity;
import ads.client.core.BaseAd;
import ads.client.core.CampaignAd;
import ads.client.core.CampaignCache;
import ads.client.core.Logger;

import ad.data.ErrorWrapper;
import ad.util.AndroidUtilsKt;
import ad.util.CountdownTimer;

import app.util.AppUtils;

import com.dorlavik.moneys.R;

/**
 * This activity displays html interactive ad content.
 *
 * Supports the following:
 * 1. Determines the ideal close button size
 * 2. Notifies the campaign that the ad has been shown
 * 3. Provides ability to close the current interstitial
 * 4. Countdown before the close button appears, unless the campaign is a video
 * 5. Creates and handles the circular countdown view
 * 6. Handles the {@link WebViewClient} of the ad's WebView
 */
public class CampaignPlayableActivity extends AdActivity {

    public static final int DEFAULT_TAG = 0;

    /**
     * Close button for skipping
     */
    @VisibleForTesting
    public ImageView closeButton;

    /**
     * Close button height
     */
    public int buttonHeight;

    /**
     * Close button width
     */
    public int buttonWidth;

    /**
     * TextView which shows the remaining seconds of the countdown
     */
    public TextView countdownText;

    /**
     * Progress inside {@link CircularProgressView} that goes from the countdown length until 0
     */
    public CircularProgressView progressView;

    /**
     * Screen density from {@link DisplayMetrics}, doubled on screens larger than 6 inches
     */
    public float density;

    /**
     * Basic {@link View.OnClickListener} for when the {@link CampaignPlayableActivity#closeButton} is clicked
     */
    public View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            closeFromButton();
        }
    };

    /**
     * Counts down until the close button may be shown
     */
    public CountdownTimer countdownTimer = new PlayableCountdown();

    /**
     * The countdown of this activity; {@link CountdownTimer} calls {@link #onTick(long)} once a second
     */
    public class PlayableCountdown extends CountdownTimer {

        /**
         * Callback fired when the time is up.
         */
        @Override
        public void onFinish() {
            CampaignPlayableActivity.this.progressView.setVisibility(View.GONE);
            setCloseVisible(true);
            countdownText.setVisibility(View.GONE);
        }

        /**
         * Shows the whole seconds left, rounded up, in the label and the ring
         */
        public void onTick(long millisLeft) {
            long seconds = (millisLeft + 999) / 1000;
            countdownText.setText(String.valueOf(seconds));
            progressView.setProgress(seconds);
        }
    }

    /**
     * Unless the campaign is a video, cancels the countdown on the UI thread and shows the close button
     */
    public void endCountdownOnUiThread() {
        // Video campaigns never use this countdown, so the close button is left to the video's own
        // progress logic.
        if(getCampaign().isVideo()) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Removing pending message 1 and setting cancelled stops the countdown loop before
                // onFinish runs, so no tick arrives after the close button is shown.
                CountdownTimer timer = CampaignPlayableActivity.this.countdownTimer;
                timer.ticker.removeMessages(1);
                timer.cancelled = true;
                CampaignPlayableActivity.this.countdownTimer.onFinish();
            }
        });
    }

    /**
     * Post create initialisation of the layout
     *
     * @param rootLayout Placeholder relative layout
     * @param savedInstanceState State of activity if it has been previously saved
     */
    @Override
    public void onLayoutReady(RelativeLayout rootLayout, Bundle savedInstanceState) {
        // The WebView is attached first so the progress bar and countdown views added afterwards
        // are stacked above it.
        attachWebView(rootLayout);

        if(progressBar != null) {
            progressBar.bringToFront();
        }

        computeButtonSize();
        addCountdownViews(rootLayout);
        // The close button starts hidden and disabled; only the countdown or a finished report
        // makes it usable.
        setCloseVisible(false);

        // An unknown non-null value falls back to the "currentOrt" int extra; a missing extra
        // leaves the orientation unchanged.
        String orientation = getIntent().getStringExtra("ort");
        if (orientation != null) {
            switch (orientation) {
                case "all":
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    break;
                case "portrait":
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                case "landscape":
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                default:
                    setRequestedOrientation(getIntent().getIntExtra("currentOrt", ActivityInfo.SCREEN_ORIENTATION_SENSOR));
                    break;
            }
        }

        // Runs last because it needs closeButton, progressView and countdownText created by
        // addCountdownViews.
        startCountdownTimer();
    }

    /**
     * WebView javascript call for a click
     */
    @Override
    @JavascriptInterface
    @Deprecated
    public void click() {
        super.click();
    }

    /**
     * WebView javascript call for closing the ad
     */
    @Override
    @JavascriptInterface
    public void closeAd() {
        super.closeAd();
    }

    /**
     * Warn developer and finish if the current {@link CampaignAd} hasn't been loaded
     */
    @Override
    public void onShowWithoutLoad() {
        // Any listener gets error code 1 before the activity finishes, so the caller sees why
        // show() did nothing.
        if(!getCampaign().isReady()) {
            if(getListener() != null) {
                getListener().handleError(new ErrorWrapper(1, "Use load() first before show()"));
            }

            Logger.error("Use load() first before show()");
            finish();
        }
    }

    /**
     * WebView javascript call for an action
     */
    @Override
    @JavascriptInterface
    @Deprecated
    public void doAction(String event, String label) {
        super.doAction(event, label);
    }

    /**
     * Override click url clicking
     *
     * @return New {@link WebViewClient} that handles urls for which {@link AndroidUtilsKt#isPlayStoreUrl(String)} is true
     */
    @Override
    public WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.debug("RedirectUrl: " + url);
                // Redirect urls are always consumed here (true), even when ignored, so the WebView
                // never loads them itself.
                if(AndroidUtilsKt.isPlayStoreUrl(url)) {
                    // Once the campaign carries a redirect url, further redirect urls are only
                    // logged and not handled again.
                    if (hasRedirectUrl()) {
                        Logger.debug("Redirecting finished");
                    } else if (AppUtils.isActivityFinishing(CampaignPlayableActivity.this)) {
                        //Ignore rest because activity is already finishing
                        Logger.debug("Activity is Finishing, Redirecting finished");
                    } else {
                        handleRedirect(url);
                    }
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }
        };
    }

    /**
     * Grabs current {@link CampaignAd} that was set to this activity
     *
     * @return current {@link CampaignAd}
     */
    @Override
    @NonNull
    public BaseAd getBaseAd() {
        return getCampaign();
    }

    /**
     * Closes the current interstitial
     */
    @Override
    public void onCloseRequested() {
        finish();
    }

    @Override
    public void resetLayout() {
        // Views are cleared before the base reset, and the close button is then shown directly
        // without a countdown.
        rootLayout.removeAllViews();
        super.resetLayout();
        endCountdownOnUiThread();
    }

    /**
     * Handles the readiness of the {@link CampaignPlayableActivity#closeButton}. If <code>true</code>, then the UI will be shown. If <code>false</code> then the UI won't show
     * and disabled
     *
     * @param visible <code>true</code> will show the UI. <code>false</code> hide it and disable it.
     */
    @VisibleForTesting
    public void setCloseVisible(boolean visible) {
        final int visibility = visible ? View.VISIBLE : View.GONE;
        closeButton.setVisibility(visibility);
        closeButton.setEnabled(visible);
    }

    /**
     * A rewardable {@link CampaignAd} can only be closed when {@link CampaignPlayableActivity#closeButton} is shown on the screen.
     */
    @Override
    public void onBackPressed() {
        // Non-rewardable ads close on back at any time; rewardable ads only once the close button
        // is visible.
        if(!getCampaign().isRewardable() || (closeButton.getVisibility() == View.VISIBLE && getCampaign().isRewardable())) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CampaignAd ad = getCampaign();
        if(ad != null) {
            CampaignCache cache = ad.cache;
            // The cache entry for the current unit is dropped so the same campaign is not shown
            // again from cache.
            if(AndroidUtilsKt.isSparseArrayNotEmpty(cache.entries)) {
                cache.entries.remove(cache.currentCampaign.getCacheKey());
                cache.currentCampaign = null;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(!getCampaign().isVideo()) {
            CountdownTimer timer = this.countdownTimer;
            // Saves the time left on the elapsedRealtime clock so the pause does not consume
            // countdown time.
            timer.millisRemaining = timer.stopTime - SystemClock.elapsedRealtime();
            timer.paused = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!getCampaign().isVideo()) {
            CountdownTimer timer = this.countdownTimer;
            if (timer.paused) {
                // The deadline is rebuilt from the saved remainder, e.g. 3000 ms left at pause
                // gives now + 3000 on resume.
                timer.stopTime = SystemClock.elapsedRealtime() + timer.millisRemaining;
                timer.paused = false;
                timer.ticker.sendMessage(timer.ticker.obtainMessage(1));
            }
        }
    }

    /**
     * Creates the close button, the countdown text and the circular progress view
     *
     * @param parent Layout parent for all the countdown views
     */
    public void addCountdownViews(RelativeLayout parent) {

        RelativeLayout viewsContainer = new RelativeLayout(getApplicationContext());

        LayoutParams viewsParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        viewsParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        viewsParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The margins are raw pixels, not density-scaled.
        viewsParams.setMargins(0, 15, 15, 0);

        LayoutParams closeImageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        closeImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        closeButton = new ImageView(getApplicationContext());
        closeButton.setImageResource(R.drawable.close);
        closeButton.setBackgroundResource(R.drawable.close);
        closeButton.setOnClickListener(closeClickListener);
        closeButton.setVisibility(View.VISIBLE);
        viewsContainer.addView(closeButton, closeImageParams);

        countdownText = new TextView(getApplicationContext());
        countdownText.setBackgroundColor(Color.TRANSPARENT);
        countdownText.setTextColor(Color.WHITE);
        countdownText.setShadowLayer(1.5f, -1, 1, Color.LTGRAY);
        // The first value shown matches the 5 second non-rewardable countdown set in
        // startCountdownTimer.
        countdownText.setText(String.valueOf(5));
        countdownText.setVisibility(View.GONE);
        viewsContainer.addView(countdownText, closeImageParams);

        progressView = new CircularProgressView(getApplicationContext());

        // The progress ring uses the computed button size so it surrounds the close button.
        LayoutParams innerProgressParams = new LayoutParams(buttonWidth, buttonHeight);
        innerProgressParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        viewsContainer.addView(progressView, innerProgressParams);

        progressView.setIndeterminate(false);
        progressView.setColor(Color.WHITE);

        // With density 1.0 this gives 1 pixel; values below 1 are raised to 1 so the ring stays
        // visible.
        int thickness = (int) (density * 1.7);
        if (thickness < 1) {
            thickness = 1;
        }

        progressView.setThickness(thickness);
        parent.addView(viewsContainer, viewsParams);
    }

    /**
     * Computes the button size from the screen density, doubling it on screens larger than 6 inches
     */
    public void computeButtonSize() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The diagonal is in inches at the nominal dpi, e.g. 1080x1920 at density 3.0 gives 480
        // dpi, 2.25 x 4 in, about 4.59 in.
        double dpi = DisplayMetrics.DENSITY_DEFAULT * dm.density;
        double wi = dm.widthPixels / dpi;
        double hi = dm.heightPixels / dpi;
        double x = Math.pow(wi, 2);
        double y = Math.pow(hi, 2);
        double screenInches = Math.sqrt(x + y);

        density = getResources().getDisplayMetrics().density;
        // Above 6 inches density is doubled, so at density 2.0 the button becomes 27 * 4 = 108 px
        // instead of 54.
        if (screenInches > 6.0) {
            density *= 2.0f;
        }
        buttonWidth = (int) (27 * density);
        buttonHeight = (int) (27 * density);
    }

    /**
     * When user presses on {@link CampaignPlayableActivity#closeButton}, then close this activity
     */
    public void closeFromButton() {
        closeAd();
    }

    /**
     * WebView javascript call for replaying the ad
     */
    @Override
    @JavascriptInterface
    public void replay() {
        super.replay();
    }

    /**
     * Reports the click and opens the click url and, if available, the redirect url.
     */
    @Override
    @JavascriptInterface
    public void reportClick() {
        getCampaign().onAdClicked(null, getCampaign().placementId);

        String url = null;
        // The click url is read only from a ready campaign; otherwise openClickUrl receives null.
        if (getCampaign().isReady()) {
            url = getCampaign().cache.getCurrent().clickUrl;
        }
        openClickUrl(url);

        if (hasRedirectUrl()) {
            String redirectUrl = null;
            if (getCampaign().isReady()) {
                redirectUrl = getCampaign().cache.getCurrent().redirectUrl;
            }
            openRedirect(redirectUrl);
        }
    }

    /**
     * Reports that the ad has finished and shows the close button.
     */
    @Override
    @JavascriptInterface
    public void reportFinished() {
        getCampaign().onAdFinished(getCampaign().placementId);
        // A finished playable shows the close button at once, ending any countdown still running.
        endCountdownOnUiThread();
    }

    /**
     * Lazily looks up the {@link CampaignAd} passed in the intent
     *
     * @return The current {@link CampaignAd} that is being used.
     */
    @NonNull
    public CampaignAd getCampaign() {
        // The campaign is looked up once from the "CampaignAd" extra and then cached in the field.
        if(ad == null) {
            ad = CampaignAd.getInstance(getIntent().getStringExtra("CampaignAd"));
        }

        return (CampaignAd) ad;
    }

    /**
     * WebView javascript call for skipping ad
     */
    @Override
    @JavascriptInterface
    public void skipAd() {
        super.skipAd();
    }

    /**
     * Initialises and starts the countdowntiming process of this activity
     */
    public void startCountdownTimer() {
        // The shown event is reported for every campaign, videos included, before the video early
        // return.
        getCampaign().onAdShown(getCampaign().placementId);

        if(getCampaign().isVideo()) {
            return;
        }

        // This clears any running countdown first; the views are set back to countdown mode on the
        // next lines.
        endCountdownOnUiThread();

        closeButton.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        countdownText.setVisibility(View.VISIBLE);

        // Non-rewardable ads wait 5 seconds before the close button appears, rewardable ones 30.
        int seconds = 5;
        if(getCampaign().isRewardable()) {
            seconds = 30;
        }

        progressView.setMaxProgress(seconds);
        progressView.setProgress(progressView.getMaxProgress());

        CountdownTimer timer = this.countdownTimer;
        timer.totalMillis = TimeUnit.SECONDS.toMillis(seconds);
        synchronized (timer) {
            if (timer.totalMillis <= 0L) {
                timer.onFinish();
            } else {
                // Timing uses elapsedRealtime so clock changes do not shift the deadline.
                timer.stopTime = SystemClock.elapsedRealtime() + timer.totalMillis;
                timer.ticker.sendMessage(timer.ticker.obtainMessage(1));
                timer.cancelled = false;
                timer.paused = false;
            }
        }
    }

    /**
     * Helper method to check if current {@link CampaignAd} has a redirect url available
     * @return <code>true</code> if the redirect url is not empty
     */
    public final boolean hasRedirectUrl() {
        final String redirectUrl = getCampaign().isReady() ? getCampaign().cache.getCurrent().redirectUrl : null;
        return !TextUtils.isEmpty(redirectUrl);
    }

}
