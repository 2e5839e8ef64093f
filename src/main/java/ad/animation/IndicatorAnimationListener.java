/*
 * Copies each frame's animated value into the view's indicatorPosition without requesting a
 * redraw; the cast needs a Float value, as from ofFloat.
 */
package ad.animation;

import android.animation.ValueAnimator;

import ly.persona.sdk.widget.CircularProgressView;

public class IndicatorAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircularProgressView target;

    public IndicatorAnimationListener(CircularProgressView target) {
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        target.indicatorPosition = (float) animator.getAnimatedValue();
    }
}
