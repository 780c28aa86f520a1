/*
 * Clickable span for the user agreement title in the login text; a tap runs the base click
 * handling, then opens the 示例用户服务协议 page as the user agreement type.
 */
package com.garnorio.ccpay.util;

import android.content.Context;
import android.view.View;

import com.garnorio.ccpay.span.BaseClickSpan;
import com.garnorio.ccpay.util.feedback.AgreementOpener;

final class LoginUserServiceSpan extends BaseClickSpan {

    final Context context;

    LoginUserServiceSpan(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        super.onClick(widget);
        AgreementOpener.open(context, "示例用户服务协议", AgreementType.USER_AGREEMENT);
    }

}
