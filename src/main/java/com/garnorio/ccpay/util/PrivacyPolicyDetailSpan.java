/*
 * Clickable span for the privacy policy title in the privacy notice; a tap runs the base click
 * handling, then opens the page titled 隐私政策 as the privacy policy type.
 */
package com.garnorio.ccpay.util;

import android.content.Context;
import android.view.View;

import com.garnorio.ccpay.span.BaseClickSpan;
import com.garnorio.ccpay.util.feedback.AgreementOpener;

final class PrivacyPolicyDetailSpan extends BaseClickSpan {

    final Context context;

    PrivacyPolicyDetailSpan(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        super.onClick(widget);
        AgreementOpener.open(context, "隐私政策", AgreementType.PRIVACY_POLICY);
    }

}
