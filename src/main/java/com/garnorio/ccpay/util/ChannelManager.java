/*
 * Works out a distribution channel string once per process and keeps it in a singleton. The
 * constructor tries three sources in order: the "channel" preference file, then
 * ChannelConfigReader, then a marker entry name inside the installed APK. It stops at the first
 * non-empty one and writes the result back to preferences. That write also happens for an empty
 * result, and preferences are read first, so a value found once is reused on every later launch.
 */
package com.garnorio.ccpay.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 渠道管理器
 *
 */
public class ChannelManager {

    private String channel = "";

    /**
     * Created lazily under the class lock in getInstance; the channel is resolved only with the
     * Context of the first call.
     */
    private static ChannelManager instance;

    /**
     * 获取实例
     *
     * @param context
     * @return
     */
    public synchronized static ChannelManager getInstance(Context context) {
        if (instance == null) {
            instance = new ChannelManager(context);
        }
        return instance;
    }

    private ChannelManager(Context context) {
        // 从偏好设置读取
        channel = readChannelFromPrefs(context);
        if (TextUtils.isEmpty(channel)){
            channel = readChannelFromConfig(context);
        }
        // 从apk读取渠道号，如果apk没有渠道号读取失败，则保持默认
        if (TextUtils.isEmpty(channel)) {
            // Runs only when both earlier sources gave an empty string.
            channel = readChannelFromApk(context);
        }
        // 保存到偏好设置
        saveChannelToPrefs(context, channel);
    }

    public synchronized String getChannel() {
        return channel;
    }

    /**
     * 从Apk中读取渠道号
     *
     * @param context
     * @return
     */
    private static String readChannelFromApk(Context context) {
        // 默认放在meta-inf/里， 所以需要再拼接一下全路径
        String channelPrefix = "META-INF/ccpay~";
        // 从apk包中获取
        ApplicationInfo appinfo = context.getApplicationInfo();
        // apk包的全路径
        String sourceDir = appinfo.sourceDir;
        // 最终返回的渠道号
        String ret = "";
        ZipFile zipFile = null;
        try {
            // Opens the app's own APK as a zip; any IOException leaves ret empty.
            zipFile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipFile.entries();
            // 遍历压缩文件
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String entryName = entry.getName();
                // 找出所有以渠道前缀开头的文件
                if (entryName.startsWith("META-INF/ccpay_") ||
                        entryName.startsWith(channelPrefix)) {
                    // Both prefixes are 15 characters long, so cutting channelPrefix.length()
                    // works for either: an entry "META-INF/ccpay_abc" gives "abc". Only the first
                    // matching entry in zip order is used.
                    ret = entryName.substring(channelPrefix.length());
                    Log.v("TAG", "channel is : " + ret);
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    /**
     * 从偏好设置读取渠道号
     *
     * @param context
     * @return
     */
    private String readChannelFromPrefs(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("channel", Activity.MODE_PRIVATE);
        return prefs.getString("channel", "");
    }

    /**
     * 保存渠道号到设置中
     *
     * @param context
     */
    private void saveChannelToPrefs(Context context, String channel) {
        SharedPreferences prefs = context.getSharedPreferences("channel", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("channel", channel);
        // commit() writes synchronously, so the value is stored before the constructor returns.
        editor.commit();
    }

    /**
     * 从配置中读取渠道号
     *
     * @param context
     * @return
     */
    private String readChannelFromConfig(Context context) {
        // The empty default means a missing config value lets the APK lookup run.
        return ChannelConfigReader.read(context, "");
    }


}
