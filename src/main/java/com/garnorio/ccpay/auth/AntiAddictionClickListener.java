/*
 * Button handler that closes the helper's current dialog and removes queue entry 3 without showing
 * another. It then calls the game-time listener's anti-addiction activity hook, but only when a
 * listener is set.
 */
package com.garnorio.ccpay.auth;

import android.view.View;

import com.garnorio.ccpay.dialog2.DialogQueue;

class AntiAddictionClickListener
    implements View.OnClickListener
{
    final SyncGameTimeHelper owner;

    AntiAddictionClickListener(SyncGameTimeHelper owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
        owner.dismissCurrentDialog();
        DialogQueue.getInstance().removeDialogAt(3, false);
        if (owner.gameTimeListener != null)
        {
            owner.gameTimeListener.onStartUserAntiAddictSystemActivity();
        }
    }
}
