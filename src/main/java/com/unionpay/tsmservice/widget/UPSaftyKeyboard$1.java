package com.unionpay.tsmservice.widget;

import android.os.Handler;
import android.os.Message;

final class UPSaftyKeyboard$1 implements Handler.Callback {
    final /* synthetic */ UPSaftyKeyboard this$0;

    UPSaftyKeyboard$1(UPSaftyKeyboard paramUPSaftyKeyboard) {
        this.this$0 = paramUPSaftyKeyboard;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            default:
                // Returning false lets the Handler's own handleMessage handle unknown codes.
                return false;
            case 0:
                if (this.this$0.showListener != null) {
                    this.this$0.showListener.onShow();
                }
                return true;
            case 1:
                if (this.this$0.hideListener != null) {
                    this.this$0.hideListener.onHide();
                }
                // Runs after onHide, whether or not a hide listener is set.
                UPSaftyKeyboard.access$12900(this.this$0);
                return true;
            case 2:
                break;
        }
        // Reached only for what 2. Without an editor listener, arg1 is dropped and editorState
        // keeps its old value.
        if (this.this$0.editorChangedListener != null) {
            this.this$0.editorState = message.arg1;
            this.this$0.editorChangedListener.onEditorChanged(this.this$0.editorState);
        }
        return true;
    }
}
