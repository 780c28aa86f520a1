package com.garnorio.ccpay.auth;

import android.app.Activity;
import android.view.View;

import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.dialog2.DialogQueue;

/**
 * Button handler of the normal prompt, with the same effect as the must-auth prompt's. It logs
 * out only when auth is mandatory, otherwise it shows the next queued dialog.
 */
class NormalPromptClickListener
    implements View.OnClickListener
{
    final SyncGameTimeHelper owner;
    final Activity activity;

    NormalPromptClickListener(SyncGameTimeHelper owner, Activity activity)
    {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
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
