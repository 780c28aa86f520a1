/*
 * Static helpers for login and registration forms. Validators read an input's text; on failure
 * they show a toast, turn the text red and return false. Binders attach this package's listener
 * and watcher classes to views. Builders return SpannableStringBuilder texts whose agreement
 * titles are red and clickable through the span classes. Span offsets come from the lengths of the
 * literal pieces, so every offset must change along with its text.
 */
package com.garnorio.ccpay.util;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.ccpay.sdk.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Input 表单 帮助类
 */
public class InputHelper {

    /**
     * 密码长度是否合法  6-16位
     * @param editText
     * @return
     */
    public static boolean isPasswordLengthValid(EditText editText){
        // Counts characters, not bytes; 6 and 16 are both accepted, so "abcdef" passes and "abcde"
        // fails.
        int length = editText.getText().toString().length();
        if (length < 6 || length > 16){
            Context context = editText.getContext();
            ToastUtil.showToast(context, context.getString(R.string.lion_toast_pwd_length_error));
            // The red colour stays until something sets the text colour again, for example a
            // watcher bound with bindColorWatcher.
            editText.setTextColor(context.getResources().getColor(R.color.lion_common_basic_red));
            return false;
        }
        return true;
    }

    /**
     * 绑定清空按钮
     * @param view
     * @param editText
     */
    public static void bindClearButton(View view, EditText editText){
        bindClearButtonWithListener(view, editText, null);
    }

    public static void bindClearButtonWithListener(View view, EditText editText, View.OnClickListener onClickListener){
        // The clear button is passed as its own target, so it hides itself when clicked.
        view.setOnClickListener(new ClearTextClickListener(view, editText, onClickListener));
    }

    /**
     * 绑定可见观察
     * @param clearButton
     * @param editText
     */
    public static void bindVisibilityWatcher(View clearButton, EditText editText){
        // The watcher is added rather than set, so calling this twice on one field attaches two
        // watchers; the same holds for bindColorWatcher.
        VisibilityWatcher textWatcher = new VisibilityWatcher(clearButton);
        editText.addTextChangedListener(textWatcher);
    }

    /**
     * 文字改变的时候恢复为黑色
     * @param view
     */
    public static void resetTextColorOnChange(TextView view){
        bindColorWatcher(view, Color.BLACK);
    }

    /**
     * 文字改变的时候恢复设置的文字颜色
     * @param view
     * @param recoverColor
     */
    public static void bindColorWatcher(TextView view, int recoverColor){
        ColorWatcher textWatcher = new ColorWatcher(view, recoverColor);
        view.addTextChangedListener(textWatcher);
    }

    /**
     * 获取焦点的时候就改变背景
     * @param view
     * @param container
     */
    public static void bindFocusBackground(View view, ViewGroup container) {
        // The view that receives focus is also the one whose selected state changes.
        view.setOnFocusChangeListener(new InputFocusListener(view, container));
    }

    /**
     * Move the cursor to the end of content
     * @param editText
     */
    public static void moveCursorToEnd(EditText editText) {
        // Equal start and end give a collapsed cursor after the last character, for example index
        // 5 for "hello".
        editText.setSelection(editText.getText().length(), editText.getText().length());
    }

    /**
     * 验证输入手机号码
     * @param phoneNumberInput
     * @return
     */
    public static boolean validatePhoneNumberView(TextView phoneNumberInput) {
        String phone = phoneNumberInput.getText().toString();
        if (!matchesPhoneNumber(phone)) {
            phoneNumberInput.setTextColor(Color.RED);
            ToastUtil.showToast(phoneNumberInput.getContext(), "电话号码输入有误~");
            return false;
        }
        return true;
    }

    public static boolean matchesPhoneNumber(final String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // Requires exactly 11 digits: a leading 1 followed by a digit from 3 to 9. "13812345678"
        // matches; "12812345678" and "1381234567" do not. The pattern is compiled on every call.
        Pattern pattern = Pattern.compile("^(1[3-9])\\d{9}$");
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }

    /**
     * 绑定密码可见
     * @param view
     * @param editText
     */
    public static void bindPasswordToggle(View view, EditText editText){
        // Only the EditText is stored; the clicked view keeps the shown or hidden state through
        // its own selected flag.
        view.setOnClickListener(new PasswordToggleListener(editText));
    }

    /**
     * 提取最后11个字符，如果存在的话
     * @param phone
     * @return
     */
    public static String lastElevenDigits(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        // For example, "+8613812345678" (14 characters) yields "13812345678"; strings of 11
        // characters or fewer come back unchanged, and null or empty gives "".
        if (phone.length() > 11) {
            return phone.substring(phone.length() - 11);
        }
        return phone;
    }

    /**
     * 验证码长度是否是6位长度
     * @param editText
     * @return
     */
    public static boolean isVerificationCodeValid(EditText editText) {
        int length = editText.getText().toString().length();
        // Exactly 6 characters are required; the characters themselves are not checked to be
        // digits.
        if (length != 6){
            Context context = editText.getContext();
            ToastUtil.showToast(context, context.getString(R.string.lion_toast_verification_code_length_error));
            editText.setTextColor(context.getResources().getColor(R.color.lion_common_basic_red));
            return false;
        }
        return true;
    }

