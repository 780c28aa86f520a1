package com.garnorio.ccpay.util.login;

import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.garnorio.ccpay.AuthStepListener;
import com.garnorio.ccpay.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the login press on the auth page. Success and error both pass pageOpen true so
 * that an empty token closes the page.
 */
class OneKeyLoginCallback implements OneKeyLoginListener {
    final ShanyanHelper helper;
    final AuthStepListener listener;

    @Override
    public void getOneKeyLoginStatus(int code, String result) {
        // 成功时 result 中含有登录 token，不写入日志
        LogUtil.log("ShanyanHelper", "getOneKeyLoginStatus", "code:" + code, "result:" + (code == 1000 ? "" : result));
        // 1000：获取 token 成功；1011：用户返回
        if (code == 1000) {
            if (listener != null) {
                try {
                    JSONObject object = new JSONObject(result);
                    // optString gives an empty string for a missing key, which AuthStepCallback
                    // treats as failure, the same as unparsable JSON.
                    String token = object.optString("token");
                    listener.onTokenResult(token, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onTokenResult("", true);
                }
            }
        } else if (code == 1011) {
            if (listener != null) {
                listener.onBackPressed();
            }
        } else {
            if (listener != null) {
                listener.onTokenResult("", true);
            }
        }
    }

    OneKeyLoginCallback(ShanyanHelper helper, AuthStepListener listener) {
        this.helper = helper;
        this.listener = listener;
    }
}
