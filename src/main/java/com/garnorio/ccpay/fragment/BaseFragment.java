/*
 * Base fragment lifecycle: onCreate captures the activity via initConfig, onCreateView inflates
 * getLayoutId and runs bindViews, initExtraViews and initData in that order, and loadData is held
 * back until the view is set up and onContextReady has been called. Resume, stop and hidden
 * changes all feed onVisibilityChanged. onDestroy is final and calls releaseResources before
 * dropping the activity.
 */
package com.garnorio.ccpay.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnorio.ccpay.util.LayoutUtils;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Null before onCreate and after onDestroy, and isFinishing treats null as finishing.
     */
    public Activity activity;
    private boolean contextReady;
    private boolean viewReady;
    protected boolean resumed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initConfig();
    }

    protected void initConfig() {
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = LayoutUtils.inflate(activity, getLayoutId());
        setupView(contentView);
        // If setup gave the inflated view a parent, that parent becomes the fragment's root.
        View parent = (View) contentView.getParent();
        return parent != null ? parent : contentView;
    }

    private void setupView(View view) {
        bindViews(view);
        initExtraViews(view);
        initData();
        // Whichever of view setup and onContextReady comes second triggers the one gated load. For
        // example, if the view is ready first, canLoadData is false here, and the later
        // onContextReady loads with its own context. A recreated view does not load again because
        // viewReady stays true.
        if (!viewReady) {
            viewReady = true;
            if (canLoadData()) {
                loadData(activity);
            }
        }
    }

    public void onContextReady(Context context) {
        if (!contextReady) {
            contextReady = true;
            if (canLoadData()) {
                loadData(context);
            }
        }
    }

    /**
     * Skips the ready flags, so it loads even if the view or context is not ready.
     */
    public void refresh() {
        loadData(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        setUserVisibleHint(true);
        onHiddenChanged(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        setUserVisibleHint(false);
        onHiddenChanged(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        onVisibilityChanged(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onVisibilityChanged(!hidden);
    }

    public void onVisibilityChanged(boolean isVisibleToUser) {
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        releaseResources();
        activity = null;
    }

    public boolean isFinishing() {
        return activity == null || activity.isFinishing();
    }

    protected abstract void bindViews(View view);

    protected abstract int getLayoutId();

    protected void initExtraViews(View view) {

    }

    protected void initData() {

    }

    public boolean isViewReady() {
        return viewReady;
    }

    protected boolean canLoadData() {
        return contextReady && viewReady;
    }

    protected void loadData(Context context) {

    }

    protected abstract void releaseResources();
}
