/*
 * Hosts a ViewPager of child fragments. bindViews creates fragmentList, lets addFragments fill it
 * through addFragment, then builds the pager adapter from getChildManager and the list and listens
 * for page changes. Page selections go through setCurrentFragment, which deselects the previous
 * index before selecting the new one. releaseViews calls releaseHover first and then clears the
 * pager and the list.
 */
package com.garnorio.ccpay.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.adapter.FragmentListPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class PagerFragment extends LoadingFragment implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private FragmentListPagerAdapter pagerAdapter;
    private List fragmentList;

    @Override
    protected void bindViews(View view) {
        viewPager = view.findViewById(R.id.lion_layout_viewpager);
        // Without a pager, fragmentList stays null, so addFragment does nothing and getChildCount
        // returns -1.
        if (viewPager == null) return;
        fragmentList = new ArrayList<>();
        addFragments();
        pagerAdapter = new FragmentListPagerAdapter(getChildManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        // Keeps every page alive; for example, 4 fragments give a limit of 4.
        viewPager.setOffscreenPageLimit(fragmentList.size());
    }

    public abstract FragmentManager getChildManager();

    public abstract void addFragments();

    protected final int getChildCount() {
        if (fragmentList != null) {
            return fragmentList.size();
        }
        return -1;
    }

    protected final void addFragment(Fragment fragment) {
        if (fragmentList != null) {
            fragmentList.add(fragment);
        }
    }

    protected final void setCurrentItem(int idx) {
        if (viewPager != null) {
            viewPager.setCurrentItem(idx);
        }
    }

    protected final int getCurrentItem() {
        if (viewPager != null) {
            return viewPager.getCurrentItem();
        }
        return -1;
    }

    @Override
    public final void onPageSelected(int idx) {
        setCurrentFragment(idx);
    }

    /**
     * Stays -1 until the first page selection.
     */
    private int selectedIndex = -1;

    protected void setCurrentFragment(int idx) {
        // Starting at -1, idx 2 calls setSelection(-1, false) and then setSelection(2, true);
        // selecting 2 again only calls setSelection(2, true).
        if (selectedIndex != idx) {
            setSelection(selectedIndex, false);
        }
        selectedIndex = idx;
        setSelection(selectedIndex, true);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    abstract protected void setSelection(int idx, boolean selected);

    @Override
    protected final void releaseViews() {
        // Subclass hover cleanup runs while the pager is still set.
        releaseHover();
        if (viewPager != null) {
            viewPager.removeAllViews();
            viewPager.setOnPageChangeListener(null);
            viewPager = null;
        }
        pagerAdapter = null;
        if (fragmentList != null) {
            fragmentList.clear();
            fragmentList = null;
        }
    }

    protected abstract void releaseHover();
}
