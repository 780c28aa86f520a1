package com.garnorio.ccpay.widget.video;

/**
 * Hears the player enter or leave full screen.
 */
public interface VideoViewExAction {
    void onFullScreenChanged(boolean fullScreen);
}
