package com.garnorio.ccpay.bean;

/** What a pay channel needs for the order: Alipay's orderInfo, the QQ wallet's fields or the WeChat H5 page. */
public class PayInfoBean {
    public String orderNo;
    public String channel;
    public double payAmount;
    public String orderInfo;
    public String appId;
    public String serialNumber;
    public String pubAcc;
    public String pubAccHint;
    public String nonce;
    public long timeStamp;
    public String tokenId;
    public String bargainorId;
    public String sig;
    public String sigType;
    public String payUrl;
}
