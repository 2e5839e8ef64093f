/*
 * A full-screen plain view used as a loading placeholder. Its background comes from the view
 * model's configuration when the view is built. showLoading and hideLoading only switch its
 * visibility, and the color is not refreshed afterwards.
 */
package com.pollfish.internal.presentation.loading;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.pollfish.BuildConfig;
import com.pollfish.internal.model.PollfishConfiguration;
import com.pollfish.internal.presentation.viewmodel.PollfishViewModel;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint("ViewConstructor")
public final class PollfishLoadingViewImpl extends View implements PollfishLoadingView {

    private final PollfishViewModel viewModel;

    /**
     * Uses white when the configuration is null, or when Color.parseColor throws
     * IllegalArgumentException for a video color string it cannot parse.
     */
    private void setColor() {
        PollfishConfiguration pollfishConfiguration = viewModel.getPollfishConfiguration();
        if (pollfishConfiguration != null) {
            try {
                this.setBackgroundColor(Color.parseColor(pollfishConfiguration.getVideoColor()));
            } catch (IllegalArgumentException e) {
                this.setBackgroundColor(Color.WHITE);
            }
        } else {
            this.setBackgroundColor(Color.WHITE);
        }
    }

    public PollfishLoadingViewImpl(Context context, PollfishViewModel viewModel) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");

        this.viewModel = viewModel;

        // The fixed id is assigned only in debug builds, and release builds keep the default id.
        if (BuildConfig.DEBUG) {
            this.setId(20000420);
        }

        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Must run after viewModel is assigned, because setColor reads the configuration from it.
        setColor();
    }

    @Override
    public void showLoading() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // GONE rather than INVISIBLE, so the hidden view takes no layout space.
        setVisibility(View.GONE);
    }
}
