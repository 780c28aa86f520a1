/*
 * Shows a one-key phone login confirmation with a masked number, slogan and agreement text taken
 * from the given status info, and sends each button to the LoginResultListener. The login button
 * starts one of two requests chosen by loginByToken: a plain account login, or an SMS login
 * request carrying the info's token. Both show the shared loading dialog first, and their
 * callbacks hide it, report the user on success, or toast and fall back to other login on failure.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.LoginResultListener;
import com.garnorio.ccpay.bean.FlashStatusInfo;
import com.garnorio.ccpay.net.api.AccountLoginRequest;
import com.garnorio.ccpay.network.request.SmsLoginRequest;
import com.garnorio.ccpay.util.span.SpanLinkMovement;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.util.InputHelper;

public class OneKeyLoginDialog extends BaseDialog {

    /**
     * 一键登录授权信息
     */
    private FlashStatusInfo authInfo;
    /**
     * Package-visible so the Shanyan listeners and both login callbacks can reach it; each checks
     * it for null before use.
     */
    LoginResultListener listener;
    /**
     * 是否使用取号结果中的token登录
     */
    boolean loginByToken;

    public OneKeyLoginDialog(Context context, FlashStatusInfo info,
                             boolean isLoginByToken, LoginResultListener callback) {
        super(context);
        this.authInfo = info;
        this.listener = callback;
        this.loginByToken = isLoginByToken;
    }

    @Override
    protected void initView(View view) {

        // Outside touches do not close this dialog; a back-key cancel reaches
        // ShanyanCancelListener instead.
        setCanceledOnTouchOutside(false);

        // 标题
        TextView titleView = view.findViewById(R.id.lion_dlg_title);
        titleView.setText(this.mContext.getString(R.string.lion_shanyan_login_oauth));

        // 图标
        ImageView iconView = view.findViewById(R.id.lion_dlg_sy_auth_logo);
        iconView.setImageResource(R.drawable.lion_shanyan_logo);

        // 手机号
        TextView phoneView = view.findViewById(R.id.lion_dlg_sy_auth_phone);
        // authInfo must be non-null here. The mask keeps the first three characters and everything
        // from index 7 on, so 12345678901 becomes 123****8901; a non-empty number shorter than 7
        // characters throws StringIndexOutOfBoundsException.
        if (!TextUtils.isEmpty(this.authInfo.phone)) {
            phoneView.setText(this.authInfo.phone.substring(0, 3) + "****" + this.authInfo.phone.substring(7));
        }

        // 描述
        TextView sloganView = view.findViewById(R.id.lion_dlg_sy_auth_slogan);
        sloganView.setText(this.authInfo.slogan);

        // 隐私条款
        TextView privacyView = view.findViewById(R.id.lion_dlg_sy_auth_privacy);
        privacyView.setMovementMethod(SpanLinkMovement.getInstance());
        privacyView.setHighlightColor(getContext().getResources().getColor(R.color.lion_common_transparent));
        privacyView.setText(InputHelper.buildPhoneLoginAgreementText(this.mContext, this.authInfo.protocolName, this.authInfo.protocolUrl));

        // 忘记密码
        view.findViewById(R.id.layout_actionbar_shanyan_forgot_pwd).setOnClickListener(new ShanyanForgotPwdListener(this));
        // 关闭按钮
        view.findViewById(R.id.layout_actionbar_shanyan_close).setOnClickListener(new ShanyanCloseListener(this));
        // 前往注册
        view.findViewById(R.id.lion_shanyan_goto_regiest).setOnClickListener(new ShanyanGotoRegisterListener(this));
        // 快速注册
        view.findViewById(R.id.lion_shanyan_register_fast).setOnClickListener(new ShanyanRegisterFastListener(this));
        // 其它登录
        view.findViewById(R.id.lion_shanyan_other_login).setOnClickListener(new ShanyanOtherLoginListener(this));
        // 登录按钮
        view.findViewById(R.id.lion_dlg_sy_auth_login_btn).setOnClickListener(new ShanyanLoginButtonListener(this));

        // 取消对话框时回调返回
        setOnCancelListener(new ShanyanCancelListener(this));
    }

    /**
     * 不带token发起登录请求
     */
    final void loginByAccount() {
        // The loading dialog shown here is hidden by AccountLoginCallback.onFinish.
        LoadingManager.getInstance().showLoadingDialog(this.mContext, this.mContext.getString(R.string.lion_dlg_logining), false);
        new AccountLoginRequest(this.mContext, new AccountLoginCallback(this)).postRequest();
    }

    /**
     * 使用流程中取出来的token登录
     */
    final void loginWithToken() {
        LoadingManager.getInstance().showLoadingDialog(this.mContext, this.mContext.getString(R.string.lion_dlg_logining), false);
        // The value 4 is passed as given to SmsLoginRequest with the token; TokenLoginCallback
        // handles the reply and hides the loading dialog.
        new SmsLoginRequest(this.mContext, this.authInfo.token, 4, new TokenLoginCallback(this)).postRequest();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_local_sy_auth_login;
    }

}
