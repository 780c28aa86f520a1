/*
 * Singleton that reports whether the package com.tencent.mm is installed, using a package-manager
 * lookup, and shows the user a toast when it is not.
 */
package com.garnorio.ccpay.pay;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.garnorio.ccpay.util.ToastUtil;

public class WeChatInstallChecker {

    private static WeChatInstallChecker instance = null;
    private WeChatInstallChecker()
    {
        
    }
    
    public static WeChatInstallChecker getInstance()
    {
        synchronized (WeChatInstallChecker.class) {
            if (null == instance) {
                instance = new WeChatInstallChecker();
            }
        }
        return instance;
    }
    
    public boolean isWeChatInstalled(Context context) {
        boolean installed = false;
        try {
            // A missing package throws NameNotFoundException rather than returning null, so the
            // catch block is the not-installed path. The signatures flag only adds data to the
            // returned info.
            PackageInfo info = context.getPackageManager().getPackageInfo("com.tencent.mm", PackageManager.GET_SIGNATURES);

            if (null != info) {
                installed = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            installed = false;
            ToastUtil.showToast(context, "未安装微信~");
        }
        return installed;
    }
}
