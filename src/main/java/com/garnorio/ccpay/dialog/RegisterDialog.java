/*
 * Quick-registration dialog with two pager pages: a phone form (number, SMS code, password) and an
 * account form (name, password). initView builds both pages into pageViews, gives them to the
 * pager adapter, and wires the tab, submit, close and forgot-password clicks to small listener
 * classes that call back into package-private members here. Submitting validates the current
 * page's fields and posts a request whose callback reports to the RegisterListener, which is
 * cleared on dismiss.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.adapter.RegisterPagerAdapter;
import com.garnorio.ccpay.network.request.AccountRegisterRequest;
import com.garnorio.ccpay.network.request.PhoneRegisterRequest;
import com.garnorio.ccpay.util.span.SpanLinkMovement;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.util.InputHelper;
import com.garnorio.ccpay.util.LayoutUtils;
import com.garnorio.ccpay.view.FastRegisterSelectedView;
import com.garnorio.ccpay.view.SecurityCode;
import com.garnorio.ccpay.widget.LionTabBottomLineItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏内直接获取用户输入进行快速注册的页面
 *
 */
public class RegisterDialog extends BaseDialog {


    private LionTabBottomLineItem phoneTab;
    private LionTabBottomLineItem accountTab;
    FastRegisterSelectedView selectedView;
    /**
     * Page 0 is the phone form and page 1 the account form, an order fixed by the order in which
     * pages are added to pageViews.
     */
    ViewPager viewPager;
    private RegisterPagerAdapter adapter;

    // 手机注册界面
    private LinearLayout phoneInputLayout;
    private LinearLayout phoneSecurityLayout;
    private LinearLayout phonePwdLayout;
    private EditText phoneEdit;

    private EditText securityEdit;

    private EditText phonePwdEdit;

    // 账号注册界面
    private LinearLayout accountInputLayout;
    private LinearLayout accountPwdLayout;
    private EditText accountEdit;
    private EditText accountPwdEdit;

    /**
     * Set through setRegisterListener, read by the callbacks and click listeners, and set to null
     * in dismiss.
     */
    RegisterListener listener;

    /**
     * Filled by the two init methods; the adapter shows pages in this list's order.
     */
    private List<View> pageViews = new ArrayList<>();

    public RegisterDialog(Context context) {
        super(context);
    }

    /**
     * 设置注册监听器
     */
    public void setRegisterListener(RegisterListener listener) {
        this.listener = listener;
    }


