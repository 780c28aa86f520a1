/*
 * One saved login on this device as an account and token pair, turned to and from a JSON object
 * with the keys "account" and "token".
 */
package com.garnorio.ccpay.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本机的一次登录记录：账号和当时的会话 token（自动登录用）
 */
public class UserLoginRecord {
    public String account;
    public String token;

    public UserLoginRecord(String account, String token) {
        this.account = account;
        this.token = token;
    }

    public UserLoginRecord(JSONObject object) {
        // optString gives "" for a missing key, so a partial record builds without throwing.
        this(object.optString("account"), object.optString("token"));
    }

    public String toJsonString() {
        try {
            // On Android's org.json a null value removes the key, so a null field is left out of
            // the output.
            return new JSONObject().put("account", account).put("token", token).toString();
        } catch (JSONException e) {
            // If building the JSON fails, an empty object string is returned instead of throwing.
            return "{}";
        }
    }
}
