/*
 * Clickable span for the caller-named agreement title in the phone-number login text; a tap runs
 * the base click handling, then passes the stored url to AgreementOpener.open with the privacy
 * policy type.
 */
package com.garnorio.ccpay.util;

import android.content.Context;
import android.view.View;

import com.garnorio.ccpay.span.BaseClickSpan;
import com.garnorio.ccpay.util.feedback.AgreementOpener;

final class ServiceAgreementSpan extends BaseClickSpan {

    final Context context;
    final String url;

    ServiceAgreementSpan(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        super.onClick(widget);
        AgreementOpener.open(context, url, AgreementType.PRIVACY_POLICY);
    }

}
