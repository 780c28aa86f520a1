/*
 * Cancel handler for an auth dialog: it closes the owner's dialog and removes queue entry 3. When
 * the game-time bean says auth is mandatory, it logs the user out through the SDK. Otherwise it
 * resumes the dialog queue by showing its first dialog.
 */
package com.garnorio.ccpay.auth;

import android.app.Activity;
import android.content.DialogInterface;

import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.dialog2.DialogQueue;

class AuthCancelListener
    implements DialogInterface.OnCancelListener
{
    final SyncGameTimeHelper owner;
    final Activity activity;

    AuthCancelListener(SyncGameTimeHelper owner, Activity activity)
    {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog)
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
