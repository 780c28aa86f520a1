/*
 * Two-tab host for the coupon picker. setPages must run before addFragments, because pages stays
 * null until then. Both pages are added once to a single container and switched by showing or
 * hiding them. Index 0 is the usable list and index 1 the unusable one, in both the tab views and
 * the pages.
 */
package com.garnorio.ccpay.coupon;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.fragment.TabFragment;
import com.garnorio.pay.sdk.user.R;

/**
 * The coupon picker's two tabs: coupons usable for the order and those that are not.
 */
public class CouponTabFragment extends TabFragment {
    private Fragment[] pages;
    private TextView[] tabs;

    public void setPages(AvailableCouponFragment usable, UnusableCouponFragment unusable) {
        pages = new Fragment[]{usable, unusable};
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_fragment_coupon_tab;
    }

    @Override
    protected void bindViews(View view) {
        // Tab order has to match the pages array, because an index selects both.
        tabs = new TextView[]{view.findViewById(R.id.lion_coupon_tab_usable),
                view.findViewById(R.id.lion_coupon_tab_unusable)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        // The tabs get their click listeners before the base class binds its own views.
        super.bindViews(view);
    }

    @Override
    public void addFragments() {
        // Both pages go into the same container, and the second is hidden at once so that only the
        // first is visible.
        mFragmentManager.beginTransaction().add(R.id.lion_coupon_tab_content, pages[0])
                .add(R.id.lion_coupon_tab_content, pages[1]).hide(pages[1]).commit();
        setCurrentFragment(0);
    }

    @Override
    protected void setSelection(int idx, boolean selected) {
        // A negative index, or a call before the fragment manager exists, is ignored.
        if (idx < 0 || mFragmentManager == null) {
            return;
        }
        tabs[idx].setSelected(selected);
        if (selected) {
            mFragmentManager.beginTransaction().show(pages[idx]).commit();
        } else {
            mFragmentManager.beginTransaction().hide(pages[idx]).commit();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Every click that is not on the first tab selects index 1.
        setCurrentFragment(v == tabs[0] ? 0 : 1);
    }

    /** The tab shown now. */
    public Fragment getCurrentPage() {
        return pages[getCurrentItem()];
    }

    @Override
    protected void releaseFragments() {
        // Only the tab views are dropped here; the page fragments stay in pages.
        tabs = null;
    }
}
