package com.garnorio.ccpay.ui;

/**
 * Told each time the page loads a resource.
 */
public interface PageLoadListener {
    void onLoad();
}
