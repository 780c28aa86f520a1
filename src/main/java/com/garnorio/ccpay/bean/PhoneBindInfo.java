package com.garnorio.ccpay.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The account a phone is already bound to, as the server sends it with error 1009: its id, name,
 * the phone, whether it has recharged and how many days ago the phone was bound to it.
 */
public class PhoneBindInfo {
    /** A phone bound longer than this many days ago may be moved to another account. */
    private static final int REBIND_DAYS = 15;

    public String userId;
    public String userName;
    public String phone;
    public boolean recharged;
    public int days;

    public PhoneBindInfo(JSONObject json) throws JSONException {
        userId = json.getString("userId");
        userName = json.optString("userName");
        phone = json.optString("phone");
        recharged = json.optBoolean("recharged");
        days = json.optInt("days");
    }

    public boolean hasRecharged() {
        return recharged;
    }

    /** Moving the phone (beyond 15 days) needs a new SMS code; within 15 days it cannot move. */
    public boolean isSecurityCodeRequired() {
        return days > REBIND_DAYS;
    }
}
