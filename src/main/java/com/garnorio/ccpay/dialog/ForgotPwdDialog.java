/*
 * Phone verification step of password recovery. The user enters a phone number and SMS code,
 * ForgotPwdSubmitListener checks them with the server, and ForgotPwdCallback passes a verified
 * account to the ForgotPwdListener. The dialog prefills the phone, shows a support-contact notice,
 * and binds clear, focus and color helpers to both inputs. The listener is cleared on dismiss, so
 * results that arrive later are dropped.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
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
import com.garnorio.ccpay.util.InputHelper;
import com.garnorio.ccpay.view.SecurityCode;

/**
 * 游戏内点击忘记密码后的验证手机号页面
 *
 */
public class ForgotPwdDialog extends BaseDialog {
	// 登录的用户名
	private String account;
	// 登录的手机号
	private String mPhone;
	/**
	 * Package-private so the submit listener and callback can reach it; it is null after dismiss.
	 */
	ForgotPwdListener listener;

	// 手机号输入框
	EditText phoneEdit;
	// 验证码输入框
	EditText securityEdit;
	// 手机号输入框的layout
	private LinearLayout phoneLayout;
	// 验证码输入框的layout
	private LinearLayout securityLayout;

	public ForgotPwdDialog(Context context, String account, String phone, ForgotPwdListener listener) {
		super(context);
		this.account = account;
		this.mPhone = phone;
		this.listener = listener;
		setCanceledOnTouchOutside(false);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.lion_dlg_login_forgot_pwd;
	}

	@Override
	protected void initView(View view) {
		// Clearing this flag lets the window's edit fields take input from the soft keyboard.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		phoneLayout = findViewById(R.id.lion_dlg_ll_input_phone);
		securityLayout = findViewById(R.id.lion_dlg_input_security_code_ll);
		phoneEdit = findViewById(R.id.lion_dlg_input_phone);
		securityEdit = findViewById(R.id.lion_dlg_input_security);
		TextView next = findViewById(R.id.lion_dlg_forget_pwd_next);

		// 解绑手机号的提示
		TextView noticeText = findViewById(R.id.lion_dlg_forget_pwd_unbind_phone_tips);
		SecurityCode security = findViewById(R.id.lion_dlg_get_security);

		String phone = ServiceSettings.getServiceContact(mContext);
		// When no contact is configured, the notice shows a fixed literal instead.
		if (TextUtils.isEmpty(phone)) {
			phone = "1234567890";
		}

		// The contact is inserted into the notice format string, and the result is parsed as HTML
		// so markup in the resource renders.
		noticeText.setText(Html.fromHtml(String.format(mContext.getString(R.string.lion_dlg_forgot_pwd_notice), phone)));

		// 回退按钮
		ImageView back = findViewById(R.id.lion_dlg_iv_back);

		phoneEdit.setText(mPhone);

		ImageView clearPhone = findViewById(R.id.lion_dlg_iv_clear_phone);

		// 清除手机号输入
		InputHelper.bindClearButton(clearPhone, phoneEdit);
		InputHelper.bindVisibilityWatcher(clearPhone, phoneEdit);
		InputHelper.resetTextColorOnChange(phoneEdit);
		InputHelper.resetTextColorOnChange(securityEdit);
		// 设置获得焦点改变背景
		InputHelper.bindFocusBackground(phoneEdit, phoneLayout);
		InputHelper.bindFocusBackground(securityEdit, securityLayout);

		// The SMS button reads its number from phoneEdit and uses the reset-password request
		// method, not the one the register page uses.
		security.bindPhoneEdit(phoneEdit).setRequestMethod("v3.user.sendResetPasswordSms");
		next.setOnClickListener(new ForgotPwdSubmitListener(this));
		back.setOnClickListener(new ForgotPwdBackClickListener(this));
	}


	@Override
	public void dismiss() {
		super.dismiss();
		listener = null;
	}

	@Override
	public void onBackPressed() {
		// The listener is told first because super.onBackPressed can cancel the dialog, and
		// cancelling dismisses it, which sets listener to null.
		if (listener != null) {
			listener.onCancel();
		}
		super.onBackPressed();
	}
}
