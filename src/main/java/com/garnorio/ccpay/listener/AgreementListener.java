/*
 * The two choices the privacy dialog reports: agree or disagree.
 */
package com.garnorio.ccpay.listener;

/**
 * 隐私协议弹窗的选择（游戏侧接口 ccsdk.OnPrivacyAgreementListener 继承它）
 */
public interface AgreementListener {
    void onAgree();

    void onDisagree();
}
