package com.garnorio.ccsdk;

public interface OnPrivacyAgreementListener extends com.garnorio.ccpay.listener.AgreementListener {
    void onAgree();

    void onDisagree();
}
