// Stands in for the UnionPay TSM SDK's keyboard listener of the same name (see UPSaftyKeyboard).
package com.unionpay.tsmservice.widget;

public interface OnEditorListener {
    void onEditorChanged(int state);
}
