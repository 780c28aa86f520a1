/*
 * Builds and submits a rebate application form. bindViews looks up the views, restores the saved
 * contact value and type, applies the game info and prefills the bound phone from the SDK;
 * loadData then posts an account request whose callback fills the account field. The submit button
 * calls apply(), which checks the fields in order, stops at the first empty or invalid one with a
 * toast, saves the contact choice, shows a loading dialog and posts an apply request whose
 * callback finishes the activity on success. The QQ and phone labels act as a two-way toggle
 * through their selected state.
 */
package com.garnorio.ccpay.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.ccpay.dialog.LoadingManager;
import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.request.AccountInfoRequest;
import com.garnorio.ccpay.network.request.ApplyRequest;
import com.garnorio.ccpay.network.request.ServiceSettings;
import com.garnorio.ccpay.observer.ObserverRegistry;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.fragment.LoadingFragment;
import com.garnorio.ccpay.util.DateUtil;
import com.garnorio.ccpay.util.InputHelper;
import com.garnorio.ccpay.util.ToastUtil;
import com.garnorio.ccpay.k.prefs.WelfarePrefs;
import com.garnorio.pay.sdk.welfare.R;

/**
 * 申请返利
 */
public class BtRebateFragment extends LoadingFragment {

	/** 游戏名称 */
	private TextView gameTitleText;
	/** 游戏角色名 */
	private EditText roleNameInput;
	/** 游戏角色ID */
	private EditText roleIdInput;
	/** 游戏区服 */
	private EditText serverInput;
	/** 充币系统的帐号 */
	EditText ccAccountInput;
	/** 手机电话 */
	EditText ccPhoneInput;
	/** 充币时间 */
	private TextView timeText;
	/** 联系方式 */
	private EditText contactInput;
	/** 联系人QQ */
	TextView qqContactText;
	/** 联系人电话 */
	TextView phoneContactText;

	/** 充币系统绑定的手机布局 */
	View ccPhoneLayout;

	/** 提交按钮 */
	private TextView submitText;

	/** 返利使用说明 */
	private TextView noticeText;

    /** 角色id */
    private View roleIdLayout;

	/** 角色id提示符 */
	private View roleIdNoticeView;

	/** 角色id布局横线 */
	private View roleIdLineView;

	/** 标记是否有充币系统的帐号 */
	boolean accountInfoReady = false;

	/**
	 * These values can be set before the views exist; bindViews applies them through
	 * updateGameInfo, and apply() checks gameName and roleIdRequired.
	 */
	private String gameName;
	/**
	 * Shown in the title view; when it is empty, updateGameInfo shows a notice string instead.
	 */
	private String gameTitle;
	/**
	 * A value above zero shows the role-id row and makes apply() demand a role id; zero or less
	 * hides the row and lets an empty id through.
	 */
	private int roleIdRequired;

	/**
	 * Stores the name only; apply() refuses to submit while it is empty.
	 */
	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	/**
	 * Stores the title only, without touching views; bindViews shows it when the views are built.
	 */
	public void setGameTitle(String gameTitle) {
		this.gameTitle = gameTitle;
	}

	/**
	 * Stores the flag only; the role-id row changes when bindViews passes it to updateGameInfo.
	 */
	public void setRoleIdRequired(int roleIdRequired) {
		this.roleIdRequired = roleIdRequired;
	}

	@Override
	protected void initConfig() {
		super.initConfig();
		// Paired with the unregister call in onDestroyView.
		ObserverRegistry.getInstance().register(this);
	}

