package net.youmi.overseas.android.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the wall's screens: shows the layout, then lets the screen find its views and load its
 * data, in that order.
 */
public abstract class YoumiBaseActivity extends AppCompatActivity {
    public Activity activity;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void loadOffers();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The order matters: initView finds views in the layout set just before, and loadOffers
        // may then fill them.
        setContentView(getLayoutId());
        initView();
        loadOffers();
    }

    public void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }
}
