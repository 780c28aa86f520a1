/*
 * Walks the login dialogs of the SDK through password reset, SMS phone login and the phone-binding
 * branches, using LoginScreens against the shared test server. Each test builds its users with
 * server.store.addUser and drives the dialogs by id. It then checks both the SDK's state and the
 * Store.User objects, whose fields the tests read to see what the server changed. toBindDialog
 * leads to the binding prompt after a password login, and accountCentreBindDialog opens the
 * binding dialog directly through PhoneBindManager. bind fills in a phone and its SMS code.
 */
package com.garnorio.ccpay.dialog;

import static com.garnorio.ccpay.dialog.LoginScreens.click;
import static com.garnorio.ccpay.dialog.LoginScreens.dialog;
import static com.garnorio.ccpay.dialog.LoginScreens.newAccount;
import static com.garnorio.ccpay.dialog.LoginScreens.newPhone;
import static com.garnorio.ccpay.dialog.LoginScreens.text;
import static com.garnorio.ccpay.dialog.LoginScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.garnorio.ccpay.TestServer;
import com.garnorio.ccpay.k.bind.PhoneBindManager;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.server.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Password recovery, phone login and phone binding, from the login dialog on. */
@RunWith(RobolectricTestRunner.class)
public class PhoneAccountFlowTest {
    /**
     * A field initializer, so each test gets a fresh activity and freshly reset singletons.
     */
    private final LoginScreens app = new LoginScreens();

    @After
    public void tearDown() {
        LoginScreens.finish();
    }

    @Test
    public void passwordResetBySmsReplacesTheOldPassword() {
        String phone = newPhone();
        String account = newAccount();
        Store.User user = app.server.store.addUser(account, "oldpwd1", phone);
        app.login().awaitDialog("LoginDialog");
        type(R.id.lion_dlg_edit_input_account, account);
        click(R.id.lion_dlg_forgot_pwd);
        app.awaitDialog("ForgotPwdDialog");
        click(R.id.lion_dlg_iv_back);
        app.awaitDialog("LoginDialog");
        // The account typed before opening ForgotPwdDialog is still there after coming back.
        assertEquals(account, text(R.id.lion_dlg_edit_input_account));
        click(R.id.lion_dlg_forgot_pwd);
        app.awaitDialog("ForgotPwdDialog");
        type(R.id.lion_dlg_input_phone, phone);
        app.smsCode(phone);
        click(R.id.lion_dlg_forget_pwd_next);
        app.awaitDialog("ResetPwdDialog");
        // Both password rows use the same EditText id, so each is found inside its own layout
        // rather than through the dialog.
        type(dialog().findViewById(R.id.lion_dlg_pwd_input_one_layout), R.id.lion_dlg_edit_account_pwd, "newpwd1");
        type(dialog().findViewById(R.id.lion_dlg_pwd_input_again_layout), R.id.lion_dlg_edit_account_pwd, "newpwd1");
        click(R.id.lion_dlg_tv_forget_pwd_commit);
        app.awaitDialog("LoginDialog");
        assertEquals(account, text(R.id.lion_dlg_edit_input_account));
        type(R.id.lion_dlg_edit_account_pwd, "oldpwd1");
        click(R.id.lion_dlg_tv_goto_game);
        // The old password must fail with the server's error toast and leave the LoginDialog open.
        TestServer.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        app.awaitDialog("LoginDialog");
        type(R.id.lion_dlg_edit_account_pwd, "newpwd1");
        click(R.id.lion_dlg_tv_goto_game);
        app.awaitLogin();
        assertEquals(user.uid, app.loggedIn.uid);
    }

    @Test
    public void phoneLoginShowsServerMessageForWrongCodeThenLogsIn() {
        String phone = newPhone();
        app.login().awaitDialog("LoginDialog");
        click(R.id.lion_dlg_login_by_phone);
        app.awaitDialog("PhoneLoginDialog");
        type(R.id.lion_dlg_input_phone, phone);
        app.smsCode(phone);
        String code = text(R.id.lion_dlg_input_security);
        // Picks a code that surely differs from the real one: if the real code is "123456" it
        // sends "654321", otherwise "123456".
        type(R.id.lion_dlg_input_security, code.equals("123456") ? "654321" : "123456");
        click(R.id.lion_dlg_tv_goto_game);
        TestServer.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        app.awaitDialog("PhoneLoginDialog");
        // The phone number survives the failed attempt, so only the code is typed again.
        assertEquals(phone, text(R.id.lion_dlg_input_phone));
        type(R.id.lion_dlg_input_security, code);
        click(R.id.lion_dlg_tv_goto_game);
        app.awaitLogin();
        assertEquals(phone, app.loggedIn.phone);
        assertEquals(phone, SDK.getInstance().getPhone());
    }

