package com.garnorio.ccpay.fragment;

import android.os.Bundle;
import android.view.View;

/**
 * Fragment基类：返回键与点击事件
 */
public abstract class ExtendedFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view exists by now; the host's context is ready, so the first load can run.
        onContextReady(getActivity());
    }

    /**
     * @return true when the fragment consumed the back press.
     */
    public boolean handleBackPressed() {
        return false;
    }

    @Override
    public void onClick(View v) {
    }
}
