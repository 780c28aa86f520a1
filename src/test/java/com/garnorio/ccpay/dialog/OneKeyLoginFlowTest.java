/*
 * Drives the one-key login screens of the SDK through LoginScreens. Tests that start from a device
 * number first log in through the carrier page that firstOneKeyLogin taps. They then log out and
 * log in again to reach the local OneKeyLoginDialog, which toOneKeyDialog checks for the masked
 * number. The other tests start without a number, so the plain LoginDialog appears. Each test ends
 * in tearDown, which restores the server's account-creation switch and settles the app.
 */
package com.garnorio.ccpay.dialog;

import static com.garnorio.ccpay.dialog.LoginScreens.click;
import static com.garnorio.ccpay.dialog.LoginScreens.dialog;
import static com.garnorio.ccpay.dialog.LoginScreens.newAccount;
import static com.garnorio.ccpay.dialog.LoginScreens.newPhone;
import static com.garnorio.ccpay.dialog.LoginScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.garnorio.ccpay.TestServer;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.util.login.ShanyanHelper;
import com.garnorio.server.OneKeyApi;
import com.garnorio.server.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** One-key login, login through the market app and one-tap account creation. */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginFlowTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own unused number.
     */
    private final String number = newPhone();
    private LoginScreens app;

    @After
    public void tearDown() {
        // The switch is static on the server side, so it is reset here to keep one test's setting
        // out of the next.
        OneKeyApi.accountCreationOpen = true;
        LoginScreens.finish();
    }

    /** The first login shows the carrier's page with this device's number; one tap logs it in. */
    private void firstOneKeyLogin() {
        app = new LoginScreens(number).login();
        // The carrier page is a dialog whose button is found by searching its view tree, so the
        // wait lasts until a Button exists in it.
        TestServer.await(() -> dialog() != null && dialog().isShowing() && find(dialog().getWindow().getDecorView()) != null);
        find(dialog().getWindow().getDecorView()).performClick();
        app.awaitLogin();
        // After the login the one-key status is fetched again, now with this number.
        TestServer.await(() -> number.equals(ShanyanHelper.getInstance().getFlashStatus().phone));
    }

    /**
     * Depth-first search in child order that returns the first Button it meets, or null when the
     * tree has none.
     */
    private static Button find(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** After a one-key login, the next login opens the local one-key dialog with that number. */
    private void toOneKeyDialog() {
        firstOneKeyLogin();
        SDK.getInstance().logout(app.game);
        // Clearing loggedIn makes the next awaitLogin wait for a new login instead of passing at
        // once.
        app.loggedIn = null;
        app.login().awaitDialog("OneKeyLoginDialog");
        // The number is shown with its fourth to seventh digits hidden: 13700000042 appears as
        // 137****0042.
        assertEquals(number.substring(0, 3) + "****" + number.substring(7), text(R.id.lion_dlg_sy_auth_phone));
    }

    @Test
    public void oneTapLogsInThisDevicesNumber() {
        firstOneKeyLogin();
        Store.User user = app.server.store.byPhone(number);
        assertEquals(user.uid, app.loggedIn.uid);
        SDK.getInstance().logout(app.game);
        app.loggedIn = null;
        app.login().awaitDialog("OneKeyLoginDialog");
        click(R.id.lion_dlg_sy_auth_login_btn);
        app.awaitLogin();
        assertEquals(user.uid, app.loggedIn.uid);
    }

    @Test
    public void oneKeyDialogButtonsLeadWhereTheySay() {
        toOneKeyDialog();
        click(R.id.layout_actionbar_shanyan_forgot_pwd);
        app.awaitDialog("ForgotPwdDialog");
        click(R.id.lion_dlg_iv_back);
        app.awaitDialog("OneKeyLoginDialog");
        click(R.id.lion_shanyan_register_fast);
        app.awaitDialog("RegisterDialog");
        dialog().onBackPressed();
        app.awaitDialog("OneKeyLoginDialog");
        click(R.id.lion_shanyan_other_login);
        app.awaitDialog("LoginDialog");
        app.login().awaitDialog("OneKeyLoginDialog");
        click(R.id.layout_actionbar_shanyan_close);
        // The close button reports the cancel within click's idle time, so no wait is needed.
        // Back, further down, needs await.
        assertTrue(app.cancelled);
        assertFalse(dialog().isShowing());
        app.cancelled = false;
        app.login().awaitDialog("OneKeyLoginDialog");
        dialog().onBackPressed();
        TestServer.await(() -> app.cancelled);
        assertFalse(dialog().isShowing());
    }

    @Test
    public void goToRegisterCreatesAnAccountAndLogsItIn() {
        toOneKeyDialog();
        app.loggedIn = null;
        click(R.id.lion_shanyan_goto_regiest);
        app.awaitDialog("AuthPromptDialog");
        click(R.id.lion_dlg_close);
        app.awaitLogin();
        Store.User created = app.server.store.byAccount(app.loggedIn.account);
        assertEquals(created.uid, SDK.getInstance().getUserId());
    }

    @Test
    public void failedAccountCreationOpensRegistration() {
        // With account creation refused and no device number, login opens the plain LoginDialog.
        OneKeyApi.accountCreationOpen = false;
        app = new LoginScreens().login();
        app.awaitDialog("LoginDialog");
        click(R.id.lion_dlg_goto_regiest);
        app.awaitDialog("RegisterDialog");
        assertEquals("一键注册暂不可用，请手动注册", ShadowToast.getTextOfLatestToast());
        dialog().onBackPressed();
        app.awaitDialog("LoginDialog");
        click(R.id.lion_dlg_login_by_phone);
        app.awaitDialog("PhoneLoginDialog");
        click(R.id.lion_dlg_goto_regiest);
        app.awaitDialog("RegisterDialog");
        dialog().onBackPressed();
        app.awaitDialog("PhoneLoginDialog");
        // Backing out of registration returns to the previous dialog and does not count as
        // cancelling the login.
        assertFalse(app.cancelled);
    }

    @Test
    public void marketAppAuthorisationLogsIn() {
        PackageInfo market = new PackageInfo();
        market.packageName = "com.garnorio.market";
        market.versionCode = 2020061814;
        app = new LoginScreens();
        shadowOf(app.game.getPackageManager()).installPackage(market);
        // The user is logged in on the server first, so a valid token exists to hand back as the
        // market app's answer.
        Store.User user = app.server.store.login(app.server.store.addUser(newAccount(), "secret1", newPhone()));
        app.login().awaitDialog("LoginDialog");
        click(R.id.lion_dlg_login_account_auth);
        // The tap starts the market app for a result; the test checks the request and then answers
        // it with the account and token extras.
        TestServer.await(() -> shadowOf(app.game).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadowOf(app.game).getNextStartedActivityForResult();
        assertEquals(1870, request.requestCode);
        assertEquals("com.garnorio.market", request.intent.getComponent().getPackageName());
        shadowOf(app.game).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra("account", user.account).putExtra("token", user.token));
        app.awaitLogin();
        assertEquals(user.uid, app.loggedIn.uid);
        assertFalse(app.cancelled);
    }
}
