package com.selvabex.sdk.download;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

public class InstallUtils {
    /**
     * Ends the app: closes the game's activities, then the process.
     */
    public static void appExit(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finishAffinity();
        }
        Process.killProcess(Process.myPid());
    }
}
