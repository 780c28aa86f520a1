/*
 * Two-button prompt that sends every exit to its AuthListener and never closes itself. The
 * listener must close it, as AuthPromptCallback does.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;

import com.garnorio.ccpay.sdk.R;

/**
 * 登录后的账号安全提示：去绑定手机号（onAuthAccept）或暂不（onAuthCancel, also Back）.
 */
public class AuthPromptDialog extends BaseDialog implements View.OnClickListener {
    private final AuthListener listener;

    AuthPromptDialog(Context context, AuthListener listener) {
        super(context);
        this.listener = listener;
        // Outside taps are ignored, so only the buttons or Back reach the listener.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_auth_prompt;
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.lion_dlg_sure).setOnClickListener(this);
        view.findViewById(R.id.lion_dlg_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every clicked view other than the confirm button, that is, the close button, counts as
        // cancel.
        if (v.getId() == R.id.lion_dlg_sure) {
            listener.onAuthAccept();
        } else {
            listener.onAuthCancel();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not close the dialog; only the listener's cancel
        // handling does.
        listener.onAuthCancel();
    }
}
