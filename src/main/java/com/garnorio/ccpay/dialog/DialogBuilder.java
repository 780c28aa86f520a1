/*
 * Collects the settings for a CommonDialog through chainable setters. build passes the builder
 * itself to a new CommonDialog rather than copying values out here. Nothing is validated, so null
 * texts or listeners are passed on exactly as set.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;

import com.garnorio.ccpay.R;

public class DialogBuilder {

    /**
     * Defaults are cancelable, cancel on outside touch, centered, both buttons shown, closed by
     * sure.
     */
    public boolean mCancelable = true;
    public View.OnClickListener positiveListener;
    public View.OnClickListener negativeListener;
    public DialogInterface.OnCancelListener cancelListener;
    public String title;
    public String positiveText;
    public String negativeText;
    public CharSequence message;
    public Context mContext;
    /**
     * Package-private unlike its neighbours, so outside this package it can only be changed
     * through setCanceledOnTouchOutside.
     */
    boolean canceledOnTouchOutside = true;
    public boolean closeHidden = false;
    public boolean sureHidden = false;
    public boolean keepOnSure = false;
    /**
     * Takes android.view.Gravity constants and stays CENTER unless setGravity changes it.
     */
    public int gravity = Gravity.CENTER;
	
	/**
	 * The context must be non-null, because the default button texts are loaded from its resources
	 * here; setters called later replace them.
	 */
	public DialogBuilder(Context context) {
        mContext = context;
        this.positiveText = mContext.getString(R.string.lion_dlg_sure);
        this.negativeText = mContext.getString(R.string.lion_dlg_cancel);
    }

    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * A CharSequence rather than a String, so styled text can be passed as is.
     */
    public DialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public DialogBuilder setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public DialogBuilder setPositiveListener(View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
        return this;
    }

    public DialogBuilder setNegativeListener(View.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    public DialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public DialogBuilder setHideClose(boolean closeHidden) {
        this.closeHidden = closeHidden;
        return this;
    }

    public DialogBuilder setHideSure(boolean sureHidden) {
        this.sureHidden = sureHidden;
        return this;
    }

    public DialogBuilder setKeepOnSure(boolean keepOnSure) {
        this.keepOnSure = keepOnSure;
        return this;
    }

    public DialogBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogBuilder setCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    /**
     * Each call creates a separate CommonDialog from this builder's current settings.
     */
    public CommonDialog build() {
        return new CommonDialog(this);
    }
}
