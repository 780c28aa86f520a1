/*
 * Switches child fragments through the child FragmentManager. It tracks the selected index the
 * same way PagerFragment does: the previous index is deselected before the new one is selected.
 */
package com.garnorio.ccpay.fragment;

import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 * 通过子FragmentManager切换子Fragment的Fragment
 */
public abstract class TabFragment extends LoadingFragment {
    protected FragmentManager mFragmentManager;

    @Override
    protected void bindViews(View view) {
        mFragmentManager = getChildFragmentManager();
        addFragments();
    }

    @Override
    protected void releaseViews() {
        // The manager is already null when releaseFragments runs.
        mFragmentManager = null;
        releaseFragments();
    }

    public int getCurrentItem() {
        // Returns -1 until setCurrentFragment is first called.
        return selectedIndex;
    }

    public abstract void addFragments();

    protected abstract void releaseFragments();

    private int selectedIndex = -1;

    public void setCurrentFragment(int idx) {
        if (selectedIndex != idx) {
            setSelection(selectedIndex, false);
        }
        selectedIndex = idx;
        setSelection(selectedIndex, true);
    }

    protected abstract void setSelection(int idx, boolean selected);
}
