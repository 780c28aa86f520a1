/*
 * Serves as the game's single entry point into the SDK. Lifecycle calls from the Application and
 * the game Activity start and stop the helpers: the offline watcher, play-time sync, heartbeat
 * polling and the floating button. Login, pay, real-name and exit calls hand off to
 * LoadingManager, CreateOrderRequest, CCPaySdkOL and DialogBuilder. The last Activity passed in is
 * kept as activity for permission requests, GameTimeHandler and LoginSession. A pay whose order
 * needs verification is parked in heldOrder until onActivityResult for REQUEST_USER_AUTH calls
 * userAuthGoToPay.
 */
package com.garnorio.ccpay.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.app.PayActivity;
import com.garnorio.ccpay.auth.BackgroundOfflineHelper;
import com.garnorio.ccpay.auth.OnlineHeartBeatPollingHelper;
import com.garnorio.ccpay.auth.SyncGameTimeHelper;
import com.garnorio.ccpay.bean.OrderBean;
import com.garnorio.ccpay.bean.PlayUserInfo;
import com.garnorio.ccpay.bean.UserLoginRecord;
import com.garnorio.ccpay.dialog.LoadingManager;
import com.garnorio.ccpay.k.prefs.UserPrefs;
import com.garnorio.ccpay.util.PermissionRequester;
import com.garnorio.ccpay.helper.PayResultHelper;
import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;
import com.garnorio.ccpay.network.request.pay.CreateOrderRequest;
import com.garnorio.ccpay.network.request.pay.RoleDataRequest;
import com.garnorio.ccpay.pay.QqPayManager;
import com.garnorio.ccpay.util.ToastUtil;
import com.garnorio.ccpay.util.login.AccountAuthHelper;
import com.garnorio.ccpay.util.login.LoginFlow;
import com.garnorio.ccpay.util.login.ShanyanHelper;
import com.garnorio.ccpay.dialog.DialogBuilder;
import com.garnorio.ccpay.dialog2.DialogQueue;
import com.garnorio.ccpay.network.request.ActivityInfoRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.garnorio.ccsdk.OnPermissionsListener;
import com.garnorio.ccsdk.OnPrivacyAgreementListener;
import com.garnorio.ccsdk.SdkAuthenticationListener;
import com.garnorio.ccsdk.SdkExitAppListener;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkLogoutListener;
import com.garnorio.ccsdk.SdkPayListener;

/**
 * The SDK's public calls for the game.
 */
public class CCPaySdk {
    private static CCPaySdk instance;

    /**
     * The last Activity given to init, onCreate(Activity) or login; it is null until one of them
     * runs.
     */
    private Activity activity;
    private final PermissionRequester permissionRequester = new PermissionRequester();
    /**
     * Made in onCreate(Application) and null until then, which is why onTerminate and killApp
     * check it for null.
     */
    private BackgroundOfflineHelper offlineHelper;
    /** The order held while the user passes real-name verification, and where it was made. */
    private OrderBean heldOrder;
    private Activity heldActivity;
    /** The session's login listener, for the account centre's ways back to a login. */
    private SdkLoginListener loginSession;

    public static synchronized CCPaySdk getInstance() {
        if (instance == null) {
            instance = new CCPaySdk();
        }
        return instance;
    }

    /**
     * A null application leaves the SDK's stored application as it was.
     */
    public void attachBaseContext(Application application, Context base) {
        if (application != null) {
            SDK.getInstance().setApplication(application);
        }
    }

