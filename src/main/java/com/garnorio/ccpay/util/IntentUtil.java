/*
 * Opens URIs in other apps with ACTION_VIEW: a plain URL, a QQ chat with a given number, or a QQ
 * group whose key ends the query. Each one goes through startView.
 */
package com.garnorio.ccpay.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Leaves the app for the browser or QQ.
 */
public class IntentUtil {

    public static void openUrl(Context context, String url) {
        startView(context, url);
    }

    public static void chatQq(Context context, String qq) {
        startView(context, "mqqwpa://im/chat?chat_type=wpa&uin=" + qq);
    }

    public static void joinQqGroup(Context context, String key) {
        startView(context, "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key);
    }

    private static void startView(Context context, String uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            // NEW_TASK lets a non-activity context start the view; if no app can handle the URI,
            // the exception is caught and only printed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
