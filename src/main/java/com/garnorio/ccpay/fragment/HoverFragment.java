/*
 * Pager fragment that also binds a HoverLayout, registers itself as that layout's action and
 * reports the layout's open state. Its loading overlay targets the hover layout. The pager hooks
 * are left empty here: getChildManager returns null and addFragments adds nothing.
 */
package com.garnorio.ccpay.fragment;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.widget.FragmentProvider;
import com.garnorio.ccpay.widget.HoverLayout;
import com.garnorio.ccpay.widget.ScrollAction;

/**
 * Hover ViewPager fragment
 */
public abstract class HoverFragment extends PagerFragment implements ScrollAction, FragmentProvider {
    protected HoverLayout hoverLayout;

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        // Used without a null check, so the layout must contain this id. It is bound even when
        // PagerFragment found no pager.
        hoverLayout = view.findViewById(R.id.lion_activity_hover_layout);
        hoverLayout.setHoverLayoutAction(this);
        initHoverViews(view);
    }

    /**
     * Called first from PagerFragment.releaseViews; the null check covers a view that was never
     * bound.
     */
    @Override
    protected void releaseHover() {
        if (hoverLayout != null) {
            hoverLayout.setHoverLayoutAction(null);
            hoverLayout.removeAllViews();
            hoverLayout = null;
        }
        onReleaseHover();
    }

    @Override
    protected void setSelection(int position, boolean selected) {

    }

    @Override
    public void onHoverMoved(int top, int left) {

    }

    @Override
    public FragmentManager getChildManager() {
        return null;
    }

    @Override
    public void addFragments() {

    }

    protected abstract void initHoverViews(View view);

    protected abstract void onReleaseHover();

    @Override
    public int getLoadingTargetId() {
        return R.id.lion_activity_hover_layout;
    }

    @Override
    public boolean isHoverOpen() {
        return hoverLayout != null && hoverLayout.isHoverOpen();
    }

    @Override
    public boolean isHoverLocked() {
        return false;
    }
}
