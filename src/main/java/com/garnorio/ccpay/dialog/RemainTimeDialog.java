/*
 * Shows a message and a remaining time that counts down once a second, and tells an optional
 * listener when the dialog is dismissed. The chained setters must run before the view is built,
 * because initView reads message and starts counting from remainTime. run is both the first
 * display and the repeating tick. It shows the current value, then decrements and reposts itself
 * until zero is shown.
 */
package com.garnorio.ccpay.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.auth.SyncGameTimeHelper;
import com.garnorio.ccpay.listener.OnDialogDismissListener;
import com.garnorio.ccpay.sdk.R;

/**
 * Tells the user how much play time is left, counting down each second.
 */
public class RemainTimeDialog extends BaseDialog implements DialogInterface.OnDismissListener, Runnable {
    private OnDialogDismissListener dismissListener;
    private int remainTime;
    private String message;
    private TextView timeView;

    public RemainTimeDialog(Activity activity) {
        super(activity);
        setOnDismissListener(this);
    }

    public RemainTimeDialog setDismissListener(OnDialogDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    /**
     * In seconds. A value of zero or less is shown once, and no countdown starts.
     */
    public RemainTimeDialog setRemainTime(int seconds) {
        this.remainTime = seconds;
        return this;
    }

    public RemainTimeDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_remain_time;
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.lion_dlg_remain_message)).setText(message);
        timeView = view.findViewById(R.id.lion_dlg_remain_time);
        view.findViewById(R.id.lion_dlg_remain_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Runs the first tick at once, so the time shows before the first one-second delay.
        run();
    }

    /** Shows the time and counts one second down. */
    @Override
    public void run() {
        timeView.setText(SyncGameTimeHelper.formatTime(remainTime));
        // At 0 the value is shown and no further tick is posted. For example, starting at 2 shows
        // 2, then 1, then 0, over two seconds.
        if (remainTime > 0) {
            remainTime--;
            postDelayed(this, 1000);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Fires on every dismiss, the OK button's included.
        if (dismissListener != null) {
            dismissListener.onDialogDismiss();
        }
    }
}