    /**
     * Forwards the registration details to the listener when one is set; otherwise the call is
     * ignored.
     */
    public void notifyRegister(String account, String uid, String checkBoxStatus, String token) {
        if (listener != null) {
            listener.onRegister(account, uid, checkBoxStatus, token);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_fast_regiest;
    }

    @Override
    protected void initView(View rootView) {
        // Clearing this flag lets the edit fields on both pages take soft-keyboard input.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // 手机注册布局
        initPhoneLayout();
        // 账号注册布局
        initAccountLayout();

        // 设置获得焦点改变背景
        InputHelper.bindFocusBackground(phoneEdit, phoneInputLayout);
        // These bindings use fields that the two init calls above assign, so they must come after
        // those calls.
        InputHelper.bindFocusBackground(securityEdit, phoneSecurityLayout);
        InputHelper.bindFocusBackground(phonePwdEdit, phonePwdLayout);
        InputHelper.bindFocusBackground(accountEdit, accountInputLayout);
        InputHelper.bindFocusBackground(accountPwdEdit, accountPwdLayout);
        // 关闭按钮
        ImageView lionDlgClose = rootView.findViewById(R.id.lion_dlg_close);
        phoneTab = rootView.findViewById(R.id.lion_register_phone);
        accountTab = rootView.findViewById(R.id.lion_register_account);

        phoneTab.setText(mContext.getString(R.string.lion_text_register_phone));
        accountTab.setText(mContext.getString(R.string.lion_text_register_account));

        phoneTab.setOnClickListener(new PhoneTabClickListener(this));
        accountTab.setOnClickListener(new AccountTabClickListener(this));

        selectedView = rootView.findViewById(R.id.lion_dlg_fast_register_selected);
        viewPager = rootView.findViewById(R.id.lion_dlg_fast_register_viewpager);
        // The adapter receives the already-filled page list, so both pages must be built before
        // this line.
        adapter = new RegisterPagerAdapter(pageViews);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new RegisterPageChangeListener(this));

        // 默认选中手机注册
        selectTab(true);

        // 注册按钮
        TextView inGame = rootView.findViewById(R.id.lion_dlg_in_game_tv);
        // The submit button picks which form to send from the pager's current page.
        inGame.setOnClickListener(new RegisterSubmitClickListener(this));
        // 关闭按钮
        rootView.findViewById(R.id.lion_dlg_close).setOnClickListener(new RegisterCloseClickListener(this));

        // 忘记密码
        rootView.findViewById(R.id.lion_dlg_forgot_pwd).setOnClickListener(new ForgotPwdClickListener(this));

        // The agreement text holds clickable spans, so it gets the link movement method and a
        // transparent highlight, as CommonDialog's content does.
        TextView agreementView = rootView.findViewById(R.id.lion_dlg_ccpay_protocol_tv);
        agreementView.setMovementMethod(SpanLinkMovement.getInstance());// 实现文字中链接的跳转
        agreementView.setHighlightColor(getContext().getResources().getColor(R.color.lion_common_transparent));
        // 设置点击功能的span
        agreementView.setText(InputHelper.buildRegisterAgreementText(mContext));

        // Clicks on the close icon end in onBackPressed, which reports onLoginCancel.
        lionDlgClose.setOnClickListener(new RegisterBackClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // The cancel is reported before super.onBackPressed, which can cancel and dismiss the
        // dialog and so set the listener to null.
        if (listener != null) {
            listener.onLoginCancel();
        }
        super.onBackPressed();
    }


    /**
     * 手机注册布局，其中包含短信验证码的获取和验证
     */
    private void initPhoneLayout() {

        // The page is inflated on its own and reaches the screen only through pageViews and the
        // pager adapter.
        View layout = LayoutUtils.inflate(mContext, R.layout.lion_dlg_register_phone);

        phoneEdit = layout.findViewById(R.id.lion_dlg_input_phone);
        securityEdit = layout.findViewById(R.id.lion_dlg_input_security);
        phonePwdEdit = layout.findViewById(R.id.lion_dlg_edit_account_pwd);

        phoneInputLayout = layout.findViewById(R.id.lion_dlg_ll_input_phone);
        phoneSecurityLayout = layout.findViewById(R.id.lion_dlg_input_security_code_ll);
        phonePwdLayout = layout.findViewById(R.id.lion_dlg_register_input_pwd_layout);

        // 清空手机号的按钮
        ImageView clearPhone = layout.findViewById(R.id.lion_dlg_iv_clear_phone);

        // 显示隐藏密码的按钮
        InputHelper.bindPasswordToggle(layout.findViewById(R.id.lion_dlg_input_scan_pwd), phonePwdEdit);

        // 获取短信验证码
        SecurityCode getSecurity = layout.findViewById(R.id.lion_dlg_get_security);
        // The SMS button sends the register request method and reads the number from phoneEdit.
        getSecurity.setRequestMethod("v3.user.sendRegisterSms");
        getSecurity.bindPhoneEdit(phoneEdit);

        // 监听输入框的输入情况，决定删除按钮的显示情况
        InputHelper.bindClearButton(clearPhone, phoneEdit);
        InputHelper.bindVisibilityWatcher(clearPhone, phoneEdit);
        // 输入框输入文字颜色
        InputHelper.resetTextColorOnChange(phoneEdit);
        InputHelper.resetTextColorOnChange(securityEdit);
        InputHelper.resetTextColorOnChange(phonePwdEdit);

        // Added before initAccountLayout runs, so this page becomes index 0.
        pageViews.add(layout);

    }

    /**
     * 提交手机注册表单
     */
    final void submitPhoneRegister() {
        //验证手机号
        if (!InputHelper.validatePhoneNumberView(phoneEdit)) {
            return;
        }
        //验证验证码格式
        if (!InputHelper.isVerificationCodeValid(securityEdit)) {
            return;
        }
        //验证密码
        if (!InputHelper.isPasswordLengthValid(phonePwdEdit)) {
            return;
        }
        // The checks run in the order phone, code, password, and each one returns early on
        // failure; the values are read through getTrimmedText only after all three pass.
        String phone = InputHelper.getTrimmedText(phoneEdit);
        String security = InputHelper.getTrimmedText(securityEdit);
        String pwd = InputHelper.getTrimmedText(phonePwdEdit);
        requestPhoneRegister(phone, security, pwd);
    }


    private void requestPhoneRegister(String phone, String code, String pwd) {
        // Each request gets a fresh callback bound to this dialog for loading, toasts and the
        // login result.
        new PhoneRegisterRequest(mContext, phone, code, pwd, new PhoneRegisterCallback(this)).postRequest();
    }


    /**
     * 初始化账号注册布局
     */
    private void initAccountLayout() {
        // Views are looked up inside this layout rather than the dialog, because ids such as the
        // password field and its toggle repeat across both pages.
        View layout = LayoutUtils.inflate(mContext, R.layout.lion_dlg_register_account);

        accountEdit = layout.findViewById(R.id.lion_dlg_edit_input_account);
        accountPwdEdit = layout.findViewById(R.id.lion_dlg_edit_account_pwd);

        accountInputLayout = layout.findViewById(R.id.lion_dlg_edit_input_account_layout);
        accountPwdLayout = layout.findViewById(R.id.lion_dlg_register_input_pwd_layout);

        // 清空账号的按钮
        ImageView clearAccount = layout.findViewById(R.id.lion_dlg_iv_clear_input);

        // 显示隐藏密码的按钮
        InputHelper.bindPasswordToggle(layout.findViewById(R.id.lion_dlg_input_scan_pwd), accountPwdEdit);

        // 监听输入框的输入情况，决定删除按钮的显示情况
        InputHelper.bindClearButton(clearAccount, accountEdit);
        InputHelper.bindVisibilityWatcher(clearAccount, accountEdit);
        // 输入框输入文字颜色
        InputHelper.resetTextColorOnChange(accountEdit);
        InputHelper.resetTextColorOnChange(accountPwdEdit);

        // Added second, so this page is index 1.
        pageViews.add(layout);
    }

    /**
     * 提交账号注册表单
     */
    final void submitAccountRegister() {
        //验证账号
        if (!InputHelper.isAccountLengthValid(accountEdit)) {
            return;
        }
        //验证密码
        if (!InputHelper.isPasswordLengthValid(accountPwdEdit)) {
            return;
        }
        // Reached only when both the account and password length checks pass; if either fails, the
        // method returns without a request.
        String account = InputHelper.getTrimmedText(accountEdit);
        String pwd = InputHelper.getTrimmedText(accountPwdEdit);
        requestAccountRegister(account, pwd);
    }


    private void requestAccountRegister(String account, String pwd) {
        // The AccountRegisterCallback shows loading, reports the user and dismisses the dialog on
        // success.
        new AccountRegisterRequest(mContext, account, pwd, new AccountRegisterCallback(this)).postRequest();
    }


    /**
     * 选中手机注册（true）或账号注册（false）标签
     */
    final void selectTab(boolean phoneSelected) {
        // Exactly one tab is selected at a time: true marks the phone tab, false the account tab.
        phoneTab.setSelected(phoneSelected);
        accountTab.setSelected(!phoneSelected);
    }

    @Override
    public void dismiss() {
        // hideLoading runs after super.dismiss but before the listener is cleared, so a loading
        // indicator started by a request is taken down; responses that arrive later find a null
        // listener and skip their callbacks.
        super.dismiss();

        if (listener != null) {
            listener.hideLoading();
        }
        listener = null;
    }
}
