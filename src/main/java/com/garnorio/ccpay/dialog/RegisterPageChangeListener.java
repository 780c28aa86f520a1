/*
 * Keeps a RegisterDialog's tabs in step with its ViewPager. Scrolling slides the indicator, and
 * settling on a page selects the first tab only for page 0.
 */
package com.garnorio.ccpay.dialog;

import android.support.v4.view.ViewPager;

/**
 * 注册页切换：选中对应标签，移动标签下的指示条
 */
class RegisterPageChangeListener implements ViewPager.OnPageChangeListener {
    final RegisterDialog dialog;

    RegisterPageChangeListener(RegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Position plus offset gives a fractional page; for example, halfway from page 0 to page 1
        // is 0.5.
        dialog.selectedView.setOffset(position + positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        dialog.selectTab(position == 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
