package com.garnorio.ccpay.k.bind;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.ccpay.bean.PhoneBindInfo;
import com.garnorio.ccpay.dialog.LoadingManager;
import com.garnorio.ccpay.dialog.OthersUsePhoneCallback;
import com.garnorio.ccpay.dialog.OthersUsePhoneDialog;
import com.garnorio.ccpay.listener.PhoneBindListener;
import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class PhoneBindRequestCallback extends RequestCallback {

    final PhoneBindManager manager;
    final String phone;
    final Context context;
    final PhoneBindListener callback;
    final String code;

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);
        manager.dismissDialog();
        if (TextUtils.isEmpty(SDK.getInstance().getPhone())) {
            SDK.getInstance().updatePhone(phone);
            ToastUtil.showToast(context, R.string.lion_toast_phone_is_bind);
            if (callback != null) {
                callback.onBindResult(true, code);
            }
        } else {
            ToastUtil.showToast(context, R.string.lion_toast_phone_verify_success);
        }
    }

    @Override
    public void onFailure(int errorCode, String message) {
        super.onFailure(errorCode, message);
        manager.dismissDialog();
        if (errorCode == 1009) {
            try {
                PhoneBindInfo bindInfo = new PhoneBindInfo(new JSONObject(message));
                String newMessage = context.getString(R.string.lion_toast_phone_has_been_bound_others, bindInfo.userName);
                ToastUtil.showToast(context, newMessage);
                // 该手机号已被其他账号使用：关闭 / 找回密码 / 切换账号
                new OthersUsePhoneDialog(context).setPhone(phone).setListener(new OthersUsePhoneCallback(context, bindInfo)).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showToast(context, message);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LoadingManager.getInstance().dismissLoadingDialog();
    }

    PhoneBindRequestCallback(PhoneBindManager manager, String phone, Context context, PhoneBindListener callback, String code) {
        this.manager = manager;
        this.phone = phone;
        this.context = context;
        this.callback = callback;
        this.code = code;
    }
}
