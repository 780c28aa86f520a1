/*
 * Builds the bind-phone form and wires the phone and code fields to focus backgrounds and to a
 * SecurityCode view that sends the code SMS for the entered phone. The bind button goes through
 * BindButtonClickListener into requestBindPhone. That method either hands the input to the input
 * listener or sends a request whose reply BindPhoneCallback routes to listener. Skip and cancel go
 * to their own listener classes. The edit fields and listener are package-private so these helper
 * classes can read them.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.garnorio.ccpay.listener.BindInputListener;
import com.garnorio.ccpay.network.request.BindPhoneRequest;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.util.InputHelper;
import com.garnorio.ccpay.view.SecurityCode;

/**
 * Asks for a phone number and SMS code and posts a bind request; every outcome goes to the
 * listener, which may be null. With a BindInputListener (account centre) it only hands the input
 * over.
 */
public class BindPhoneDialog extends BaseDialog {

    private LinearLayout phoneLayout;
    private LinearLayout securityCodeLayout;
    /**
     * Read by BindButtonClickListener; these fields are set only once initView has run.
     */
    EditText phoneEdit;
    EditText securityCodeEdit;

    /**
     * Null when the one-argument constructor is used; every helper class checks it before calling.
     */
    BindPhoneListener listener;
    /** Set by k.bind.PhoneBindManager, which sends the bind request itself. */
    private BindInputListener inputListener;

    public BindPhoneDialog(Context context, BindPhoneListener listener) {
        super(context);
        this.listener = listener;
    }

    public BindPhoneDialog(Context context) {
        this(context, null);
    }

    public void setBindInputListener(BindInputListener inputListener) {
        this.inputListener = inputListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_login_bind_phone;
    }

    @Override
    protected void initView(View view) {
        // Clearing this flag lets the soft keyboard work with the dialog's edit fields.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Outside taps do not cancel, so CancelListener fires only on a back press or an explicit
        // cancel().
        setCanceledOnTouchOutside(false);

        phoneLayout = view.findViewById(R.id.lion_dlg_ll_input_phone);
        securityCodeLayout = view.findViewById(R.id.lion_dlg_input_security_code_ll);
        phoneEdit = view.findViewById(R.id.lion_dlg_input_phone);
        securityCodeEdit = view.findViewById(R.id.lion_dlg_input_security);
        SecurityCode securityCode = view.findViewById(R.id.lion_dlg_get_security);
        securityCode.bindPhoneEdit(phoneEdit).setRequestMethod("v3.user.sendUpdatePhoneSms");

        InputHelper.bindFocusBackground(phoneEdit, phoneLayout);
        InputHelper.bindFocusBackground(securityCodeEdit, securityCodeLayout);

        view.findViewById(R.id.lion_dlg_login_bind_phone_immediately).setOnClickListener(new BindButtonClickListener(this));
        view.findViewById(R.id.lion_dlg_login_not_bind_phone).setOnClickListener(new NotBindClickListener(this));
        setOnCancelListener(new CancelListener(this));
    }

    final void requestBindPhone(final String phone, final String securityCode) {
        // An input listener takes precedence: no request is sent, and neither BindPhoneCallback
        // nor listener is involved.
        if (inputListener != null) {
            inputListener.onResult(phone, securityCode);
            return;
        }
        BindPhoneRequest request = new BindPhoneRequest(getContext(), "", "", phone, securityCode, new BindPhoneCallback(this, phone, securityCode));
        request.postRequest();
    }
}
