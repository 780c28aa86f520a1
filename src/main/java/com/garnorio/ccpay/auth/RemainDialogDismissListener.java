/*
 * When the attached dialog is dismissed, removes dialog 4 from the shared DialogQueue singleton
 * through removeDialog and changes nothing else.
 */
package com.garnorio.ccpay.auth;

import com.garnorio.ccpay.listener.OnDialogDismissListener;
import com.garnorio.ccpay.dialog2.DialogQueue;

class RemainDialogDismissListener
    implements OnDialogDismissListener
{
    final SyncGameTimeHelper owner;

    RemainDialogDismissListener(SyncGameTimeHelper owner)
    {
        this.owner = owner;
    }

    @Override
    public void onDialogDismiss()
    {
        DialogQueue.getInstance().removeDialog(4);
    }
}
