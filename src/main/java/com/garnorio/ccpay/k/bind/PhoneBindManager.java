package com.garnorio.ccpay.k.bind;

import android.content.Context;

import com.garnorio.ccpay.dialog.BindPhoneDialog;
import com.garnorio.ccpay.dialog.LoadingManager;
import com.garnorio.ccpay.listener.PhoneBindListener;
import com.garnorio.ccpay.network.request.BindPhoneRequest;
import com.garnorio.ccpay.sdk.R;

public class PhoneBindManager {

    private volatile static PhoneBindManager instance;
    /**
     * 手机号绑定输入框
     */
    private BindPhoneDialog dialog;

    public static PhoneBindManager getInstance() {
        if (instance == null) {
            synchronized (PhoneBindManager.class) {
                if (instance == null) {
                    instance = new PhoneBindManager();
                }
            }
        }
        return instance;
    }

    private PhoneBindManager() {
    }

    /**
     * 手机号绑定弹框
     */
    public void showBindDialog(final Context context, final PhoneBindListener callback) {
        dialog = new BindPhoneDialog(context);
        dialog.setBindInputListener(new BindInputCallback(this, context, callback));
        dialog.show();
    }

    /**
     * 提交绑定
     */
    final void submitBind(final Context context, String ticket, String rand, final String phone, final String code, final PhoneBindListener callback) {
        LoadingManager.getInstance().showLoadingDialog(context, context.getResources().getString(R.string.lion_dlg_commit_ing), false);
        new BindPhoneRequest(context, ticket, rand, phone, code, new PhoneBindRequestCallback(this, phone, context, callback, code)).postRequest();
    }

    final void dismissDialog() {
        if (dialog != null) {
            dialog.setBindInputListener(null);
            dialog.dismiss();
            dialog = null;
        }
    }
}
