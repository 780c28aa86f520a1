/*
 * String helpers for file names, human-readable byte sizes and page counts.
 */
package com.garnorio.ccpay.util;

import java.util.List;

public class FormatUtil {

    /**
     * 除去文件扩展名
     */
    public static String stripExtension(String fileName) {
        if (fileName == null)
            return null;
        // Only the last dot counts: "a.b.jpg" gives "a.b", ".nomedia" gives "", and "readme" comes
        // back unchanged.
        int pos = fileName.lastIndexOf(".");
        if (pos != -1)
            return fileName.substring(0, pos);
        return fileName;
    }

    /**
     * 返回文件大小
     *
     * @param size
     * @return
     */
    public static String formatFileSize(long size) {
        // 获得文件大小
        String fileSizeString = "";
        if (size >= 0 && size < 1024) {
            fileSizeString = String.format("%.0fB", (float) size);
        } else if (size >= 1024 && size < 1024 * 1024) {
            // For example 1536 bytes gives "1.5KB"; sizes from 1048576 up go to MB, so 2621440
            // gives "2.5MB".
            fileSizeString = String.format("%.1fKB", size / 1024.0F);
        } else {
            fileSizeString = String.format("%.1fMB", size / 1024.0F / 1024.0F);
        }
        return fileSizeString;
    }

    public static int calculatePageCount(List list, int itemCount) {
        // Integer division plus one: 25 items at 10 per page give 3; itemCount must not be 0.
        return list.size() / itemCount + 1;
    }

}
