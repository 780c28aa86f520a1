package com.garnorio.ccpay.bean;

/**
 * A message of the user, or a system notice.
 */
public class MessageBean {
    public String msgId;
    public String title;
    public String content;
    public long time;
}
