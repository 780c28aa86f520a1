/*
 * Checks feedback input fields and opens the help screen. An empty TextView gets a toast, is made
 * focusable and turns red, and the caller gets false so it can stop. openHelp starts HelpActivity
 * through ActivityHelper rather than through the context itself.
 */
package com.garnorio.ccpay.util.feedback;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import com.garnorio.ccpay.app.HelpActivity;
import com.garnorio.ccpay.util.ToastUtil;
import com.garnorio.pay.sdk.help.R;

public class FeedbackHelper {
    public static boolean checkNotEmpty(TextView view) {
        // Only a zero-length string counts as empty, so text made only of spaces passes the check.
        if (view.getText().toString().length() == 0) {
            showError(view, view.getResources().getString(R.string.lion_toast_feedback_notice_2), Color.RED);
            return false;
        }
        return true;
    }

    private static void showError(TextView view, String hint, int color) {
        ToastUtil.showToast(view.getContext(), hint);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setTextColor(color);
    }

    public static void openHelp(Context context) {
        Intent intent = new Intent(context, HelpActivity.class);
        ActivityHelper.startActivity(context, intent);
    }
}
