/*
 * Shows the privacy notice built by InputHelper, with tappable spans, and passes its agree and
 * disagree buttons to the caller's listeners. Back and outside touches are turned off, so the
 * user's only way out is those two buttons.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.util.InputHelper;
import com.garnorio.ccpay.util.span.SpanLinkMovement;

/**
 * 隐私协议提示：同意 / 不同意
 */
class PrivacyAgreementDialog extends BaseDialog {
    private final View.OnClickListener agreeListener;
    private final View.OnClickListener disagreeListener;

    PrivacyAgreementDialog(Context context, View.OnClickListener agree, View.OnClickListener disagree) {
        super(context);
        this.agreeListener = agree;
        this.disagreeListener = disagree;
        // 只能通过按钮选择
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_privacy_agreement;
    }

    @Override
    protected void initView(View view) {
        TextView content = view.findViewById(R.id.lion_dlg_content);
        // A movement method is what delivers taps to the clickable spans in the notice text.
        // Without one, the links would not respond.
        content.setMovementMethod(SpanLinkMovement.getInstance());
        // A transparent highlight hides the coloured background a tapped span would otherwise get.
        content.setHighlightColor(getContext().getResources().getColor(R.color.lion_common_transparent));
        content.setText(InputHelper.buildPrivacyNoticeText(mContext));
        view.findViewById(R.id.lion_dlg_sure).setOnClickListener(agreeListener);
        view.findViewById(R.id.lion_dlg_cancel).setOnClickListener(disagreeListener);
    }
}
