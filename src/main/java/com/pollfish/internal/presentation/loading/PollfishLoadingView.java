package com.pollfish.internal.presentation.loading;

/**
 * What shows while a survey video loads.
 */
public interface PollfishLoadingView {

    /**
     * Called when a survey video starts loading; hideLoading follows once it is prepared.
     */
    void showLoading();

    void hideLoading();
}
