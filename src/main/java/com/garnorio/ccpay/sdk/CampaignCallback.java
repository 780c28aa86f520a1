/*
 * Receives the answer to the campaign info request and, if there is a campaign and the activity is
 * still alive, queues an ActivityDialog at priority 1 in DialogQueue; the dialog's dismiss calls
 * back here to remove that priority from the queue.
 */
package com.garnorio.ccpay.sdk;

import android.app.Activity;

import com.garnorio.ccpay.bean.ActivityInfo;
import com.garnorio.ccpay.dialog.ActivityDialog;
import com.garnorio.ccpay.dialog2.DialogItem;
import com.garnorio.ccpay.dialog2.DialogQueue;
import com.garnorio.ccpay.listener.ActivityDialogListener;
import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;

/**
 * Queues the campaign dialog after login; the lowest priority, so every other prompt goes first.
 */
class CampaignCallback extends RequestCallback implements ActivityDialogListener {
    /**
     * Also serves as the key for removeDialog, so queueing and removal must use the same value.
     */
    static final int PRIORITY = 1;
    private final Activity activity;

    CampaignCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        ActivityInfo info = (ActivityInfo) ((ResultPair) result).second;
        // With no campaign, or with the game activity already finishing, nothing is queued.
        if (info == null || activity.isFinishing()) {
            return;
        }
        ActivityDialog dialog = new ActivityDialog(activity).setClickListener(this);
        dialog.setInfo(info);
        DialogQueue.getInstance().addDialogItem(new DialogItem(PRIORITY, dialog));
    }

    @Override
    public void onDialogDismiss() {
        // Removes by priority, freeing the slot the dialog was queued under.
        DialogQueue.getInstance().removeDialog(PRIORITY);
    }
}
