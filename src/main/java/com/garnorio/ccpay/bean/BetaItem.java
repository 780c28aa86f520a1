package com.garnorio.ccpay.bean;

/**
 * One step of the rebate timeline.
 */
public class BetaItem {
    public String name;
    public String time;
    public boolean selected;
}
