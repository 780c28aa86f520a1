package com.garnorio.ccpay.bean;

/** The user's anti-addiction config. */
public class UserConfigBean {
    public boolean antiAddiction;
    /** Daily play limit in seconds for a limited user. */
    public int dailyLimit;
}
