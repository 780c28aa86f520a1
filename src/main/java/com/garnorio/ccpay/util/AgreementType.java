package com.garnorio.ccpay.util;

/**
 * The agreement pages; each one's address is a config value.
 */
public enum AgreementType {
    USER_AGREEMENT("user_agreement_url"),
    PRIVACY_POLICY("privacy_policy_url");

    public final String configKey;

    AgreementType(String configKey) {
        this.configKey = configKey;
    }
}
