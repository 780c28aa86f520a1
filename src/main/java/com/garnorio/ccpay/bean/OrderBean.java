package com.garnorio.ccpay.bean;

/** The platform's order for a payment. */
public class OrderBean {
    public String orderNo;
    /** The game's own order id; empty for a wallet recharge. */
    public String cpOrderId;
    public String productName;
    public double money;
    public String appId;
    /** The user must pass real-name verification before paying this order. */
    public boolean needAuth;
}
