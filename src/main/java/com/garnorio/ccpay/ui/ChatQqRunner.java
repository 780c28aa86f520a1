package com.garnorio.ccpay.ui;

import com.garnorio.ccpay.util.IntentUtil;

class ChatQqRunner implements Runnable {

    final CcPayJsBridge bridge;
    private String qq;

    public void run() {
        IntentUtil.chatQq(bridge.fragment.activity, qq);
    }

    ChatQqRunner(CcPayJsBridge ccPayJsBridge, String qq) {
        bridge = ccPayJsBridge;
        this.qq = qq;
    }
}
