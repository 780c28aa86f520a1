/*
 * Applies the section detail response, unless the owner is finishing. It stores sectionId and
 * fills the header and follow view. It gives each post list the section id and its filter string,
 * then starts the post-list load. On failure it shows the content view.
 */
package com.garnorio.ccpay.ui;

import com.garnorio.ccpay.bean.PlateItemBean;
import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;

/**
 * 版块详情
 */
class PlateDetailCallback extends RequestCallback {

    private final PlateDetailFragment owner;

    PlateDetailCallback(final PlateDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object obj) {
        super.onSuccess(obj);
        if (!owner.isFinishing()) {
            ResultPair result = (ResultPair) obj;
            PlateItemBean plate = (PlateItemBean) result.second;
            // Setting sectionId here makes later loadData calls skip the detail request.
            owner.sectionId = plate.sectionId;
            // 加载版块信息
            owner.plateItemLayout.setEntityCommunityPlateItemBean(plate);
            owner.plateItemLayout.setTextSize(16.0F, 14.0F);
            // 设置当前版块ID
            owner.attentionView.setAttentionId(owner.sectionId, "section_id", false);
            // 设置各列表对应的板块信息
            // 全部
            owner.allPostList.bindSection(owner.sectionId, "");
            // 视频
            owner.videoPostList.bindSection(owner.sectionId, "v3-video-new");
            // 精华
            owner.essencePostList.bindSection(owner.sectionId, "v3-recommend-new");
            // 全部加载
            owner.loadSectionData();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        owner.showContent();
    }

}