    /** Logs in an account without a phone and accepts the prompt to bind one. */
    private Store.User toBindDialog() {
        String account = newAccount();
        // A null phone is what makes the bind prompt appear after login.
        Store.User user = app.server.store.addUser(account, "secret1", null);
        app.login().awaitDialog("LoginDialog");
        type(R.id.lion_dlg_edit_input_account, account);
        type(R.id.lion_dlg_edit_account_pwd, "secret1");
        click(R.id.lion_dlg_tv_goto_game);
        app.awaitDialog("AuthPromptDialog");
        // The login is reported before the bind prompt, so loggedIn is already set here.
        assertEquals(user.uid, app.loggedIn.uid);
        click(R.id.lion_dlg_sure);
        app.awaitDialog("BindPhoneDialog");
        return user;
    }

    private void bind(String phone) {
        type(R.id.lion_dlg_input_phone, phone);
        app.smsCode(phone);
        click(R.id.lion_dlg_login_bind_phone_immediately);
    }

    @Test
    public void accountWithoutPhoneIsAskedToBindOne() {
        Store.User user = toBindDialog();
        String phone = newPhone();
        bind(phone);
        TestServer.await(() -> !dialog().isShowing());
        // user is the server's own record, so its phone field shows the binding directly.
        assertEquals(phone, user.phone);
        assertEquals(phone, SDK.getInstance().getPhone());
    }

    @Test
    public void phoneBoundRecentlyElsewhereOffersOtherPhoneLoginOrSkip() {
        String phone = newPhone();
        Store.User other = app.server.store.addUser(newAccount(), "secret1", phone);
        Store.User me = toBindDialog();
        bind(phone);
        // The other account was just created, so the server answers with the Within15 dialog.
        app.awaitDialog("OtherUserBindPhoneWithin15Dialog");
        click(R.id.lion_dlg_other_user_bind_other_phone);
        app.awaitDialog("BindPhoneDialog");
        // "Bind other phone" returns to BindPhoneDialog, and the same phone leads to the same
        // dialog again.
        bind(phone);
        app.awaitDialog("OtherUserBindPhoneWithin15Dialog");
        click(R.id.lion_dlg_other_user_bind_phone_login);
        TestServer.await(() -> other.uid.equals(app.loggedIn.uid));
        assertEquals(other.uid, SDK.getInstance().getUserId());
        // Logging into the other account leaves this account's phone unbound.
        assertNull(me.phone);
    }

    /** An account that has held its phone for 20 days. */
    private Store.User phoneHeldLongAgo() {
        Store.User other = app.server.store.addUser(newAccount(), "secret1", newPhone());
        // Moves createdAt back by 20 × 24 × 3600 × 1000 = 1,728,000,000 ms, and the tests that use
        // it then get the Beyond15 dialog instead of Within15.
        other.createdAt -= 20L * 24 * 3600 * 1000;
        return other;
    }

    @Test
    public void phoneBoundLongAgoElsewhereCanMoveHere() {
        Store.User other = phoneHeldLongAgo();
        String phone = other.phone;
        Store.User me = toBindDialog();
        bind(phone);
        app.awaitDialog("OtherUserBindPhoneBeyond15Dialog");
        click(R.id.lion_dlg_other_user_bind_phone_switch_account);
        app.awaitDialog("SwitchAccountBindPhoneDialog");
        // The notice names the account that currently holds the phone, and "last step" goes back
        // one dialog.
        assertTrue(text(R.id.lion_dlg_switch_account_notice).contains(other.account));
        click(R.id.lion_dlg_switch_account_last_step);
        app.awaitDialog("OtherUserBindPhoneBeyond15Dialog");
        click(R.id.lion_dlg_other_user_bind_phone_switch_account);
        app.awaitDialog("SwitchAccountBindPhoneDialog");
        app.smsCode(phone);
        // Replacing the sent code with one that starts with 0 checks that the code goes to the
        // server as text: as a number, "012345" would become 12345.
        app.server.store.smsCodes.put(phone, "012345"); // a code with a leading zero
        type(R.id.lion_dlg_input_security, "012345");
        click(R.id.lion_dlg_switch_account_bind_phone_confirm);
        TestServer.await(() -> !dialog().isShowing());
        assertEquals(me.uid, SDK.getInstance().getUserId());
        assertEquals(phone, me.phone);
        // The phone has moved to this account, the logged-in user stays the same, and the old
        // holder is left without a phone.
        assertNull(other.phone);
    }

    @Test
    public void phoneBoundLongAgoElsewhereLogsIntoThatAccount() {
        Store.User other = phoneHeldLongAgo();
        toBindDialog();
        bind(other.phone);
        app.awaitDialog("OtherUserBindPhoneBeyond15Dialog");
        click(R.id.lion_dlg_other_user_bind_phone_login);
        TestServer.await(() -> other.uid.equals(app.loggedIn.uid));
        assertEquals(other.uid, SDK.getInstance().getUserId());
    }

