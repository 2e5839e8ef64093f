package ad.animation;

import android.animation.ValueAnimator;

import ly.persona.sdk.widget.AnimatedView;

public class HeightAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedView target;

    public HeightAnimationListener(AnimatedView target) {
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Float values, or this cast fails; invalidate redraws every
        // frame.
        target.animatedHeight = (float) animator.getAnimatedValue();
        target.invalidate();
    }
}
