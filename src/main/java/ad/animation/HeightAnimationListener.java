package ad.animation;

import android.animation.ValueAnimator;

import ly.persona.sdk.widget.CircularProgressView;

public class HeightAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircularProgressView target;

    public HeightAnimationListener(CircularProgressView target) {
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
