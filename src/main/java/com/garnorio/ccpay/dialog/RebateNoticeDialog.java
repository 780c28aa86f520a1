/*
 * Shows a notice on finding the role id for the rebate form. Its one wired button closes it.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;

import com.garnorio.pay.sdk.welfare.R;

/**
 * Tells how to find the role id of the rebate form.
 */
public class RebateNoticeDialog extends BaseDialog implements View.OnClickListener {

    public RebateNoticeDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        // The layout comes from the welfare module's R, not the sdk R used by the other dialogs.
        return R.layout.lion_dlg_rebate_notice;
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.lion_dlg_rebate_notice_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