    /**
     * Starts the background offline watcher and the one-key login helper; the isInited check keeps
     * a later call from setting up ImageLoader a second time.
     */
    public void onCreate(Application application) {
        SDK.getInstance().setApplication(application);
        offlineHelper = new BackgroundOfflineHelper();
        offlineHelper.register(application);
        ShanyanHelper.getInstance().init(application);
        if (!ImageLoader.getInstance().isInited()) ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(application));
    }

    /**
     * Falls back to the Activity's Application when onCreate(Application) never ran. The activity
     * is stored before play-time sync starts because GameTimeHandler reads it through getActivity.
     */
    public void init(Activity activity) {
        this.activity = activity;
        if (SDK.getInstance().getApplication() == null) {
            SDK.getInstance().setApplication(activity.getApplication());
        }
        SyncGameTimeHelper.getInstance().init(activity);
        SyncGameTimeHelper.getInstance().setGameTimeListener(new GameTimeHandler());
    }

    public void onCreate(Activity activity) {
        this.activity = activity;
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
        // Coming back from the background refreshes the login token, with no callback passed.
        LoginFlow.getInstance().refreshToken(null);
    }

    public void onResume(Activity activity) {
        // FwHelper shows the button again only if one was shown before and not removed since.
        FwHelper.getInstance().onResume(activity);
    }

    public void onPause(Activity activity) {
        // Only hides the button; it stays attached so that onResume can show it again.
        FwHelper.getInstance().hide();
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
        // Tears down the button, the play-time sync and heartbeat polling; the offline watcher
        // stays until onTerminate or killApp.
        FwHelper.getInstance().remove();
        SyncGameTimeHelper.getInstance().destroy();
        OnlineHeartBeatPollingHelper.getInstance().unInit();
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onConfigurationChanged(Application application, Configuration newConfig) {
    }

    public void onTerminate() {
        if (offlineHelper != null) offlineHelper.release();
        ShanyanHelper.getInstance().release();
        SyncGameTimeHelper.getInstance().destroy();
        OnlineHeartBeatPollingHelper.getInstance().unInit();
    }

    public void handleIntent(Activity activity, Intent intent) {
        QqPayManager.getInstance().handleIntent(activity, intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // CCPaySdkOL handles the result first and acts only on REQUEST_USER_AUTH, so any
        // authentication listener hears the outcome before userAuthGoToPay resumes a held order.
        CCPaySdkOL.getInstance().onActivityResult(activity, requestCode, resultCode, data);
        if (requestCode == CCPaySdkOL.REQUEST_USER_AUTH) userAuthGoToPay();
        if (requestCode == AccountAuthHelper.REQUEST_ACCOUNT_AUTH) LoadingManager.getInstance().onAccountAuthResult(resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Uses the stored activity rather than one passed in, the same one that requestPermission
        // used.
        permissionRequester.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    /**
     * The tip dialog, then the system request; the listener hears onSuccess or onFail.
     */
    public void requestPermission(int requestCode, OnPermissionsListener listener) {
        permissionRequester.requestPermissions(activity, requestCode, listener);
    }

    /**
     * The privacy notice, once: after an agree it is kept and later calls agree at once.
     */
    public void showDlgPrivacyAgreement(Activity activity, final OnPrivacyAgreementListener listener) {
        // A stored agreement skips the dialog, so the listener hears onAgree with no UI; a
        // disagree stores nothing, so the next call shows the notice again.
        if (UserPrefs.getInstance().isPrivacyAgreed()) {
            listener.onAgree();
            return;
        }
        LoadingManager.getInstance().showAgreementDialog(activity, new OnPrivacyAgreementListener() {
            @Override
            public void onAgree() {
                // The agreement is saved before the game hears onAgree, so a call made from inside
                // the listener already sees it.
                UserPrefs.getInstance().setPrivacyAgreed();
                listener.onAgree();
            }

            @Override
            public void onDisagree() {
                listener.onDisagree();
            }
        });
    }

    public boolean isLogin() {
        return SDK.getInstance().isLogin();
    }

    /**
     * With autoLogin and a login saved on this device, logs that account in again ("logging in",
     * by its saved password, else its saved session); otherwise the login dialog, prefilled with
     * the last account. The session is set up before the listener hears the success.
     */
    public void login(Activity activity, boolean autoLogin, SdkLoginListener listener) {
        this.activity = activity;
        LoadingManager manager = LoadingManager.getInstance();
        // 悬浮按钮重新登录时交回的已是会话监听，不再包一层
        SdkLoginListener session = listener instanceof LoginSession ? listener : new LoginSession(listener);
        loginSession = session;
        // The latest record decides both the prefill and the auto-login; with no record, the
        // account is empty and the password is looked up for that empty account.
        UserLoginRecord record = UserPrefs.getInstance().getLatestLoginRecord();
        String account = record == null ? "" : record.account;
        String pwd = UserPrefs.getInstance().getAccountPassword(account);
        // Tries in order a saved password, then a saved token, then one-key login when phone info
        // is ready, then the plain dialog. For example, autoLogin true with a record that has an
        // empty password but a set token takes the token branch, while autoLogin false always
        // skips the first two.
        if (autoLogin && record != null && !TextUtils.isEmpty(pwd)) {
            manager.requestLogin(activity, account, pwd, manager.mRegisterInfoBean, session);
        } else if (autoLogin && record != null && !TextUtils.isEmpty(record.token)) {
            manager.requestTokenLogin(activity, account, record.token, manager.mRegisterInfoBean, session);
        } else if (ShanyanHelper.getInstance().isPhoneInfoReady()) {
            // 本机号码可取时，一键登录状态允许则先用一键登录
            ShanyanHelper.getInstance().requestCheckFlashStatus(new OneKeyLoginChooser(activity, account, pwd, session));
        } else {
            // The dialog is prefilled with the latest account and its saved password, which may be
            // empty.
            manager.showAccountLoginDialog(activity, account, pwd, manager.mRegisterInfoBean, session);
        }
    }

    public SdkLoginListener getLoginSession() {
        return loginSession;
    }

    public void setOnLoginOutListener(SdkLogoutListener listener) {
        SDK.getInstance().setLogoutListener(listener);
    }

    public void logout(Activity activity) {
        // The SDK session is cleared first, then the button is removed, which resets its type so
        // that onResume shows nothing until the next showFloating.
        SDK.getInstance().logout(activity);
        FwHelper.getInstance().remove();
    }

    /**
     * Called by the game right after login: the user-centre button, then the campaign (if any).
     */
    public void showFloating(Activity activity) {
        FwHelper.getInstance().showFloating(activity);
        // Each call sends the campaign request again, and its answer is handled by a
        // CampaignCallback holding this activity.
        new ActivityInfoRequest(activity, new CampaignCallback(activity)).postRequest();
    }

    /**
     * Makes the order on the server and opens the cashier; the listener hears the result through
     * PayResultHelper. An order the server wants verified first is held for the real-name screen
     * and goes on in userAuthGoToPay.
     */
    public void pay4OLGame(final Activity activity, String orderId, String productId, String productName, String money,
                           String ext, PlayUserInfo playUserInfo, SdkPayListener listener) {
        // Registered before the network call so the failure path below can report to this
        // listener; setOrderId then hands it the server's order number.
        PayResultHelper.getInstance().startPay(orderId, listener);
        new CreateOrderRequest(activity, orderId, productId, productName, money, ext, playUserInfo, new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                // The response's second value is the OrderBean, and its needAuth flag decides
                // between parking the order and opening the cashier.
                OrderBean order = (OrderBean) ((ResultPair) result).second;
                PayResultHelper.getInstance().setOrderId(order.orderNo);
                if (order.needAuth) {
                    // There is a single slot, so a later held order replaces this one.
                    heldOrder = order;
                    heldActivity = activity;
                    // No listener is passed, so CCPaySdkOL has no one to tell, and the order goes
                    // on when onActivityResult calls userAuthGoToPay.
                    startUserAuthentication(activity, true, null);
                } else {
                    PayActivity.start(activity, order);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtil.showToast(activity, message);
                // The message is shown as a toast, and the pay listener from startPay is given
                // result 201 through PayResultHelper.
                PayResultHelper.getInstance().onPayResult(201);
            }
        }).postRequest();
    }

    /**
     * Goes on with the order held for real-name verification: the cashier once verified, else the
     * payment ends as real-name cancelled (204).
     */
    public void userAuthGoToPay() {
        OrderBean order = heldOrder;
        Activity from = heldActivity;
        // Both slots are cleared before anything else, so a held order goes on or ends only once
        // even if the result arrives twice; with nothing held, the call just returns.
        heldOrder = null;
        heldActivity = null;
        if (order == null) {
            return;
        }
        // Verification is judged from the user's state, not from the screen's result code; for
        // example, a user who backs out unverified gets 204 on the game's pay listener.
        if (SDK.getInstance().isLogin() && SDK.getInstance().getUser().isAuthenticated()) {
            PayActivity.start(from, order);
        } else {
            PayResultHelper.getInstance().onPayResult(204);
        }
    }

    public void submitExtraData(PlayUserInfo playUserInfo) {
        // The call is dropped without a login or role; it uses the Application as context and no
        // callback, so the game is not told the outcome.
        if (isLogin() && playUserInfo != null) {
            new RoleDataRequest(SDK.getInstance().getApplication(), playUserInfo, null).postRequest();
        }
    }

    /**
     * Opens the real-name screen (request 1296); the listener hears the outcome through
     * CCPaySdkOL.onActivityResult.
     */
    public void startUserAuthentication(Activity activity, boolean force, SdkAuthenticationListener listener) {
        // CCPaySdkOL keeps the listener until the REQUEST_USER_AUTH result arrives, and a second
        // call before then replaces it.
        CCPaySdkOL.getInstance().startUserAuthentication(activity, listener);
    }

    /**
     * Package-private, for GameTimeHandler and LoginSession; it may be null before init or login.
     */
    Activity getActivity() {
        return activity;
    }

    /**
     * Asks first when showDialog is set; onExitApp runs on confirm, cancel keeps the game.
     */
    public void exitApp(Activity activity, boolean showDialog, SdkExitAppListener listener) {
        // Without the dialog the listener runs at once, so it must not be null on this path.
        if (!showDialog) {
            listener.onExitApp();
            return;
        }
        // Only a positive listener is set; ExitConfirmListener calls onExitApp, and closing the
        // dialog any other way tells the listener nothing.
        new DialogBuilder(activity)
                .setTitle(activity.getString(R.string.lion_dlg_exit_title))
                .setMessage(activity.getString(R.string.lion_dlg_exit_content))
                .setPositiveListener(new ExitConfirmListener(listener))
                .build().show();
    }

    /**
     * Stops what the core started before the process ends.
     */
    public void killApp(Activity activity) {
        // Does the same teardown as onDestroy, plus clearing the dialog queue and releasing the
        // offline watcher, which otherwise only onTerminate releases.
        FwHelper.getInstance().remove();
        DialogQueue.getInstance().clear();
        SyncGameTimeHelper.getInstance().destroy();
        OnlineHeartBeatPollingHelper.getInstance().unInit();
        if (offlineHelper != null) offlineHelper.release();
    }
}
