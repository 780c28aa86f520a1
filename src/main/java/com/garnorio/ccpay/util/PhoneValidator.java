package com.garnorio.ccpay.util;

/**
 * 手机号校验（规则同 InputHelper.matchesPhoneNumber）
 */
public class PhoneValidator {

    public static boolean isPhoneNumber(String phone) {
        return InputHelper.matchesPhoneNumber(phone);
    }
}
