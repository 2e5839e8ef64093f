/*
 * Provides a load-more footer for SmartRefreshLayout with an arrow, a progress image and a title
 * whose text follows the refresh state. The constructor inflates the classics footer layout, hands
 * its views to the ClassicsAbstract fields, and applies ClassicsFooter attributes for sizes,
 * margins, drawables, colors, finish time and spinner style. onStateChanged and onFinish switch
 * the title between texts loaded from string resources. setNoMoreData puts the footer into a fixed
 * state with nothingText in which neither of them changes the title.
 */
package net.youmi.overseas.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smart.drawable.ProgressDrawable;
import com.scwang.smart.refresh.classics.ArrowDrawable;
import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import net.youmi.overseas.android.R;

public class RefreshFooter extends ClassicsAbstract<ClassicsFooter> implements com.scwang.smart.refresh.layout.api.RefreshFooter {

    /**
     * While true the footer shows nothingText with the arrow hidden and ignores state changes.
     */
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

    /**
     * attrs is null when called from the one-argument constructor, in which case every attribute
     * read below falls back to its default.
     */
    public RefreshFooter(final Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        inflate(context, R.layout.srl_classics_footer, this);

        ImageView arrowView = findViewById(R.id.srl_classics_arrow);
        ImageView progressView = findViewById(R.id.srl_classics_progress);

        this.mArrowView = arrowView;
        this.mProgressView = progressView;

        this.mTitleText = findViewById(R.id.srl_classics_title);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClassicsFooter);

        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) progressView.getLayoutParams();

        // The progress image always gets the same right margin as the arrow, 20dp unless the
        // attribute sets one.
        lpArrow.rightMargin = ta.getDimensionPixelSize(R.styleable.ClassicsFooter_srlDrawableMarginRight, SmartUtil.dp2px(20));
        lpProgress.rightMargin = lpArrow.rightMargin;

        // The arrow and progress size attributes are read first; srlDrawableSize is read
        // afterwards, so when present it overrides both. Missing attributes keep the layout's own
        // sizes.
        lpArrow.width = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableArrowSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableArrowSize, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableProgressSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableProgressSize, lpProgress.height);

        lpArrow.width = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableSize, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableSize, lpProgress.height);

        // Keeps the value already in mFinishDuration when the attribute is absent.
        mFinishDuration = ta.getInt(R.styleable.ClassicsFooter_srlFinishDuration, mFinishDuration);
        // The int attribute is used as an index into SpinnerStyle.values. A value outside that array throws.
        mSpinnerStyle = SpinnerStyle.values[ta.getInt(R.styleable.ClassicsFooter_srlClassicsSpinnerStyle, mSpinnerStyle.ordinal)];

        // A drawable from the attributes wins; otherwise a grey ArrowDrawable is created only when
        // the layout gave the image view none.
        if (ta.hasValue(R.styleable.ClassicsFooter_srlDrawableArrow)) {
            arrowView.setImageDrawable(ta.getDrawable(R.styleable.ClassicsFooter_srlDrawableArrow));
        } else if (arrowView.getDrawable() == null) {
            mArrowDrawable = new ArrowDrawable();
            mArrowDrawable.setColor(0xff666666);
            arrowView.setImageDrawable(mArrowDrawable);
        }
        // Same rule as the arrow: an attribute drawable first, else a grey ProgressDrawable only
        // if the view has none.
        if (ta.hasValue(R.styleable.ClassicsFooter_srlDrawableProgress)) {
            progressView.setImageDrawable(ta.getDrawable(R.styleable.ClassicsFooter_srlDrawableProgress));
        } else if (progressView.getDrawable() == null) {
            this.mProgressDrawable = new ProgressDrawable();
            this.mProgressDrawable.setColor(0xff666666);
            progressView.setImageDrawable(this.mProgressDrawable);
        }
        // Only changed when the attribute is set, so otherwise the layout's text size stays.
        if (ta.hasValue(R.styleable.ClassicsFooter_srlTextSizeTitle)) {
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.ClassicsFooter_srlTextSizeTitle, SmartUtil.dp2px(16)));
        }
        if (ta.hasValue(R.styleable.ClassicsFooter_srlPrimaryColor)) {
            setPrimaryColor(ta.getColor(R.styleable.ClassicsFooter_srlPrimaryColor, 0));
        }
        if (ta.hasValue(R.styleable.ClassicsFooter_srlAccentColor)) {
            setAccentColor(ta.getColor(R.styleable.ClassicsFooter_srlAccentColor, 0));
        }

        pullingText = context.getString(R.string.refresh_footer_pulling);
        releaseText = context.getString(R.string.refresh_footer_release);
        loadingText = context.getString(R.string.refresh_footer_loading);
        refreshingText = context.getString(R.string.refresh_footer_refreshing);
        finishText = context.getString(R.string.refresh_footer_finish);
        failedText = context.getString(R.string.refresh_footer_failed);

        nothingText = context.getString(R.string.refresh_footer_nothing);

        // Recycled after the last read; the TypedArray must not be used after this.
        ta.recycle();


        progressView.animate().setInterpolator(null);
        // In the layout editor the footer previews the loading state with the arrow hidden; at run
        // time it starts in the pull state with the progress image hidden.
        mTitleText.setText(isInEditMode() ? loadingText : pullingText);

        if (isInEditMode()) {
            arrowView.setVisibility(GONE);
        } else {
            progressView.setVisibility(GONE);
        }

    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Views are only updated when the flag actually changes. Clearing it restores the pull
        // text and arrow, and the method returns true in every case.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            final ImageView arrowView = this.mArrowView;
            if (noMoreData) {
                mTitleText.setText(nothingText);
                arrowView.setVisibility(GONE);
            } else {
                mTitleText.setText(pullingText);
                arrowView.setVisibility(View.VISIBLE);
            }
        }
        return true;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // super runs first. While data remains, the title shows the finish or failed text and
        // mFinishDuration is returned as the time to keep that result on screen; with noMoreData
        // it returns 0 and nothingText stays.
        super.onFinish(layout, success);

        if (!noMoreData) {
            mTitleText.setText(success ? finishText : failedText);
            return mFinishDuration;
        }
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        final ImageView arrowView = this.mArrowView;
        if (!noMoreData) {
            switch (newState) {
                case None:
                    arrowView.setVisibility(View.VISIBLE);
                    // falls through to show the pull hint
                case PullUpToLoad:
                    mTitleText.setText(pullingText);
                    // Pulling up turns the arrow to 180 degrees and ReleaseToLoad turns it back to
                    // 0, animating between the two.
                    arrowView.animate().rotation(180);
                    break;
                // Once loading starts the arrow is hidden, and only the None state shows it again.
                case Loading:
                case LoadReleased:
                    arrowView.setVisibility(GONE);
                    mTitleText.setText(loadingText);
                    break;
                case ReleaseToLoad:
                    mTitleText.setText(releaseText);
                    arrowView.animate().rotation(0);
                    break;
                // Refreshing shows refreshingText and hides the arrow as well.
                case Refreshing:
                    mTitleText.setText(refreshingText);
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
        // Colors are passed on only for style FixedBehind; any other style ignores them.
        if (mSpinnerStyle == SpinnerStyle.FixedBehind) {
            super.setPrimaryColors(colors);
        }
    }
}
