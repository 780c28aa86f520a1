package com.garnorio.ccpay.bean;

/**
 * 版块: a community plate (forum section) of a game.
 */
public class PlateItemBean {
    public String sectionId;
    public String name;
    public String icon;
    public String description;
    public int postCount;
    public int followCount;
}
