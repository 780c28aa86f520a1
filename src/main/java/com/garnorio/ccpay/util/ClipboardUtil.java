/*
 * Copies text to the system clipboard as a plain-text clip; when no clipboard service is returned,
 * nothing happens.
 */
package com.garnorio.ccpay.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 复制
 * */
public class ClipboardUtil {

    public static void copyText(Context context,String msg){
        // 获得系统剪贴板
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            ClipData clipData = ClipData.newPlainText("Label", msg);
            // Replaces whatever the clipboard held before.
            clipboard.setPrimaryClip(clipData);
        }
    }

}
