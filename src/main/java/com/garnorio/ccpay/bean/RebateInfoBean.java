package com.garnorio.ccpay.bean;

import java.util.List;

/**
 * Rebate info of a game (its rebate notice, timeline and whether applying is open).
 */
public class RebateInfoBean {
    /** 1 = applying is open. */
    public int openState;
    /** The notice; each http(s) link in it ends with '#'. */
    public String noticeText;
    public boolean crackEnabled;
    public int crackState;
    public List<BetaItem> betaList;
    public int gameId;
    public String gameName;
    public String gameKey;

    public boolean isCrackable() {
        return crackState == 1;
    }
}
