package com.garnorio.ccpay.js;

/**
 * The WeChat H5 pay page's script object ("weixinPayListener"): the page reports its result code.
 */
public abstract class WxPayJs {
    public abstract void onPayResult(int ret);
}