	@Override
	protected void bindViews(View view) {
		/** 返利说明 */
		noticeText = view.findViewById(R.id.layout_notice_text);
		// The notice is a format string filled with the game name from the service settings, not
		// with the gameName field.
		noticeText.setText(getString(R.string.lion_toast_text_game_bt_acquired,
				ServiceSettings.getGameName(activity)));

		/** 游戏名称 */
		gameTitleText = view.findViewById(R.id.fragment_game_bt_rebate_game_name);
		// Set here and again by updateGameInfo further down, which swaps in a notice string when
		// the title is empty.
		gameTitleText.setText(gameTitle);
		/** 角色名 */
		roleNameInput = view.findViewById(R.id.fragment_game_bt_rebate_user_name);
        /** 角色id布局 */
        roleIdLayout = view.findViewById(R.id.fragment_game_bt_rebate_user_id_layout);
		/** 角色id */
		roleIdInput = view.findViewById(R.id.fragment_game_bt_rebate_user_id);
		/** 角色id布局横线 */
        roleIdLineView = view.findViewById(R.id.fragment_game_bt_rebate_user_id_layout_line);
		/** 角色id提示符 */
		roleIdNoticeView = view.findViewById(R.id.fragment_game_bt_rebate_user_id_notice);
		roleIdNoticeView.setOnClickListener(new RoleIdNoticeClickListener(this));
		/** 区服 */
		serverInput = view.findViewById(R.id.fragment_game_bt_rebate_server);
		/** 元宝系统的账号 */
		ccAccountInput = view.findViewById(R.id.fragment_game_bt_rebate_cc_account);
		/**充币系统绑定的手机 */
		ccPhoneInput = view.findViewById(R.id.fragment_game_bt_rebate_cc_phone);

		/**充币时间时间 */
		timeText = view.findViewById(R.id.fragment_game_bt_rebate_time);
		// 获取当前获取的日期
		SpannableStringBuilder dateBuilder = new SpannableStringBuilder();
		// This date is for display only; apply() formats a fresh date for the request instead of
		// reading this view.
		dateBuilder.append(DateUtil.formatDate(System.currentTimeMillis()));

		timeText.setText(dateBuilder);

		/** 联系QQ */
		qqContactText = view.findViewById(R.id.fragment_game_bt_rebate_contact_qq);
		// QQ is selected by default; the saved contact type read below can switch the selection to
		// phone.
		qqContactText.setSelected(true);

		/** 联系电话 */
		phoneContactText = view.findViewById(R.id.fragment_game_bt_rebate_contact_phone);
		ccPhoneLayout = view.findViewById(R.id.fragment_game_bt_rebate_cc_phone_layout);
		/** 联系人 */
		contactInput = view.findViewById(R.id.fragment_game_bt_rebate_contact);
		/** 提交 */
		submitText = view.findViewById(R.id.fragment_game_bt_rebate_submit);
		submitText.setOnClickListener(new SubmitClickListener(this));

		// 初始化联系方式
		contactInput.setText(WelfarePrefs.getInstance().getRebateContactValue());
		// Type 0 means QQ and any other value means phone; apply() writes back 0 or 1 depending on
		// which label is selected.
		if (WelfarePrefs.getInstance().getRebateContactType() == 0) {
			qqContactText.setSelected(true);
			phoneContactText.setSelected(false);
		} else {
			qqContactText.setSelected(false);
			phoneContactText.setSelected(true);
		}
		qqContactText.setOnClickListener(new QqContactClickListener(this));
		phoneContactText
				.setOnClickListener(new PhoneContactClickListener(this));

		// 初始化游戏信息
		updateGameInfo(gameName, gameTitle, roleIdRequired);

		// The flag becomes true whether or not the SDK knows a phone, which lets loadData post the
		// account request.
		accountInfoReady = true;
		// 如果有网络请求需要返回一个标记符
		if (!TextUtils.isEmpty(SDK.getInstance().getPhone())) {
			// 充币系统绑定的手机
			ccPhoneInput.setText(SDK.getInstance().getPhone());
		} else {
			accountInfoReady = true;
			// With no phone from the SDK the row is hidden; AccountInfoCallback shows it again if
			// the server returns a phone.
			ccPhoneLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void loadData(Context context) {
		super.loadData(context);
		// 获取元宝的账号
		if (accountInfoReady) {
			// Runs only while accountInfoReady is true; bindViews sets it, and AccountInfoCallback
			// sets it again when a reply arrives.
			new AccountInfoRequest(activity, new AccountInfoCallback(this)).postRequest();
		}
	}

	/**
	 * Needs the views from bindViews. An empty title shows a notice string instead. The role id
	 * row, its notice and its line are shown or hidden together.
	 */
	public void updateGameInfo(String gameName, String gameTitle, int roleIdRequired) {
		// All three values are stored before the views change, so apply() checks against the
		// latest game info.
		this.gameName = gameName;
		this.gameTitle = gameTitle;
		this.roleIdRequired = roleIdRequired;

		// 游戏名称
		if (TextUtils.isEmpty(gameTitle)) {
			gameTitleText.setText(R.string.lion_text_game_bt_rebate_game_name_notice);
		} else {
			gameTitleText.setText(gameTitle);
		}

		// 角色id
		if (this.roleIdRequired > 0) {
			roleIdLayout.setVisibility(View.VISIBLE);
			roleIdNoticeView.setVisibility(View.VISIBLE);
			roleIdLineView.setVisibility(View.VISIBLE);
		} else {
			roleIdLayout.setVisibility(View.GONE);
			roleIdNoticeView.setVisibility(View.GONE);
			roleIdLineView.setVisibility(View.GONE);
		}
	}
	
	public void apply() {
		// The checks run in form order: game name, role name, role id (only when required),
		// server, account and then contact; the first failure shows its toast and returns before
		// anything is saved or sent.
		if (TextUtils.isEmpty(gameName)) {
			ToastUtil.showToast(activity,
					R.string.lion_toast_game_rebate_apply_game_name_empty);
			return;
		}

		String roleName = roleNameInput.getText().toString();
		if (TextUtils.isEmpty(roleName)) {
			ToastUtil.showToast(activity,
					R.string.lion_toast_game_rebate_apply_role_name_empty);
			return;
		}

		String roleId = roleIdInput.getText().toString();
		// When roleIdRequired is 0 or less, an empty id passes and is sent as an empty string.
		if (TextUtils.isEmpty(roleId) && roleIdRequired > 0) {
			ToastUtil.showToast(activity,
					R.string.lion_toast_game_rebate_apply_role_id_empty);
			return;
		}

		String serverName = serverInput.getText().toString();
		if (TextUtils.isEmpty(serverName)) {
			ToastUtil.showToast(activity,
					R.string.lion_toast_game_rebate_apply_server_name_empty);
			return;
		}

		String ccAccount = ccAccountInput.getText().toString();
		if (TextUtils.isEmpty(ccAccount)) {
			ToastUtil.showToast(activity,
					R.string.lion_toast_game_rebate_apply_cc_name_empty);
			return;
		}

		// The submitted apply time is taken at submit, not read from the time view.
		String date = DateUtil.formatDate(System.currentTimeMillis());
		// 联系方式
		String ext = "";
		// The contact type is saved before the contact itself is checked, so a rejected contact
		// still changes the stored type. ext wraps the selected label's text in parentheses; for a
		// label reading QQ it becomes "(QQ)".
		if (qqContactText.isSelected()) {
			ext = String.format("(%s)", qqContactText.getText().toString());
			WelfarePrefs.getInstance().setRebateContactType(0);
		} else {
			ext = String.format("(%s)", phoneContactText.getText().toString());
			WelfarePrefs.getInstance().setRebateContactType(1);
		}
		String contact = contactInput.getText().toString();
		if (TextUtils.isEmpty(contact)) {
			ToastUtil.showToast(activity, R.string.lion_toast_game_rebate_apply_contact);
			return;
		} else {
			// Only a phone contact is checked by matchesPhoneNumber; with QQ selected, any non-empty
			// text passes.
			if (!qqContactText.isSelected()
					&& !InputHelper.matchesPhoneNumber(contact)) {
				ToastUtil.showToast(activity, R.string.lion_toast_phone_is_error);
				return;
			}
		}
		// Only the raw contact is saved, so the form restores it next time without the label
		// suffix.
		WelfarePrefs.getInstance().setRebateContactValue(contact);
		// The sent contact is the raw value followed by the label, e.g. 12345 with the QQ label
		// becomes 12345(QQ).
		contact = contact + ext;

		// Dismissed in ApplyCallback.onFinish.
		LoadingManager.getInstance().showLoadingDialog(activity, "", false);
		ApplyRequest request = new ApplyRequest(activity,
				createApplyCallback());
		// The user name comes from the SDK's current user, not from the form.
		request.setUserName(SDK.getInstance().getUser().userName);
		request.setCcAccount(ccAccount);
		request.setGameName(gameName);
		request.setRoleId(roleId);
		request.setRoleName(roleName);
		request.setServerName(serverName);
		request.setApplyTime(date);
		request.setContact(contact);
		request.postRequest();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ObserverRegistry.getInstance().unregister(this);
	}

	/**
	 * Each submit gets a new callback bound to this fragment.
	 */
	private RequestCallback createApplyCallback() {
		return new ApplyCallback(this);
	}

	@Override
	protected void releaseViews() {}

	@Override
	protected int getLayoutId() {
		return R.layout.lion_fragment_game_bt_rebate;
	}
}
