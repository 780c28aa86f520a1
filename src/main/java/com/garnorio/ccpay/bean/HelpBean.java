package com.garnorio.ccpay.bean;

/**
 * A help (FAQ) item.
 */
public class HelpBean {
    public String title;
    public String content;
}
