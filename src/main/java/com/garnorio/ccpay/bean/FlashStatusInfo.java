/*
 * Holds the one-key login state: an enabled flag, a cached phone and token, and the carrier's
 * protocol text and link.
 */
package com.garnorio.ccpay.bean;

/**
 * 一键登录状态：status 1 = 可用；本机一键登录过的号码与其登录 token，运营商协议信息与标语
 */
public class FlashStatusInfo {
    /**
     * Only status equal to 1 counts as enabled; any other value means one-key login is off.
     */
    public static final int STATUS_ENABLED = 1;

    public int status;
    public String phone;
    public String token;
    public String protocolName;
    public String phoneOperator;
    public String protocolDesc;
    public String protocolUrl;
    public String slogan;

    public FlashStatusInfo() {
    }
}
