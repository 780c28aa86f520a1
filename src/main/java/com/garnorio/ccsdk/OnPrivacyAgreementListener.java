package com.garnorio.ccsdk;

public interface OnPrivacyAgreementListener {
    void onAgree();

    void onDisagree();
}
