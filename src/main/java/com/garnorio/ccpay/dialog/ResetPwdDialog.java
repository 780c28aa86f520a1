/*
 * Final step of password recovery: the user types a new password twice, ResetPwdSubmitListener
 * compares the two entries, and requestResetPwd posts the new password with the phone and SMS code
 * handed over from the verification step. The two password rows reuse one layout, so their views
 * are looked up within each row. The listener receives cancel and success events and is set to
 * null on dismiss.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.network.request.ServiceSettings;
import com.garnorio.ccpay.network.request.ResetPwdRequest;
import com.garnorio.ccpay.util.InputHelper;

/**
 * 忘记密码后设置新密码的页面
 */
public class ResetPwdDialog extends BaseDialog {

	/**
	 * Package-private so the submit listener and callback can reach it; it is null after dismiss.
	 */
	ResetPwdListener listener;

	//新密码输入框
	EditText pwdEdit;
	//再次输入密码输入框
	EditText confirmPwdEdit;
	// 验证过的手机号
	String mPhone;
	/**
	 * The phone and code were verified by the previous dialog and are sent unchanged with the new
	 * password.
	 */
	String securityCode;
	// 密码输入框layout
	private LinearLayout pwdLayout;
	//再次输入密码输入框layout
	private LinearLayout confirmPwdLayout;

	private String account;

	public ResetPwdDialog(Context context, String account, String phone, String securityCode, ResetPwdListener listener) {
		super(context);
		this.account = account;
		this.mPhone = phone;
		this.listener = listener;
		this.securityCode = securityCode;
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void onBackPressed() {
		// Cancel is reported before super.onBackPressed, which can dismiss the dialog and set the
		// listener to null.
		if (listener != null) {
			listener.onCancel();
		}
		super.onBackPressed();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.lion_dlg_login_forgot_pwd_2;
	}

	@Override
	protected void initView(View view) {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		TextView textView = findViewById(R.id.lion_dlg_pwd_account);
		// The account line is filled only for a non-empty account; otherwise the layout's own text
		// stays.
		if (!TextUtils.isEmpty(account)) {
			String showText = String.format(getContext().getString(R.string.lion_dlg_account), account);
			textView.setText(showText);
		}
		pwdLayout = findViewById(R.id.lion_dlg_pwd_input_one_layout);
		//再次输入密码输入框layout
		confirmPwdLayout = findViewById(R.id.lion_dlg_pwd_input_again_layout);

		// Both rows contain the same view ids, so each field is found inside its own row; a lookup
		// across the whole dialog would return the same view for both.
		pwdEdit = pwdLayout.findViewById(R.id.lion_dlg_edit_account_pwd);
		confirmPwdEdit = confirmPwdLayout.findViewById(R.id.lion_dlg_edit_account_pwd);


		TextView sure = findViewById(R.id.lion_dlg_tv_forget_pwd_commit);
		//回退按钮
		ImageView back = findViewById(R.id.lion_dlg_iv_back);
		//清除输入框按钮
		ImageView clearPwd = pwdLayout.findViewById(R.id.lion_dlg_iv_clear_pwd);
		ImageView clearConfirmPwd = confirmPwdLayout.findViewById(R.id.lion_dlg_iv_clear_pwd);
		// 输入框密码形态切换按钮
		ImageView scanPwd = pwdLayout.findViewById(R.id.lion_dlg_edit_account_pwd_scan);
		ImageView scanConfirmPwd = confirmPwdLayout.findViewById(R.id.lion_dlg_edit_account_pwd_scan);
		// 解绑手机号的提示
		TextView notice = findViewById(R.id.lion_dlg_forget_pwd_unbind_phone_tips);
		String phone = ServiceSettings.getServiceContact(mContext);
		// With no configured contact, the notice uses a fixed literal instead.
		if (TextUtils.isEmpty(phone)) {
			phone = "1234567890";
		}
		String noticeText = String.format(mContext.getString(R.string.lion_dlg_forgot_pwd_notice), phone);

		// Parsed as HTML so markup in the formatted notice resource renders.
		notice.setText(Html.fromHtml(noticeText));
		//修改hint
		confirmPwdEdit.setHint(R.string.lion_hint_pwd_second);
		//清空输入框
		InputHelper.bindClearButton(clearPwd, pwdEdit);
		InputHelper.bindVisibilityWatcher(clearPwd, pwdEdit);
		InputHelper.bindClearButton(clearConfirmPwd, confirmPwdEdit);
		InputHelper.bindVisibilityWatcher(clearConfirmPwd, confirmPwdEdit);
		// 输入框内容颜色
		InputHelper.bindColorWatcher(pwdEdit, Color.BLACK);
		// These fields use a color watcher set to black instead of resetTextColorOnChange.
		InputHelper.bindColorWatcher(confirmPwdEdit, Color.BLACK);
		//输入框形态控制
		InputHelper.bindPasswordToggle(scanPwd, pwdEdit);
		InputHelper.bindPasswordToggle(scanConfirmPwd, confirmPwdEdit);
		// 设置获得焦点改变背景
		InputHelper.bindFocusBackground(pwdEdit, pwdLayout);
		InputHelper.bindFocusBackground(confirmPwdEdit, confirmPwdLayout);
		// 提交按钮
		sure.setOnClickListener(new ResetPwdSubmitListener(this));
		//返回按钮
		back.setOnClickListener(new ResetPwdBackClickListener(this));
	}


	final void requestResetPwd(String phone, String securityCode, String pwd) {
		// Each request gets a new callback that ties the result to this dialog's listener.
		new ResetPwdRequest(mContext, phone, securityCode, pwd, new ResetPwdCallback(this)).postRequest();

	}


	@Override
	public void dismiss() {
		super.dismiss();
		// Clearing the listener makes a later ResetPwdCallback result skip onResetSuccess.
		listener = null;
	}
}
