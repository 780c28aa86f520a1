package com.garnorio.ccpay.util.feedback;

import android.content.Context;

import com.garnorio.ccpay.util.AgreementType;
import com.garnorio.ccpay.util.ConfigUtils;
import com.garnorio.ccpay.util.launcher.WebPageLauncher;

public class AgreementOpener {
    /**
     * Opens the agreement page in the web host. A full address opens as given; a title opens the
     * type's configured address under that title.
     */
    public static void open(Context context, String titleOrUrl, AgreementType type) {
        if (titleOrUrl != null && titleOrUrl.contains("://")) {
            WebPageLauncher.launch(context, titleOrUrl, null, "");
        } else {
            WebPageLauncher.launch(context, ConfigUtils.getValue(context, type.configKey), titleOrUrl, titleOrUrl);
        }
    }
}
