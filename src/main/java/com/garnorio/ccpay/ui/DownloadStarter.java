/*
 * Starts a DownloadManager download of a URL into the public Downloads directory and derives the
 * file name from the URL. It records the enqueued id on the page fragment so
 * DownloadCompleteReceiver can match the completion broadcast. The receiver is created and
 * registered on the first download and reused after that.
 */
package com.garnorio.ccpay.ui;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.net.Uri;
import android.os.Environment;

class DownloadStarter implements Runnable {

    final String url;
    final CcPayJsBridge owner;

    DownloadStarter(final CcPayJsBridge owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void run() {
        DownloadManager manager = (DownloadManager) owner.fragment.activity.getSystemService(Context.DOWNLOAD_SERVICE);

        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Both mobile and Wi-Fi networks are allowed.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setVisibleInDownloadsUi(true);
        String name;

        // 获取文件名
        if (url.lastIndexOf("/") > 0) {
            name = url.substring(url.lastIndexOf("/") + 1);
            int pos = name.lastIndexOf("?");
            // pos > 0 leaves a name that starts with "?" unchanged.
            if (pos > 0) {
                name = name.substring(0, pos);
            }
        } else {
            name = String.valueOf(System.currentTimeMillis());
        }
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);

        // One receiver per page, registered before enqueue so it already exists when the download
        // can finish; the page unregisters it when it goes.
        if (owner.fragment.downloadReceiver == null) {
            IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            owner.fragment.downloadReceiver = new DownloadCompleteReceiver(this);
            // From API 33 the overload that takes an export flag is used; RECEIVER_EXPORTED lets
            // the system's download broadcast reach the receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                owner.fragment.activity.registerReceiver(owner.fragment.downloadReceiver, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                owner.fragment.activity.registerReceiver(owner.fragment.downloadReceiver, intentFilter);
            }
        }

        // Overwrites any earlier id, so the receiver only matches this newest download.
        owner.fragment.downloadId = manager.enqueue(request);
    }
}
