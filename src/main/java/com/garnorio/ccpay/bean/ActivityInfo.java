package com.garnorio.ccpay.bean;

/**
 * A campaign shown after login: an image or a text, opening the in-app page or a web page.
 */
public class ActivityInfo {
    public String id;
    public String title;
    public String imageUrl;
    public String content;
    public String desc;
    public String url;
    public boolean isLocalPage;
    public boolean showFirstLabels;
}
