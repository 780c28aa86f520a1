package com.garnorio.ccpay.bean;

/**
 * The user's account name and bound phone.
 */
public class AccountInfoBean {
    public String account;
    public String phone;
}