    /**
     * 账号的最小长度为4
     * @param editText
     * @return
     */
    public static boolean isAccountLengthValid(EditText editText) {
        int length = editText.getText().toString().length();
        // Only a lower bound of 4 characters; unlike the other validators, this uses Color.RED
        // instead of the red colour resource.
        if (length < 4){
            Context context = editText.getContext();
            ToastUtil.showToast(context, context.getString(R.string.lion_toast_account_length_error));
            editText.setTextColor(Color.RED);
            return false;
        }
        return true;
    }

    /**
     * 登录页的用户协议及隐私政策文字
     * @param context
     * @return
     */
    public static CharSequence buildLoginAgreementText(Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The prefix has 5 characters, so 《用户协议》 covers 5–11 and, after the 1-character 及, 《隐私政策》
        // covers 12–18.
        int agreementStart = "登录即同意".length();
        builder.append("登录即同意");
        builder.append("《用户协议》");
        int agreementEnd = "《用户协议》".length() + agreementStart;
        // Each title range gets two spans, one for the click and one for the red colour;
        // EXCLUSIVE_EXCLUSIVE keeps text appended at either edge outside both spans.
        builder.setSpan(new LoginUserServiceSpan(context), agreementStart, agreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lion_common_basic_red)), agreementStart,
                agreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int policyStart = agreementEnd + "及".length();
        builder.append("及");
        builder.append("《隐私政策》");
        int policyEnd = "《隐私政策》".length() + policyStart;
        builder.setSpan(new LoginPrivacyPolicySpan(context), policyStart, policyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lion_common_basic_red)), policyStart,
                policyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * 注册页的用户协议及隐私政策文字
     * @param context
     * @return
     */
    public static CharSequence buildRegisterAgreementText(Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Same layout as the login text with a 5-character prefix, so the spans cover 5–11 and
        // 12–18; only the click span classes differ.
        int agreementStart = "注册即同意".length();
        builder.append("注册即同意");
        builder.append("《用户协议》");
        int agreementEnd = "《用户协议》".length() + agreementStart;
        builder.setSpan(new RegisterUserServiceSpan(context), agreementStart, agreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lion_common_basic_red)), agreementStart,
                agreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int policyStart = agreementEnd + "及".length();
        builder.append("及");
        builder.append("《隐私政策》");
        int policyEnd = "《隐私政策》".length() + policyStart;
        builder.setSpan(new RegisterPrivacyPolicySpan(context), policyStart, policyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lion_common_basic_red)), policyStart,
                policyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * 本机号码登录的协议文字
     * @param context
     * @param agreementName
     * @param agreementUrl
     * @return
     */
    public static CharSequence buildPhoneLoginAgreementText(Context context, String agreementName, String agreementUrl) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("登录即同意 ");
        String agreementTitle = "《" + agreementName + "》";
        // The prefix includes a trailing space, so it is 6 characters. With a 4-character
        // agreementName, the title is 6 characters and covers 6–12. After the 3-character " 和 ",
        // the fixed 10-character second title covers 15–25.
        int agreementStart = "登录即同意 ".length();
        int agreementEnd = agreementTitle.length() + agreementStart;
        builder.append(agreementTitle);
        builder.setSpan(new ServiceAgreementSpan(context, agreementUrl), agreementStart, agreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lion_common_basic_red)), agreementStart,
                agreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(" 和 ");
        int serviceStart = agreementEnd + " 和 ".length();
        int serviceEnd = "《示例用户服务协议》".length() + serviceStart;
        builder.append("《示例用户服务协议》");
        builder.setSpan(new UserServiceAgreementSpan(context), serviceStart, serviceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lion_common_basic_red)), serviceStart,
                serviceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Appended after all the spans are set, so this closing line stays plain.
        builder.append("\n并授权示例应用获取本机号码");
        return builder;
    }

    /**
     * 隐私提示弹窗的文字
     * @param context
     * @return
     */
    public static CharSequence buildPrivacyNoticeText(Context context) {
        int red = context.getResources().getColor(R.color.lion_common_basic_red);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("请您务必审慎阅读、充分理解“用户协议”和“隐私政策”各条款，您可阅读");
        // The 34-character lead-in puts 《用户协议》 at 34–40 and, after 和, 《隐私政策》 at 41–47.
        int agreementStart = "请您务必审慎阅读、充分理解“用户协议”和“隐私政策”各条款，您可阅读".length();
        builder.append("《用户协议》");
        int agreementEnd = "《用户协议》".length() + agreementStart;
        builder.setSpan(new ForegroundColorSpan(red), agreementStart, agreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new UserServiceAgreementDetailSpan(context), agreementStart, agreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("和");
        int policyStart = agreementEnd + "和".length();
        builder.append("《隐私政策》");
        int policyEnd = "《隐私政策》".length() + policyStart;
        builder.setSpan(new ForegroundColorSpan(red), policyStart, policyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new PrivacyPolicyDetailSpan(context), policyStart, policyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("了解详细信息，如您同意，请点击“同意”开始接收我们的服务。包括但不限于：为了向您提供注册登录支付等平台服务，我们需要收集你的设备信息、操作日志等个人信息。");
        return builder;
    }

    /**
     * 得到去除空格后的文字
     * @param editText
     * @return
     */
    public static String getTrimmedText(EditText editText) {
        // trim() removes leading and trailing characters up to U+0020, such as spaces, tabs and
        // newlines; spaces inside the text stay.
        return editText.getText().toString().trim();
    }

}
