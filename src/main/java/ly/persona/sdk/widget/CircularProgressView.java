/*
 * A View that draws a ring arc from its public fields. The ad.animation listeners change sweep,
 * indicatorPosition and offset while an AnimatorSet runs. The set starts when the view is attached
 * or setIndeterminate is called and stops on detach. Each set that ends normally starts the next
 * one, so the indeterminate spin continues for as long as the view stays attached.
 */
package ly.persona.sdk.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import ad.animation.SweepAnimationListener;
import ad.animation.IndicatorAnimationListener;
import ad.animation.OffsetAnimationListener;
import ad.animation.ValueAnimationListener;

/**
 * Progress ring. Determinate: an arc of progress / maxProgress of the circle, from the top.
 * Indeterminate: an arc that grows (sweep), then shrinks from its tail (offset), while
 * turning (indicatorPosition), driven by the listeners of ad.animation.
 */
public class CircularProgressView extends View {
    /**
     * Bounds, in degrees, of the arc length during one indeterminate turn.
     */
    public static final float MIN_SWEEP = 15f;
    public static final float MAX_SWEEP = 270f;

    public float sweep = MIN_SWEEP;
    public float indicatorPosition;
    public float offset;
    public float progress;
    public float maxProgress = 100f;
    public boolean indeterminate = true;
    /**
     * Stroke style draws only the ring's outline, not a filled disc.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();
    public AnimatorSet animator;

    public CircularProgressView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setStrokeWidth(4f);
    }

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        // Restarts the animation; switching to determinate leaves it stopped, since startAnimation
        // returns right after stopping.
        startAnimation();
        invalidate();
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setThickness(int thickness) {
        paint.setStrokeWidth(thickness);
        invalidate();
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * One turn: the arc grows, then its tail catches up; the next turn starts where this one ends.
     */
    public void startAnimation() {
        stopAnimation();
        // A view that is not attached does not animate; onAttachedToWindow calls this again.
        if (!indeterminate || !isAttachedToWindow()) {
            return;
        }
        ValueAnimator grow = ValueAnimator.ofFloat(MIN_SWEEP, MAX_SWEEP);
        grow.addUpdateListener(new SweepAnimationListener(this));
        ValueAnimator growTurn = ValueAnimator.ofFloat(0f, 360f);
        growTurn.addUpdateListener(new IndicatorAnimationListener(this));
        // Moves from the current offset by MAX_SWEEP minus MIN_SWEEP, 255 degrees, for example
        // from 0 to 255, so each new turn begins where the last one stopped.
        ValueAnimator shrink = ValueAnimator.ofFloat(offset, offset + MAX_SWEEP - MIN_SWEEP);
        shrink.addUpdateListener(new OffsetAnimationListener(this, MAX_SWEEP, offset));
        ValueAnimator shrinkTurn = ValueAnimator.ofFloat(0f, 360f);
        shrinkTurn.addUpdateListener(new ValueAnimationListener(this));
        final AnimatorSet set = new AnimatorSet();
        set.play(grow).with(growTurn);
        // Grow runs with its turn first, then shrink runs with its turn; each part takes 700 ms,
        // so one cycle lasts 1400 ms.
        set.play(shrink).with(shrinkTurn).after(grow);
        set.setDuration(700);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancelled set also gets onAnimationEnd, so only the set still stored in
                // animator restarts, which prevents a second loop from starting.
                if (animator == set) {
                    startAnimation();
                }
            }
        });
        animator = set;
        set.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    public void stopAnimation() {
        AnimatorSet old = animator;
        // Cleared before cancel so the cancelled set fails the check in onAnimationEnd.
        animator = null;
        if (old != null) {
            old.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the stroke is inset so the stroke stays inside the view; a 4-pixel stroke on a
        // 100-pixel view gives bounds 2 to 98.
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        if (indeterminate) {
            // An angle of -90 is the top of the circle; for example, a position of 300 plus an
            // offset of 255 gives 555 % 360 = 195, so the arc starts at 105.
            canvas.drawArc(bounds, -90f + (indicatorPosition + offset) % 360f, sweep, false, paint);
        } else if (maxProgress > 0) {
            // For example, progress 25 of 100 draws a 90-degree arc clockwise from the top.
            canvas.drawArc(bounds, -90f, 360f * progress / maxProgress, false, paint);
        }
    }
}
