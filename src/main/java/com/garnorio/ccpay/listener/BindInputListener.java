package com.garnorio.ccpay.listener;

/**
 * The bind dialog hands back the phone number and SMS code the user entered.
 */
public interface BindInputListener {
    void onResult(String phone, String code);
}
