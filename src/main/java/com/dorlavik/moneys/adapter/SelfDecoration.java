/*
 * Item decoration that puts the same spacing on all four sides of every item: one value for top
 * and bottom, another for left and right.
 */
package com.dorlavik.moneys.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SelfDecoration extends RecyclerView.ItemDecoration {

    private int spaceTB;
    private  int spaceLR;


    public SelfDecoration(int spaceTB, int spaceLR) {
        this.spaceTB = spaceTB;
        this.spaceLR = spaceLR;
    }



    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 左边的距离
        outRect.left = spaceLR;
        // 右边的距离
        outRect.right = spaceLR;
        // 下面的距离
        outRect.bottom = spaceTB;
        // 上面的距离
        outRect.top = spaceTB;
    }
}
