/*
 * Adds agree and disagree callbacks to AgreementListener's members.
 */
package com.garnorio.ccsdk;

import com.garnorio.ccpay.listener.AgreementListener;

public interface OnPrivacyAgreementListener extends AgreementListener {
    void onAgree();

    void onDisagree();
}
