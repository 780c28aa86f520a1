/*
 * Starts with only the common parameters and the token. Each setter adds one form field under a
 * snake_case key, and the caller calls postRequest once the setters it needs have run. There is no
 * parse override, so onSuccess gets the raw data.
 */
package com.garnorio.ccpay.network.request;

import android.content.Context;

import com.garnorio.ccpay.network.RequestCallback;

/** A rebate application for the current game; the fields come through the setters. */
public class ApplyRequest extends BaseRequest {
    public ApplyRequest(Context context, RequestCallback callback) {
        super(context, callback);
    }

    @Override
    protected String getPath() {
        return "rebate/apply";
    }

    /**
     * Calling a setter twice keeps the last value, and a null becomes an empty field.
     */
    public void setUserName(String userName) {
        put("user_name", userName);
    }

    public void setCcAccount(String ccAccount) {
        put("cc_account", ccAccount);
    }

    public void setGameName(String gameName) {
        put("game_name", gameName);
    }

    public void setRoleId(String roleId) {
        put("role_id", roleId);
    }

    public void setRoleName(String roleName) {
        put("role_name", roleName);
    }

    public void setServerName(String serverName) {
        put("server_name", serverName);
    }

    public void setApplyTime(String applyTime) {
        put("apply_time", applyTime);
    }

    public void setContact(String contact) {
        put("contact", contact);
    }
}
