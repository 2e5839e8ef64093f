package com.pollfish.internal.presentation.fullscreen;

/**
 * A survey video shown full screen over the activity.
 */
public interface VideoFullScreenPanel {

    void showVideoFullScreenPanel();

    void hideVideoFullScreenPanel();
}
