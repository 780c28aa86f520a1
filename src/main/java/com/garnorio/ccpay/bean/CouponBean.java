package com.garnorio.ccpay.bean;

/**
 * 代金券: a coupon of the user for a game.
 */
public class CouponBean {
    public String couponCode;
    public String name;
    public double amount;
    /** Least order amount, as text; "" means no minimum. */
    public String minAmount;
    public long startTime;
    public long endTime;
    /** 0 unused, 1 used, 2 overdue. */
    public int state;
}
