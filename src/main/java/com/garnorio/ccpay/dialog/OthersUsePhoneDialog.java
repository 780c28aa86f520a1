/*
 * Shows a notice built from a string resource with the phone number formatted into it, plus close,
 * find-password and switch-account buttons whose handlers are each given this dialog.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.listener.OnOthersUsePhoneListener;
import com.garnorio.ccpay.sdk.R;

public class OthersUsePhoneDialog extends BaseDialog {

    private String phone;
    OnOthersUsePhoneListener listener;

    public OthersUsePhoneDialog(Context context) {
        super(context);
        // Not cancelable: the back key and touches outside do not close the dialog, so closing is
        // left to the button handlers.
        setCancelable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_others_use_phone;
    }

    public OthersUsePhoneDialog setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public OthersUsePhoneDialog setListener(OnOthersUsePhoneListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void initView(View contentView) {
        TextView notice = contentView.findViewById(R.id.lion_dlg_others_use_phone_notice);
        // String.format fills the resource placeholder with phone, then Html.fromHtml turns its
        // markup into styled text. phone is read only here, so set it before the view is built.
        notice.setText(Html.fromHtml(String.format(getContext().getString(R.string.lion_dlg_others_use_phone_notice), phone)));
        contentView.findViewById(R.id.lion_dlg_close).setOnClickListener(new OthersUsePhoneCloseClickListener(this));
        contentView.findViewById(R.id.lion_dlg_find_pwd).setOnClickListener(new OthersUsePhoneFindPwdClickListener(this));
        contentView.findViewById(R.id.lion_dlg_switch_account).setOnClickListener(new OthersUsePhoneSwitchAccountClickListener(this));
    }
}
