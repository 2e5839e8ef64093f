/*
 * Shows a two-tab screen under a fixed title, with one tab per string in titles; each tab is
 * backed by a fragment from PrivacyFragment.getInstance() that receives its tab label as the
 * "title" argument. Other screens open it through startActivity(Context), and back(View) simply
 * finishes it. onCreate draws the layout under the status bar, binds three views through
 * ButterKnife, styles the title bar, builds the fragment list, and then hands titles and fragments
 * to SegmentTabLayout. From that point SegmentTabLayout switches between the fragments inside the
 * fl_change container.
 */
package com.dorlavik.moneys.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlavik.moneys.R;

import com.flyco.tablayout.SegmentTabLayout;

import java.util.ArrayList;

public class PrivateActivity extends AppCompatActivity {
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.FrameLayout)
    public FrameLayout mFrameLayout;
    @BindView(R.id.bar_back)
    public ImageView bar_back;
    private View mDecorView;
    /**
     * Filled once in onCreate in the same order as titles, so tab i shows fragment i; it must be
     * complete before setTabData receives it.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private static Intent intentof(Context context) {
        Intent intent = new Intent(context, PrivateActivity.class);
        return intent;
    }

    public static void startActivity(Context context) {
        Intent intent = intentof(context);
        context.startActivity(intent);
    }

    /**
     * Takes a View so it can serve as a click handler; finishing returns to whichever screen
     * started this one.
     */
    public void back(View view) {
        finish();
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the content draw behind the status bar while keeping insets stable; the status bar
        // is then tinted with a fixed opaque color.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(0xFFF6A81E);
        setContentView(R.layout.home_private);
        // Binding must come after setContentView, because the views only exist once the layout is
        // inflated; the title and back-arrow styling below depend on it.
        ButterKnife.bind(this, getWindow().getDecorView());
        title.setText(R.string.home_privacy_title);
        title.setTextColor(getResources().getColor(R.color.home_title));
        title.setTextSize(18);
        bar_back.setImageDrawable(getDrawable(R.drawable.home_back));
        mFrameLayout.setBackground(null);
        // Both the tab labels and the fragment arguments come from this array, so adding a string
        // here adds both a tab and a fragment.
        String[] titles = {getString(R.string.home_tab_privacy), getString(R.string.home_tab_terms)};
        for (String title : titles) {
            Fragment fragment = PrivacyFragment.getInstance();
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        mDecorView = getWindow().getDecorView();
        SegmentTabLayout segmentTabLayout = mDecorView.findViewById(R.id.tl_4);
        // Let the tab layout switch the fragments shown in the container; the first tab's fragment
        // is shown at once.
        segmentTabLayout.setTabData(titles, this, R.id.fl_change, mFragments);
    }

}
