package com.garnorio.ccpay.widget;

/**
 * Couples a collapsible header with the lists below it.
 */
public interface ScrollAction {
    boolean isHoverOpen();

    boolean isHoverLocked();

    void onHoverMoved(int top, int left);
}
