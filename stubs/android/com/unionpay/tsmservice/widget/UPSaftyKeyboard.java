// Stands in for the UnionPay TSM SDK's secure keyboard (com.unionpay.tsmservice.widget), which no
// registry serves. Only what the project's KeyboardMessageCallback uses: the three listeners,
// editorState and closeAndClearInput, with show, hide and key input posted through a Handler built on
// KeyboardMessageCallback.
package com.unionpay.tsmservice.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UPSaftyKeyboard {
    OnShowListener showListener;
    OnHideListener hideListener;
    OnEditorListener editorChangedListener;
    /** The input length last reported to the editor listener. */
    int editorState;

    private final Handler handler;
    private final StringBuilder input = new StringBuilder();
    private boolean showing;

    public UPSaftyKeyboard(Context context) {
        this.handler = new Handler(Looper.getMainLooper(), new KeyboardMessageCallback(this));
    }

    public void setOnShowListener(OnShowListener listener) {
        this.showListener = listener;
    }

    public void setOnHideListener(OnHideListener listener) {
        this.hideListener = listener;
    }

    public void setOnEditorListener(OnEditorListener listener) {
        this.editorChangedListener = listener;
    }

    public boolean showKeyboard() {
        showing = true;
        return handler.sendEmptyMessage(0);
    }

    public boolean hideKeyboard() {
        return handler.sendEmptyMessage(1);
    }

    /** A key pressed on the keyboard; the editor listener hears the new length. */
    public void inputKey(char key) {
        if (!showing) return;
        input.append(key);
        handler.obtainMessage(2, input.length(), 0).sendToTarget();
    }

    public void deleteKey() {
        if (!showing || input.length() == 0) return;
        input.deleteCharAt(input.length() - 1);
        handler.obtainMessage(2, input.length(), 0).sendToTarget();
    }

    /** Run after the hide listener: the keyboard is closed and its input dropped. */
    static void closeAndClearInput(UPSaftyKeyboard keyboard) {
        keyboard.showing = false;
        keyboard.input.setLength(0);
    }
}
