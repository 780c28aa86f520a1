/*
 * Builds one test's app: a fresh YFYH5WebActivity against the shared test server, with one-key
 * login set up when a number is given. It also acts as the SdkLoginListener and records the
 * outcome in loggedIn and cancelled. Tests drive the latest dialog with the static click, type and
 * text helpers and wait with awaitDialog and awaitLogin. They end with finish, which waits for
 * outstanding requests and drops the singletons again.
 */
package com.garnorio.ccpay.dialog;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.garnorio.ccpay.TestServer;
import com.garnorio.ccpay.dialog2.DialogQueue;
import com.garnorio.ccpay.k.bind.PhoneBindManager;
import com.garnorio.ccpay.k.prefs.UserPrefs;
import com.garnorio.ccpay.net.UserManager;
import com.garnorio.ccpay.sdk.CCPaySdk;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.util.login.ShanyanHelper;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkUser;
import com.garnorio.server.PlatformServer;
import com.selvabex.sdk.ChongChongSDK;
import com.valvavia.game.h5.android.YFYH5WebActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** A fresh game with the SDK's login screens, driven as a user would. */
class LoginScreens implements SdkLoginListener {
    /**
     * Seeded from the clock, so the numbers start at a different point in each run. Each newPhone
     * or newAccount call takes the next value.
     */
    private static int serial = (int) (System.nanoTime() % 1000000);
    /**
     * Field initializers run before the constructor body, so the keystore provider is installed
     * and the server URL property is set before the activity is built.
     */
    final PlatformServer server = TestServer.get();
    final YFYH5WebActivity game;
    SdkUser loggedIn;
    boolean cancelled;

    LoginScreens() {
        this(null);
    }

    /** With a SIM number, one-key login is set up as the app's onCreate does it. */
    LoginScreens(String deviceNumber) {
        // Drops singletons left by an earlier test before the new activity creates its own.
        reset();
        ActivityController<YFYH5WebActivity> controller = Robolectric.buildActivity(YFYH5WebActivity.class).setup();
        game = controller.get();
        // Reporting the page as loaded flushes the activity's queue, so later page calls are
        // evaluated directly, where the shadow WebView records them.
        shadowOf(game.getWebView()).getWebViewClient().onPageFinished(game.getWebView(), null); // the game page has loaded
        if (deviceNumber != null) {
            System.setProperty("ccpay.shanyan_app_id", "test-app");
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(deviceNumber);
            ShanyanHelper.getInstance().init(app);
            // Pause and resume run again once the helper is initialised, and then the constructor
            // waits until the helper reports the phone info as ready.
            controller.pause().resume();
            TestServer.await(() -> ShanyanHelper.getInstance().isPhoneInfoReady());
        }
    }

    /** Lets answers still on their way land before the next test. */
    static void finish() {
        TestServer.settle();
        reset();
    }

    static void reset() {
        System.clearProperty("ccpay.shanyan_app_id");
        // Each listed class must have a static field named instance, or reset throws
        // IllegalStateException.
        TestServer.reset(ChongChongSDK.class, CCPaySdk.class, SDK.class, LoadingManager.class, UserPrefs.class,
                UserManager.class, DialogQueue.class, ShanyanHelper.class, OneKeyLoginManager.class,
                PhoneBindManager.class);
    }

    static String newPhone() {
        // The value is zero-padded to eight digits after the prefix, so serial 42 gives
        // "13700000042", an 11-digit number.
        return "137" + String.format("%08d", serial++);
    }

    static String newAccount() {
        return "acc" + serial++;
    }

    /** The game asks to log in (no saved login). */
    LoginScreens login() {
        CCPaySdk.getInstance().login(game, false, this);
        return this;
    }

    @Override
    public void onLoginSuccess(SdkUser user) {
        loggedIn = user;
    }

    @Override
    public void onLoginFail(String message) {
    }

    @Override
    public void onLoginCancel() {
        cancelled = true;
    }

    void awaitDialog(final String name) {
        // Matches on the dialog's simple class name and waits until it is showing.
        TestServer.await(() -> dialog() != null && dialog().isShowing() && name.equals(dialog().getClass().getSimpleName()));
    }

    void awaitLogin() {
        TestServer.await(() -> loggedIn != null);
    }

    /** Taps "get code" and types the code the server sent to the phone. */
    void smsCode(String phone) {
        // The old code is removed first, so the wait below sees the code sent by this tap rather
        // than one left from an earlier send.
        server.store.smsCodes.remove(phone);
        click(R.id.lion_dlg_get_security);
        TestServer.await(() -> server.store.smsCodes.containsKey(phone));
        type(R.id.lion_dlg_input_security, server.store.smsCodes.get(phone));
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void click(int id) {
        dialog().findViewById(id).performClick();
        // Gives posted work 100 ms of looper time, so the click's effect is in place when click
        // returns. type does not idle the looper.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    static void type(int id, String text) {
        ((EditText) dialog().findViewById(id)).setText(text);
    }

    static void type(View parent, int id, String text) {
        ((EditText) parent.findViewById(id)).setText(text);
    }

    static String text(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }
}
