package net.youmi.overseas.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

import net.youmi.overseas.android.R;

import x1.t.b.a.b.e;
import x1.t.b.a.b.i;
import x1.t.b.a.c.c;
import x1.t.b.a.e.a;
import x1.t.b.a.g.b;

/**
 * Load-more footer that changes its text and arrow to match the refresh state. Once noMoreData is
 * set, state changes no longer update it.
 */
public class RefreshFooter extends InternalClassics<ClassicsFooter> implements e {

    public boolean noMoreData = false;

    public String pullingText;

    public String releaseText;

    public String loadingText;

    public String refreshingText;

    public String finishText;

    public String failedText;

    public String nothingText;

    public RefreshFooter(Context context) {
        this(context, null);
    }

    public RefreshFooter(final Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // The layout must supply the arrow, progress and title ids, because the layout-param casts
        // below expect a RelativeLayout parent.
        inflate(context, R.layout.srl_classics_footer, this);

        ImageView arrowView = findViewById(R.id.srl_classics_arrow);
        ImageView progressView = findViewById(R.id.srl_classics_progress);

        this.e = arrowView;
        this.f = progressView;

        this.d = findViewById(R.id.srl_classics_title);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClassicsFooter);

        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) progressView.getLayoutParams();

        lpArrow.rightMargin = ta.getDimensionPixelSize(R.styleable.ClassicsFooter_srlDrawableMarginRight, b.c(20));
        lpProgress.rightMargin = lpArrow.rightMargin;

        lpArrow.width = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableArrowSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableArrowSize, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableProgressSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableProgressSize, lpProgress.height);

        // srlDrawableSize is read after the arrow and progress sizes, so when it is set it
        // overrides both.
        lpArrow.width = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableSize, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableSize, lpProgress.height);

        m = ta.getInt(R.styleable.ClassicsFooter_srlFinishDuration, m);
        // The int attribute is used as an index into c.i. A value outside that array throws.
        b_4 = c.i[ta.getInt(R.styleable.ClassicsFooter_srlClassicsSpinnerStyle, b_4.a)];

        if (ta.hasValue(R.styleable.ClassicsFooter_srlDrawableArrow)) {
            arrowView.setImageDrawable(ta.getDrawable(R.styleable.ClassicsFooter_srlDrawableArrow));
        } else if (arrowView.getDrawable() == null) {
            h = new a();
            h.a.setColor(0xff666666);
            arrowView.setImageDrawable(h);
        }
        if (ta.hasValue(R.styleable.ClassicsFooter_srlDrawableProgress)) {
            progressView.setImageDrawable(ta.getDrawable(R.styleable.ClassicsFooter_srlDrawableProgress));
        } else if (progressView.getDrawable() == null) {
            this.i = new x1.t.b.a.e.c();
            this.i.a.setColor(0xff666666);
            progressView.setImageDrawable(this.i);
        }
        if (ta.hasValue(R.styleable.ClassicsFooter_srlTextSizeTitle)) {
            d.setTextSize(0, ta.getDimensionPixelSize(R.styleable.ClassicsFooter_srlTextSizeTitle, b.c(16)));
        }
        if (ta.hasValue(R.styleable.ClassicsFooter_srlPrimaryColor)) {
            s(ta.getColor(R.styleable.ClassicsFooter_srlPrimaryColor, 0));
        }
        if (ta.hasValue(R.styleable.ClassicsFooter_srlAccentColor)) {
            r(ta.getColor(R.styleable.ClassicsFooter_srlAccentColor, 0));
        }

        pullingText = context.getString(R.string.refresh_footer_pulling);
        releaseText = context.getString(R.string.refresh_footer_release);
        loadingText = context.getString(R.string.refresh_footer_loading);
        refreshingText = context.getString(R.string.refresh_footer_refreshing);
        finishText = context.getString(R.string.refresh_footer_finish);
        failedText = context.getString(R.string.refresh_footer_failed);

        nothingText = context.getString(R.string.refresh_footer_nothing);

        // All attributes are read before recycle, so nothing may use ta after this line.
        ta.recycle();


        progressView.animate().setInterpolator(null);
        d.setText(isInEditMode() ? loadingText : pullingText);

        // The editor preview shows the loading state; at run time the progress view stays hidden
        // until loading starts.
        if (isInEditMode()) {
            arrowView.setVisibility(GONE);
        } else {
            progressView.setVisibility(GONE);
        }

    }

    /**
     * Changes the view only when the flag really flips. Returns true in every case.
     */
    @Override
    public boolean a(boolean noMoreData) {
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            final ImageView arrowView = this.e;
            if (noMoreData) {
                d.setText(nothingText);
                arrowView.setVisibility(GONE);
            } else {
                d.setText(pullingText);
                arrowView.setVisibility(View.VISIBLE);
            }
        }
        return true;
    }

    @Override
    public int h(@NonNull i l, boolean success) {
        super.h(l, success);

        if (!noMoreData) {
            d.setText(success ? finishText : failedText);
            return m;
        }
        return 0;
    }

    @Override
    public void n(@NonNull i l, @NonNull x1.t.b.a.c.b oldState, @NonNull x1.t.b.a.c.b newState) {
        final ImageView arrowView = this.e;
        if (!noMoreData) {
            switch (newState) {
                case None:
                    arrowView.setVisibility(View.VISIBLE);
                    // falls through to show the pull hint
                case PullUpToLoad:
                    d.setText(pullingText);
                    arrowView.animate().rotation(180);
                    break;
                case Loading:
                case LoadReleased:
                    arrowView.setVisibility(GONE);
                    d.setText(loadingText);
                    break;
                case ReleaseToLoad:
                    d.setText(releaseText);
                    arrowView.animate().rotation(0);
                    break;
                case Refreshing:
                    d.setText(refreshingText);
                    arrowView.setVisibility(GONE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {
        // Colors are passed on only for style c.f; any other style ignores them.
        if (b_4 == c.f) {
            super.setPrimaryColors(colors);
        }
    }
}
