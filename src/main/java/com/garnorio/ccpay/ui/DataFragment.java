/*
 * Footer list page whose rows come from one help-list request: loadData runs the base loading
 * step, then posts HelpListRequest with a HelpListCallback holding this fragment, and DataAdapter
 * draws getDataList().
 */
package com.garnorio.ccpay.ui;

import android.content.Context;

import com.garnorio.ccpay.adapter.DataAdapter;
import com.garnorio.ccpay.adapter.ListAdapter;
import com.garnorio.ccpay.network.request.HelpListRequest;
import com.garnorio.ccpay.fragment.FooterListFragment;

public class DataFragment extends FooterListFragment {

    @Override
    protected ListAdapter createAdapter() {
        return new DataAdapter(activity, getDataList());
    }

    @Override
    protected void onReleaseFooter() {
    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        new HelpListRequest(activity, new HelpListCallback(this)).postRequest();

    }
}
