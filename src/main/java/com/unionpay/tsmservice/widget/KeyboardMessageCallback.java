/*
 * Dispatches handler messages to a keyboard's listeners: code 0 fires the show listener, 1 the
 * hide listener and then clears input, 2 stores arg1 as the editor state and reports it, and any
 * other code returns false so the handler treats it as unhandled.
 */
package com.unionpay.tsmservice.widget;

import android.os.Handler;
import android.os.Message;

final class KeyboardMessageCallback implements Handler.Callback {
    private final UPSaftyKeyboard keyboard;

    KeyboardMessageCallback(UPSaftyKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            default:
                return false;
            case 0:
                if (this.keyboard.showListener != null) {
                    this.keyboard.showListener.onShow();
                }
                return true;
            case 1:
                if (this.keyboard.hideListener != null) {
                    this.keyboard.hideListener.onHide();
                }
                // Runs after the hide listener, so that listener still sees the input before it is
                // cleared.
                UPSaftyKeyboard.closeAndClearInput(this.keyboard);
                return true;
            case 2:
                break;
        }
        if (this.keyboard.editorChangedListener != null) {
            // The editor state is only stored when a listener is set; without one, arg1 is
            // dropped.
            this.keyboard.editorState = message.arg1;
            this.keyboard.editorChangedListener.onEditorChanged(this.keyboard.editorState);
        }
        return true;
    }
}
