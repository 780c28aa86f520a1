/*
 * Handles the section post-list response: passes the top posts and regular posts from the
 * PlateListBean to the all list, has it load them, and hides the loading view. On failure it
 * switches the page back to its content view.
 */
package com.garnorio.ccpay.ui;

import com.garnorio.ccpay.bean.community.PlateListBean;
import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;

import java.util.List;

/**
 * 版块列表
 */
class PlateListCallback extends RequestCallback {

    private final PlateDetailFragment owner;

    PlateListCallback(final PlateDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object obj) {
        super.onSuccess(obj);
        ResultPair result = (ResultPair) obj;
        // Both lists come from the same result.second, which must be a PlateListBean.
        List topList = ((PlateListBean) result.second).topPosts;
        List list = ((PlateListBean) result.second).posts;
        owner.allPostList.setData(topList, list);
        owner.allPostList.loadPosts(owner.activity);
        owner.hideLoading();
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        owner.showContent();
    }

}
