/*
 * Stand-in for the wall's attached-image view (the outside SDK's, not served): the thumbnail of one
 * screenshot on the missing-offer form.
 */
package com.offertoro.sdk.ui.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

public class AttachedImageView extends ImageView {

    public AttachedImageView(Context context) {
        super(context);
        int size = (int) (96 * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new ViewGroup.LayoutParams(size, size));
        setScaleType(ScaleType.CENTER_CROP);
    }
}
