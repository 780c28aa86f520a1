/*
 * Shows a caller-supplied message ahead of a permission request and passes each of its two buttons
 * straight to the caller's click listeners. The dialog adds no click handling of its own.
 */
package com.garnorio.ccpay.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.sdk.R;

/**
 * 申请权限前的说明：确认后向系统申请，取消则不申请
 */
public class PermissionTipDialog extends BaseDialog {
    private final String message;
    private final View.OnClickListener confirmListener;
    private final View.OnClickListener cancelListener;

    public PermissionTipDialog(Activity activity, String message, View.OnClickListener confirm,
                               View.OnClickListener cancel) {
        super(activity);
        this.message = message;
        this.confirmListener = confirm;
        this.cancelListener = cancel;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_permission_tip;
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.lion_dlg_content)).setText(message);
        // A null confirm or cancel listener leaves that button doing nothing when tapped.
        view.findViewById(R.id.lion_dlg_sure).setOnClickListener(confirmListener);
        view.findViewById(R.id.lion_dlg_cancel).setOnClickListener(cancelListener);
    }
}