    @Test
    public void notBindingStillLogsIn() {
        String phone = newPhone();
        app.server.store.addUser(newAccount(), "secret1", phone);
        Store.User me = toBindDialog();
        bind(phone);
        app.awaitDialog("OtherUserBindPhoneWithin15Dialog");
        click(R.id.lion_dlg_not_bind_phone);
        TestServer.await(() -> !dialog().isShowing());
        assertEquals(me.uid, SDK.getInstance().getUserId());
        // Declining to bind keeps this account logged in, with no phone.
        assertNull(me.phone);
    }

    /** The account centre's bind dialog of a logged-in account without a phone. */
    private Store.User accountCentreBindDialog(final boolean[] bound) {
        Store.User me = app.server.store.addUser(newAccount(), "secret1", null);
        app.login().awaitDialog("LoginDialog");
        type(R.id.lion_dlg_edit_input_account, me.account);
        type(R.id.lion_dlg_edit_account_pwd, "secret1");
        click(R.id.lion_dlg_tv_goto_game);
        app.awaitDialog("AuthPromptDialog");
        // Closing the prompt declines binding at login, so the bind dialog below is the one opened
        // by the account centre.
        click(R.id.lion_dlg_close);
        // The callback writes into a one-element array because the lambda can only capture
        // effectively final variables.
        PhoneBindManager.getInstance().showBindDialog(app.game, (success, code) -> bound[0] = success);
        app.awaitDialog("BindPhoneDialog");
        return me;
    }

    @Test
    public void accountCentreBindsAPhoneAndNamesAPhoneUsedByOthers() {
        final boolean[] bound = new boolean[1];
        Store.User me = accountCentreBindDialog(bound);
        Store.User other = app.server.store.addUser(newAccount(), "secret1", newPhone());
        bind(other.phone);
        app.awaitDialog("OthersUsePhoneDialog");
        click(R.id.lion_dlg_close);
        PhoneBindManager.getInstance().showBindDialog(app.game, (success, code) -> bound[0] = success);
        app.awaitDialog("BindPhoneDialog");
        String phone = newPhone();
        bind(phone);
        // The callback's success flag is the signal that binding finished.
        TestServer.await(() -> bound[0]);
        assertEquals(phone, me.phone);
        assertEquals(phone, SDK.getInstance().getPhone());
    }

    @Test
    public void phoneUsedByOthersFindsThatAccountsPasswordAndLogsItIn() {
        accountCentreBindDialog(new boolean[1]);
        Store.User other = app.server.store.addUser(newAccount(), "secret1", newPhone());
        bind(other.phone);
        app.awaitDialog("OthersUsePhoneDialog");
        click(R.id.lion_dlg_find_pwd);
        app.awaitDialog("ForgotPwdDialog");
        // The phone that is in use comes over into ForgotPwdDialog already filled in.
        assertEquals(other.phone, text(R.id.lion_dlg_input_phone));
        app.smsCode(other.phone);
        click(R.id.lion_dlg_forget_pwd_next);
        app.awaitDialog("ResetPwdDialog");
        type(dialog().findViewById(R.id.lion_dlg_pwd_input_one_layout), R.id.lion_dlg_edit_account_pwd, "newpwd1");
        type(dialog().findViewById(R.id.lion_dlg_pwd_input_again_layout), R.id.lion_dlg_edit_account_pwd, "newpwd1");
        click(R.id.lion_dlg_tv_forget_pwd_commit);
        app.awaitDialog("LoginDialog");
        // Only the password is typed, because the LoginDialog comes back with the account already
        // in place.
        type(R.id.lion_dlg_edit_account_pwd, "newpwd1");
        click(R.id.lion_dlg_tv_goto_game);
        TestServer.await(() -> other.uid.equals(SDK.getInstance().getUserId()));
        assertEquals(other.uid, app.loggedIn.uid);
    }

    @Test
    public void phoneUsedByOthersSwitchesAccount() {
        accountCentreBindDialog(new boolean[1]);
        bind(app.server.store.addUser(newAccount(), "secret1", newPhone()).phone);
        app.awaitDialog("OthersUsePhoneDialog");
        click(R.id.lion_dlg_switch_account);
        // Switching logs out at once, within click's idle time.
        assertFalse(SDK.getInstance().isLogin());
        // String.valueOf turns a missing script into "null", so the check fails with an assertion
        // rather than a NullPointerException.
        assertTrue(String.valueOf(shadowOf(app.game.getWebView()).getLastEvaluatedJavascript()).contains("onYFYLogout"));
    }
}
