/*
 * Robolectric tests of the game's login call as a new user meets it. The first launch shows a
 * privacy agreement, then a permission tip, then the system permission request, and only then the
 * login dialog. toLoginDialog() and grant() replay that sequence, and register() builds on them to
 * log a new account into the game. Every step reads the latest dialog: click() clicks a view in it
 * and idles the main looper, and type() sets text in it. Success is judged from the last
 * JavaScript run in the game's web view; relaunch() rebuilds the game while keeping stored
 * preferences, which exercises auto-login.
 */
package com.garnorio.ccpay.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.ccpay.TestServer;
import com.garnorio.ccpay.auth.SyncGameTimeHelper;
import com.garnorio.ccpay.dialog.LoadingManager;
import com.garnorio.ccpay.dialog2.DialogQueue;
import com.garnorio.ccpay.k.prefs.UserPrefs;
import com.garnorio.ccpay.net.UserManager;
import com.garnorio.server.PlatformServer;
import com.selvabex.sdk.ChongChongSDK;
import com.valvavia.game.h5.android.YFYH5WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** The game's login call, as a new user meets it: agreement, permissions, login and registration. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    /**
     * Shared by all tests and incremented on each use, so accounts and phone numbers stay unique
     * in the server's store; for example, 42137 gives "user42137" and the phone number
     * "13900042137".
     */
    private static int serial = (int) (System.nanoTime() % 100000);
    private PlatformServer server;
    private YFYH5WebActivity game;

    @Before
    public void launch() {
        // The server is kept so tests can read its store, such as the SMS codes and the tokens it
        // has issued.
        server = TestServer.get();
        TestServer.reset(ChongChongSDK.class, CCPaySdk.class, SDK.class, LoadingManager.class, UserPrefs.class,
                UserManager.class, FwHelper.class, DialogQueue.class, SyncGameTimeHelper.class);
        game = Robolectric.buildActivity(YFYH5WebActivity.class).setup().get();
        // The game page is marked loaded by hand, as in GameSession.
        shadowOf(game.getWebView()).getWebViewClient().onPageFinished(game.getWebView(), null); // the game page has loaded
    }

    @After
    public void settle() {
        TestServer.settle();
    }

    @Test
    public void agreementThenPermissionTipThenLoginDialog() {
        // The first login meets the privacy agreement before anything else.
        ChongChongSDK.getInstance().login();
        idle();
        assertTrue(text(R.id.lion_dlg_content).contains("隐私政策"));
        // Agreeing is recorded in UserPrefs, and the permission tip replaces the agreement as the
        // latest dialog.
        click(R.id.lion_dlg_sure);
        assertTrue(UserPrefs.getInstance().isPrivacyAgreed());
        assertTrue(text(R.id.lion_dlg_content).contains("权限"));
        click(R.id.lion_dlg_sure);
        // Granting the requested permissions is what finally opens the login dialog.
        grant();
        assertEquals("LoginDialog", dialog().getClass().getSimpleName());
    }

    @Test
    public void disagreeExits() {
        ChongChongSDK.getInstance().login();
        idle();
        // Declining the agreement finishes the game and kills the process.
        click(R.id.lion_dlg_cancel);
        assertTrue(game.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void deniedPermissionStopsLogin() {
        ChongChongSDK.getInstance().login();
        idle();
        // The first click accepts the agreement and the second accepts the permission tip, which
        // issues the system request answered below.
        click(R.id.lion_dlg_sure);
        click(R.id.lion_dlg_sure);
        ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        // Every requested permission is reported as denied.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        game.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
        assertEquals("PermissionTipDialog", dialog().getClass().getSimpleName());
        // After a denial the permission tip is shown again, and the game is called back with
        // result code 53 and an empty string.
        assertTrue(js().endsWith("onYFYResult(53,\"\")"));
    }

    @Test
    public void phoneRegistrationWithSmsCodeReachesGame() {
        toLoginDialog();
        click(R.id.lion_dlg_register_fast);
        // Zero-padding to eight digits gives an 11-digit number; for example, serial 42137 yields
        // "13900042137".
        String phone = "139" + String.format("%08d", serial++);
        type(R.id.lion_dlg_input_phone, phone);
        click(R.id.lion_dlg_get_security);
        // The code the server stored for this phone is read back and typed in, in place of the SMS
        // message.
        TestServer.await(() -> server.store.smsCodes.containsKey(phone));
        type(R.id.lion_dlg_input_security, server.store.smsCodes.get(phone));
        type(R.id.lion_dlg_edit_account_pwd, "secret1");
        click(R.id.lion_dlg_in_game_tv);
        awaitGame("onYFYLogin");
        // The login call to the game carries the uid the server gave that phone.
        assertTrue(js().contains(server.store.byPhone(phone).uid));
        assertEquals(phone, SDK.getInstance().getUser().account);
    }

    @Test
    public void accountRegistrationReachesGame() {
        String account = register();
        assertTrue(js().contains(account));
        // The token SDK holds for the user must match the one the network layer sends.
        assertEquals(SDK.getInstance().getUser().token, UserManager.getInstance().getToken());
    }

    @Test
    public void skippingTheBindPromptAtOnceKeepsTheServersPlayTime() {
        register();
        SyncGameTimeHelper time = SyncGameTimeHelper.getInstance();
        TestServer.await(time::isCounting);
        // Waits about two seconds while play time counts, polling through await rather than
        // sleeping.
        long end = System.currentTimeMillis() + 2000;
        TestServer.await(() -> System.currentTimeMillis() > end);
        // The surplus time the server reported is still above 60 after closing the bind prompt.
        assertTrue(time.getSurplusTime() > 60);
    }

    @Test
    public void passwordLoginAndWrongPasswordShowsServerMessage() {
        String account = "user" + serial++;
        // The user is added straight to the server's store, so no registration screens are
        // involved.
        server.store.addUser(account, "secret1", null);
        toLoginDialog();
        type(R.id.lion_dlg_edit_input_account, account);
        type(R.id.lion_dlg_edit_account_pwd, "wrong12");
        click(R.id.lion_dlg_tv_goto_game);
        // The wait ends only when the toast shows exactly the server's error text.
        TestServer.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("LoginDialog", dialog().getClass().getSimpleName());
        // A failed login leaves the login dialog open with the typed account kept, so only the
        // password is retyped.
        assertEquals(account, text(R.id.lion_dlg_edit_input_account));
        type(R.id.lion_dlg_edit_account_pwd, "secret1");
        click(R.id.lion_dlg_tv_goto_game);
        awaitGame("onYFYLogin");
    }

    @Test
    public void secondLaunchLogsInAutomatically() {
        String account = register();
        // The saved password is sealed: the preference file does not hold it as typed.
        assertFalse(game.getSharedPreferences("zhuanfu-preferences", 0).getAll().toString().contains("secret1"));
        relaunch();
        // On relaunch the loading notice of auto-login names the saved account.
        assertTrue(text(R.id.lion_dlg_tv_loading_notices).contains(account));
        awaitGame("onYFYLogin");
        assertEquals(account, SDK.getInstance().getUser().account);
    }

    @Test
    public void secondLaunchWithoutSavedPasswordUsesSavedSession() {
        String account = register();
        String first = server.store.byAccount(account).token;
        // Waits until the token differs from the one issued at registration.
        CCPaySdk.getInstance().onRestart(game); // back in front: the session token is refreshed
        TestServer.await(() -> !first.equals(UserManager.getInstance().getToken()));
        // With the saved password cleared, auto-login can only use the refreshed session token.
        UserPrefs.getInstance().clearAccountPassword(account);
        relaunch();
        awaitGame("onYFYLogin");
        assertEquals(account, SDK.getInstance().getUser().account);
    }

    @Test
    public void goToLoginStopsAutoLogin() throws Exception {
        String account = register();
        relaunch();
        String token = server.store.byAccount(account).token;
        // Switching to the login form during auto-login shows the form with the saved account
        // filled in.
        click(R.id.lion_dlg_tv_goto_login);
        assertEquals(account, text(R.id.lion_dlg_edit_input_account));
        // Gives any pending auto-login time to fire, letting background work run before the main
        // looper is idled again; an unchanged token shows that no login reached the server.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Thread.sleep(300);
        idle();
        assertEquals(token, server.store.byAccount(account).token); // no login was sent
        assertFalse(CCPaySdk.getInstance().isLogin());
    }

    /** A new start of the app after a login; the game asks for login again (auto-login). */
    private void relaunch() {
        // Fewer classes are reset than at launch, so UserManager and the other singletons keep
        // their state, and the stored preferences survive; the agreement is already accepted and
        // only the permission tip appears.
        TestServer.reset(ChongChongSDK.class, CCPaySdk.class, SDK.class, LoadingManager.class, UserPrefs.class);
        game = Robolectric.buildActivity(YFYH5WebActivity.class).setup().get();
        shadowOf(game.getWebView()).getWebViewClient().onPageFinished(game.getWebView(), null); // the game page has loaded
        ChongChongSDK.getInstance().login();
        idle();
        click(R.id.lion_dlg_sure); // the permission tip; the permissions are still held
    }

    @Test
    public void logoutTellsGameAndReopensLoginWithSavedAccount() {
        String account = register();
        // Logout calls the game with its logout event and then reopens login.
        ChongChongSDK.getInstance().logout();
        idle();
        assertTrue(js().contains("onYFYLogout"));
        assertFalse(CCPaySdk.getInstance().isLogin());
        click(R.id.lion_dlg_sure); // the permission tip; the permissions are still held
        // Empty fields make sure the account comes from the saved-accounts list, not from the
        // form.
        type(R.id.lion_dlg_edit_input_account, "");
        type(R.id.lion_dlg_edit_account_pwd, "");
        click(R.id.lion_dlg_iv_get_more);
        ((ViewGroup) dialog().findViewById(R.id.lion_dlg_more_account_layout)).getChildAt(0).performClick();
        assertEquals(account, text(R.id.lion_dlg_edit_input_account));
        click(R.id.lion_dlg_tv_goto_game);
        awaitGame("onYFYLogin");
    }

    @Test
    public void closingLoginReportsCancelToGameAndTheButtonLogsInAgain() {
        toLoginDialog();
        // An empty server URL refuses one-tap account creation, so the login dialog stays up.
        System.setProperty("ccpay.server_url", ""); // no config: one-tap creation is refused
        click(R.id.lion_dlg_goto_regiest);
        TestServer.get();
        assertEquals("LoginDialog", dialog().getClass().getSimpleName());
        click(R.id.lion_dlg_login_close);
        // Closing the login dialog sends the game result code 5.
        assertTrue(js().contains("onYFYResult(5,"));
        // A login from the floating button still reaches the game.
        String account = "user" + serial++;
        server.store.addUser(account, "secret1", null);
        // The floating button reopens login, and a login made there still reaches the game.
        game.findViewById(R.id.lion_fw_button).performClick();
        idle();
        type(R.id.lion_dlg_edit_input_account, account);
        type(R.id.lion_dlg_edit_account_pwd, "secret1");
        click(R.id.lion_dlg_tv_goto_game);
        awaitGame("onYFYLogin");
    }

    @Test
    public void loginByPhoneOpensPhoneLogin() {
        // Opens the account login dialog directly with empty account and password, skipping the
        // agreement and permission steps.
        LoadingManager.getInstance().showAccountLoginDialog(game, "", "", null, null);
        idle();
        click(R.id.lion_dlg_login_by_phone);
        assertEquals("PhoneLoginDialog", dialog().getClass().getSimpleName());
    }

    /** Registers a new account by name from the login dialog; the game hears the login. */
    private String register() {
        toLoginDialog();
        click(R.id.lion_dlg_register_fast);
        click(R.id.lion_register_account);
        String account = "user" + serial++;
        // The second page of the view pager is the account-name form; its fields are looked up
        // within that page and filled directly.
        View page = ((ViewGroup) dialog().findViewById(R.id.lion_dlg_fast_register_viewpager)).getChildAt(1);
        ((EditText) page.findViewById(R.id.lion_dlg_edit_input_account)).setText(account);
        ((EditText) page.findViewById(R.id.lion_dlg_edit_account_pwd)).setText("secret1");
        click(R.id.lion_dlg_in_game_tv);
        awaitGame("onYFYLogin");
        return account;
    }

    private void toLoginDialog() {
        ChongChongSDK.getInstance().login();
        idle();
        click(R.id.lion_dlg_sure);
        click(R.id.lion_dlg_sure);
        grant();
    }

    /** The system grants what the permission tip asked for. */
    private void grant() {
        // Answers the last permission request as the system would, and marks those permissions
        // granted for the application.
        ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        shadowOf(game.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        game.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
    }

    /** Waits for the game to hear the call; a first login without a phone answers the bind prompt with "not now". */
    private void awaitGame(String call) {
        // Each poll also closes the bind prompt if it is the latest dialog showing, since a first
        // login without a phone stops there.
        TestServer.await(() -> {
            if (dialog().isShowing() && dialog().getClass().getSimpleName().equals("AuthPromptDialog")) {
                dialog().findViewById(R.id.lion_dlg_close).performClick();
            }
            // Nothing has been evaluated before the first call to the game, so null must be
            // checked first.
            return js() != null && js().contains(call);
        });
    }

    private String js() {
        return shadowOf(game.getWebView()).getLastEvaluatedJavascript();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static void click(int id) {
        dialog().findViewById(id).performClick();
        // Idling after each click lets the dialog that the click posts become the latest one.
        idle();
    }

    private static void type(int id, String text) {
        ((EditText) dialog().findViewById(id)).setText(text);
    }

    private static String text(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs only what is due within 100 ms of looper time, so later delayed tasks stay pending.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }
}
