package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.bean.PhoneBindInfo;

/**
 * Outcomes of BindPhoneDialog. The two 1009 outcomes carry the other account's bind info with the
 * phone and code the user entered.
 */
interface BindPhoneListener {
    void onBindSuccess();

    void onSecurityCodeRequired(PhoneBindInfo info, String phone, String code);

    void onSecurityCodeNotRequired(PhoneBindInfo info, String phone, String code);

    void onNotBind();

    void onDialogCancel();
}
