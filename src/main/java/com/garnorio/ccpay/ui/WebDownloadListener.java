package com.garnorio.ccpay.ui;

import android.webkit.DownloadListener;

/**
 * A download link in the page goes to the same download as the page's openUrl call.
 */
class WebDownloadListener implements DownloadListener {
    final WebViewFragment fragment;

    WebDownloadListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        fragment.post(new DownloadStarter(new CcPayJsBridge(fragment), url));
    }
}
