/*
 * Handles the system download-complete broadcast for the download id stored on the page fragment.
 * It queries DownloadManager for that id and, when a row exists, logs the local file path and
 * shows a toast with the local URI.
 */
package com.garnorio.ccpay.ui;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.garnorio.ccpay.util.LogUtil;
import com.garnorio.ccpay.util.ToastUtil;

/**
 * Keeps the DownloadStarter that registered it, but uses it only to reach task.owner.fragment for
 * the activity and the current download id.
 */
class DownloadCompleteReceiver extends BroadcastReceiver {
    final DownloadStarter task;

    DownloadCompleteReceiver(final DownloadStarter starter) {
        task = starter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DownloadManager manager = (DownloadManager) task.owner.fragment.activity
                .getSystemService(Context.DOWNLOAD_SERVICE);
        // -1 is the fallback when the extra is absent; the check below rejects it, so a broadcast
        // without an id, or a page with no recorded id, never matches.
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        // Broadcasts for other downloads are ignored. Each enqueue overwrites fragment.downloadId,
        // so only the latest download started from the page gets a toast.
        if (task.owner.fragment.downloadId == downloadId && task.owner.fragment.downloadId != -1) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor cursor = manager.query(query);
            // An empty cursor, for example when the download was removed, skips the toast but
            // still closes the cursor.
            if (cursor.moveToFirst()) {
                // 下载文件在本地保存的路径
                int fileNameIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
                int uriIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                String path = cursor.getString(fileNameIndex);
                String url = cursor.getString(uriIndex);
                LogUtil.log(path);
                ToastUtil.showToast(context,
                        "已下载完成~\n"
                                + "保存在系统下载目录，文件名为："
                                + url);
            }
            cursor.close();
        }
    }
}
