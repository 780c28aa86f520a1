package com.garnorio.ccpay.auth;

import android.app.Activity;
import android.view.View;

import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.dialog2.DialogQueue;

/**
 * Button handler of the must-auth prompt. Mandatory auth ends in logout, otherwise the next
 * queued dialog is shown.
 */
class MustAuthPromptClickListener implements View.OnClickListener
{
    final SyncGameTimeHelper owner;
    final Activity activity;

    MustAuthPromptClickListener(SyncGameTimeHelper owner, Activity activity)
    {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // The dialog on screen is closed first, then queue entry 3 is removed.
        owner.dismissCurrentDialog();
        DialogQueue.getInstance().removeDialogAt(3, false);
        if (owner.gameTimeBean.mustAuth())
        {
            SDK.getInstance().logout(activity);
        } else
        {
            DialogQueue.getInstance().showFirstDialog();
        }
    }
}
