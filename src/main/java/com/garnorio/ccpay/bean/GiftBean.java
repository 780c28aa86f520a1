package com.garnorio.ccpay.bean;

/**
 * 礼包: one gift pack of a game; code is set once the user has taken it (and in the gift records).
 */
public class GiftBean {
    public String giftId;
    public String title;
    public String icon;
    public String content;
    public String useMethod;
    /** Code validity, in ms. */
    public long startTime;
    public long endTime;
    /** Codes left / all codes. */
    public int remain;
    public int total;
    /** The user's code, empty until taken. */
    public String code;
    /** When the user took it, in ms (gift records). */
    public long receiveTime;
    /** Shown as a row of the gift list: a tap opens the detail. */
    public transient boolean listItem;
}
