/*
 * Writes each animated Float into the view's sweep, then calls invalidate so the view redraws with
 * the new arc length on that frame.
 */
package ad.animation;

import android.animation.ValueAnimator;

import ly.persona.sdk.widget.CircularProgressView;

public class SweepAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircularProgressView target;

    public SweepAnimationListener(CircularProgressView target) {
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        target.sweep = (float) animator.getAnimatedValue();
        target.invalidate();
    }
}
