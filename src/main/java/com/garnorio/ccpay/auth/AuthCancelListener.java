package com.garnorio.ccpay.auth;

import android.app.Activity;
import android.content.DialogInterface;

import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.dialog2.DialogQueue;

/**
 * Cancelling, for example with the back key, ends the same way as the buttons, so it cannot skip
 * mandatory auth.
 */
class AuthCancelListener
    implements android.content.DialogInterface.OnCancelListener
{
    final SyncGameTimeHelper owner;
    final Activity activity;

    AuthCancelListener(SyncGameTimeHelper syncgametimehelper, Activity activity1)
    {
        owner = syncgametimehelper;
        activity = activity1;
    }

    @Override
    public void onCancel(DialogInterface dialoginterface)
    {
        owner.dismissCurrentDialog();
        DialogQueue.getInstance().removeDialogAt(3, false);
        // Mandatory auth logs out, otherwise the queue moves on.
        if (owner.gameTimeBean.mustAuth())
        {
            SDK.getInstance().logout(activity);
            return;
        } else
        {
            DialogQueue.getInstance().showFirstDialog();
            return;
        }
    }
}
