package com.garnorio.ccpay.listener;

/**
 * Result of binding a phone from the account centre.
 */
public interface PhoneBindListener {
    void onBindResult(boolean success, String code);
}
