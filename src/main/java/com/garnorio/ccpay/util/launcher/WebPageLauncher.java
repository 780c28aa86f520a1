package com.garnorio.ccpay.util.launcher;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.ccpay.app.base.BaseTitleFragmentActivity;
import com.garnorio.ccpay.ui.WebViewFragment;

public class WebPageLauncher {
    /**
     * Opens the page in the web host with the title in the title bar (else the page title).
     */
    public static void launch(Context context, String url, String title, String pageTitle) {
        WebViewFragment fragment = new WebViewFragment();
        fragment.setUrl(url);
        BaseTitleFragmentActivity.start(context, TextUtils.isEmpty(title) ? pageTitle : title, fragment);
    }
}
