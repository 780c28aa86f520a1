package com.garnorio.ccpay.util.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ActivityHelper {
    /**
     * Starts the activity from any context (a new task when the context is not an activity).
     */
    public static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
