/*
 * Button flow: bind the phone field and set the request method first. A tap validates the number,
 * disables the button and sends the SMS request. On success the button counts down once per
 * second, then restores its label and re-enables. On failure it shows the server's message and
 * re-enables at once.
 */
package com.garnorio.ccpay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.request.SmsCodeRequest;
import com.garnorio.ccpay.util.InputHelper;
import com.garnorio.ccpay.util.ToastUtil;

/**
 * "获取验证码" 按钮：校验绑定的手机号输入框，按设定的接口名发送短信验证码，然后倒计时 60 秒
 */
public class SecurityCode extends TextView implements View.OnClickListener {
    /**
     * Countdown length in seconds: the tick shows "60s" down to "1s", then one second later
     * restores the label.
     */
    private static final int COUNT_DOWN = 60;

    private EditText phoneEdit;
    private String requestMethod;
    /**
     * Seconds left in the countdown; the tick reads it and lowers it by one each second.
     */
    private int remain;
    private CharSequence normalText;

    public SecurityCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public SecurityCode bindPhoneEdit(EditText phoneEdit) {
        this.phoneEdit = phoneEdit;
        return this;
    }

    public SecurityCode setRequestMethod(String method) {
        this.requestMethod = method;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (!InputHelper.validatePhoneNumberView(phoneEdit)) {
            return;
        }
        // Disabled so repeated taps cannot send a second request; re-enabled on failure or at the
        // end of the countdown.
        setEnabled(false);
        new SmsCodeRequest(getContext(), InputHelper.getTrimmedText(phoneEdit), requestMethod, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // The label is captured just before the countdown overwrites it, so the last tick
                // can put it back.
                normalText = getText();
                remain = COUNT_DOWN;
                tick.run();
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                ToastUtil.showToast(getContext(), message);
                setEnabled(true);
            }
        }).postRequest();
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Reached one second after "1s" is shown; the tick stops rescheduling, which ends the
            // loop.
            if (remain <= 0) {
                setText(normalText);
                setEnabled(true);
                return;
            }
            setText(remain + "s");
            remain--;
            postDelayed(this, 1000);
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        // Drops any pending tick when the view leaves the window, so none runs on a detached view.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
