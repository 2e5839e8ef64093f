/*
 * Gives every item the same padding, converted from dp to pixels once at construction, with a
 * separate value for the bottom edge.
 */
package kiwi.wall.offers;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * This decorator basically add some item spacing to the RecyclerView instance
 */
public class OfferSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;
    public final int bottomSpacing;

    public OfferSpacingDecoration(Resources resources, int spacing, int bottomSpacing) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // With 10 dp at a density of 2.0 this gives 20 px; the cast drops any fraction.
        this.spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing, metrics);
        this.bottomSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomSpacing, metrics);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        // Both top and bottom apply, so two neighbouring rows sit bottom plus top apart, 30 dp
        // with the wall's 10 and 20.
        outRect.bottom = bottomSpacing;
        outRect.top = spacing;
        outRect.left = spacing;
        outRect.right = spacing;
    }
}
