/*
 * Shows a list status made of a message and an image, inflated from view_youmi_empty into this
 * LinearLayout by every constructor; the two setters replace the text and the image resource.
 */
package net.youmi.overseas.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import net.youmi.overseas.android.R;

public class YoumiEmptyView extends LinearLayout {

    public Context context;

    public TextView contentText;

    public ImageView statusImage;

    public YoumiEmptyView(Context context) {
        super(context);
        // context is stored before initView because inflation uses it.
        this.context = context;
        initView();
    }

    public YoumiEmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public YoumiEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * final because the constructors call it, so a subclass cannot override it and have its
     * version run before the subclass's own fields are set.
     */
    public final void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_youmi_empty, this, true);
        this.contentText = findViewById(R.id.tv_list_status);
        this.statusImage = findViewById(R.id.iv_list_status);
    }

    public void setListStatusContent(String content) {
        contentText.setText(content);
    }

    public void setListStatusImg(int imgRes) {
        statusImage.setImageResource(imgRes);
    }
}
