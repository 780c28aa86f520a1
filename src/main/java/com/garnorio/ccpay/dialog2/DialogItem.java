package com.garnorio.ccpay.dialog2;

import com.garnorio.ccpay.dialog.BaseDialog;

/**
 * A queued dialog; the larger priority shows first.
 */
public class DialogItem {
    public int priority;
    public BaseDialog dialog;

    public DialogItem(int priority, BaseDialog dialog) {
        this.priority = priority;
        this.dialog = dialog;
    }
}
