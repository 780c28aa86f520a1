/*
 * Builds the request that posts a game role's profile, one form field per role property, to the
 * role/submit path through BaseRequest.
 */
package com.garnorio.ccpay.network.request.pay;

import android.content.Context;

import com.garnorio.ccpay.bean.PlayUserInfo;
import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.request.BaseRequest;

/** Sends the game's role data. */
public class RoleDataRequest extends BaseRequest {
    /**
     * role must not be null, since each getter is called on it here; the only caller shown,
     * submitExtraData, checks for null and passes no callback.
     */
    public RoleDataRequest(Context context, PlayUserInfo role, RequestCallback callback) {
        super(context, callback);
        put("data_type", role.getDataType());
        put("server_id", role.getServerID());
        put("server_name", role.getServerName());
        put("role_id", role.getRoleID());
        put("role_name", role.getRoleName());
        put("role_level", role.getRoleLevel());
        put("role_gender", role.getRoleGender());
        put("role_create_time", role.getRoleCreateTime());
        put("role_level_up_time", role.getRoleLevelUpTime());
        put("money_num", role.getMoneyNum());
        put("vip", role.getVip());
        put("party_id", role.getPartyID());
        put("party_name", role.getPartyName());
        put("power", role.getPower());
        put("profession_id", role.getProfessionID());
        put("profession_name", role.getProfessionName());
    }

    @Override
    protected String getPath() {
        return "role/submit";
    }
}
