/*
 * Adds a LoadingLayout to the fragment. It is inflated during initExtraViews and attached to the
 * view whose id getLoadingTargetId returns, and the show methods forward states and messages to
 * it. Retry shows loading and calls loadData again, and releaseExtra runs the subclass
 * releaseViews before tearing down the layout.
 */
package com.garnorio.ccpay.fragment;

import android.view.View;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.util.LayoutUtils;
import com.garnorio.ccpay.widget.LoadingAction;
import com.garnorio.ccpay.widget.LoadingLayout;

/**
 * 具有加载功能的Fragment
 */
public abstract class LoadingFragment extends HandlerFragment implements LoadingAction {
    protected LoadingLayout loadingLayout;

    protected final void setupLoading(View view, int loadingTargetId) {
        loadingLayout = (LoadingLayout) LayoutUtils.inflate(activity, R.layout.lion_layout_loading);
        // With the default target id 0, the layout is inflated but neither attached nor given the
        // retry action; the show methods still call it.
        if (loadingTargetId > 0) {
            loadingLayout.attachToView(view, loadingTargetId);
            loadingLayout.setOnLoadingAction(this);
        }
    }

    @Override
    protected void initExtraViews(View view) {
        super.initExtraViews(view);
        setupLoading(view, getLoadingTargetId());
    }

    protected int getLoadingTargetId() {
        return 0;
    }

    protected void showLoading() {
        setLoadingState(0);
    }

    protected void setLoadingState(int state) {
        if (loadingLayout != null) loadingLayout.setState(state);
    }

    public void hideLoading() {
        if (loadingLayout != null) loadingLayout.hide();
    }

    public void showMessage(String message) {
        showMessageWithImage(message, -1);
    }

    protected void showMessageWithImage(String message, int imageResId) {
        // Shows the text with the given image (-1 for none); height and button are passed as -1.
        showLoadingMessage(imageResId, -1, message, -1);
    }

    protected void showLoadingMessage(int imageResId, int imageHeight, String message, int buttonResId) {
        if (loadingLayout != null)
            loadingLayout.showMessage(imageResId, imageHeight, message, buttonResId);
    }

    public void showContent() {
        if (loadingLayout != null) loadingLayout.showContent();
    }

    @Override
    public void onRetry() {
        // Loads with the activity directly, without the ready checks BaseFragment applies.
        showLoading();
        loadData(activity);
    }

    @Override
    protected final void releaseExtra() {
        // Views are released before the loading layout, which is emptied and dropped last.
        releaseViews();
        if (loadingLayout != null) {
            loadingLayout.removeAllViews();
            loadingLayout = null;
        }
    }

    protected abstract void releaseViews();
}
