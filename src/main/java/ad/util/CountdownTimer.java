package ad.util;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import ly.persona.sdk.CampaignPlayableActivity;

/**
 * Subclasses must be CampaignPlayableActivity.PlayableCountdown or the tick cast fails. The
 * Handler binds to the creating thread's Looper.
 */
public abstract class CountdownTimer {
    public abstract void onFinish();

    public long totalMillis;

    public long intervalMillis;

    /**
     * Deadline in SystemClock.elapsedRealtime milliseconds, compared against that clock on each
     * message.
     */
    public long stopTime;

    /**
     * Time left when the countdown was paused; resuming sets a new stop time from it.
     */
    public long millisRemaining;

    public boolean paused = false;

    public boolean cancelled = false;

    /**
     * Ticks once a second until the stop time is reached, then calls onFinish.
     */
    public Handler ticker = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CountdownTimer.this) {
                // While paused a pending message does nothing; resuming posts a new one.
                if (!cancelled && !paused) {
                    long millisLeft = stopTime
                            - SystemClock.elapsedRealtime();

                    if (millisLeft <= 0) {
                        // No further message is posted, so onFinish runs once per chain.
                        onFinish();
                    } else if (millisLeft < 1000L) {
                        // no tick, just delay until done
                        sendMessageDelayed(obtainMessage(1), millisLeft);
                    }  else {
                        long lastTickStart = SystemClock.elapsedRealtime();
                        // shows the whole seconds left in the activity's label and progress bar
                        ((CampaignPlayableActivity.PlayableCountdown) CountdownTimer.this).onTick(millisLeft);

                        // take into account onTick taking time to execute
                        long delay = lastTickStart + 1000L - SystemClock.elapsedRealtime();

                        // special case: onTick took more than a second to
                        // complete, skip to next second

                        while (delay < 0) delay += 1000L;

                        // If onTick took 1300 ms, delay goes from -300 to 700. While paused, no
                        // message is posted and ticking stops.
                        if (!paused) sendMessageDelayed(obtainMessage(1), delay);
                    }
                }
            }
        }
    };
}
