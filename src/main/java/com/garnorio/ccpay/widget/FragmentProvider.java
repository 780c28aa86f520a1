package com.garnorio.ccpay.widget;

import android.support.v4.app.FragmentManager;

/**
 * Supplies the pages of a pager.
 */
public interface FragmentProvider {
    FragmentManager getChildManager();

    void addFragments();
}
