/*
 * Drives the view's offset from a float animator and, on each frame, recomputes sweep from the
 * fixed start and end values before asking the view to redraw. Offset is written first because
 * sweep is derived from it.
 */
package ad.animation;

import android.animation.ValueAnimator;

import ly.persona.sdk.widget.CircularProgressView;

public class OffsetAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircularProgressView target;

    public final float startValue;
    public final float endValue;

    public OffsetAnimationListener(CircularProgressView target, float startValue, float endValue) {
        this.target = target;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        target.offset = (float) animator.getAnimatedValue();
        // Sweep falls as offset rises: startValue 100, endValue 40, offset 30 gives 110.
        target.sweep = startValue - target.offset + endValue;
        target.invalidate();
    }
}
