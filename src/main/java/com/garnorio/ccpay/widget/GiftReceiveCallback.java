package com.garnorio.ccpay.widget;

import com.garnorio.ccpay.bean.GiftBean;
import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;
import com.garnorio.ccpay.util.ToastUtil;

/**
 * The code taken: shown on the item and copied. A refusal (none left, taken before) is shown.
 */
class GiftReceiveCallback extends RequestCallback {
    final GiftInfoItemLayout item;

    GiftReceiveCallback(GiftInfoItemLayout item) {
        this.item = item;
    }

    @Override
    public void onSuccess(Object result) {
        GiftBean taken = (GiftBean) ((ResultPair) result).second;
        taken.listItem = item.bean.listItem;
        item.setEntityGiftBean(taken);
        item.copyCode();
    }

    @Override
    public void onFailure(int code, String message) {
        item.actionButton.setEnabled(true);
        ToastUtil.showToast(item.getContext(), message);
    }
}
