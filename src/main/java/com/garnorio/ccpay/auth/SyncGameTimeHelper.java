/*
 * Tracks a logged-in user's remaining play time and shows the related prompts. init registers it
 * for login-state updates. syncGameTime first fetches the user config, then the initial play time,
 * then periodic syncs; each answer goes through GameTimeRequestCallback, which may start the
 * one-second countdown. The countdown runs on a Timer thread and posts display updates, syncs and
 * the time-over request back through the main-thread handler. Prompts go to DialogQueue at
 * priority 3 for general popups and 4 for the remaining-time dialog. notifyLogout clears all
 * per-session state; destroy also unregisters and allows init again.
 */
package com.garnorio.ccpay.auth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.garnorio.ccpay.bean.EntityAuthBean;
import com.garnorio.ccpay.bean.GameTimeBean;
import com.garnorio.ccpay.bean.UserConfigBean;
import com.garnorio.ccpay.dialog.CommonDialog;
import com.garnorio.ccpay.dialog.DialogBuilder;
import com.garnorio.ccpay.dialog.RemainTimeDialog;
import com.garnorio.ccpay.network.request.GameTimeRequest;
import com.garnorio.ccpay.network.request.UserConfigRequest;
import com.garnorio.ccpay.observer.LoginStateListener;
import com.garnorio.ccpay.observer.UpdateListenerRegistry;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.util.DateUtil;
import com.garnorio.ccpay.util.LogUtil;
import com.garnorio.ccpay.dialog2.DialogItem;
import com.garnorio.ccpay.dialog2.DialogQueue;

import java.util.Timer;

public class SyncGameTimeHelper implements LoginStateListener {

    private static volatile SyncGameTimeHelper instance;

    /**
     * Seconds; the timer task lowers it by one per tick and clamps it at zero, and stopCountDown
     * sets it to zero.
     */
    int mSurplusTime; //当前剩余时间-用于做计时截取
    /**
     * True only while a Timer is scheduled; stopCountDown does nothing when it is false.
     */
    boolean counting = false;
    private boolean mInit; //是否初始化

    private Timer mTimer;
    protected Context mContext;
    /**
     * Limits the remaining-time dialog to one per session; cleared by notifyLogout.
     */
    private boolean remainDialogShown = false;
    private RemainTimeDialog remainTimeDialog;
    /**
     * The last general prompt built; checkAndShow skips while it is still showing.
     */
    private CommonDialog currentDialog;
    private GameTimeDisplay timeDisplay;
    /**
     * Latest server answer, written by GameTimeRequestCallback; null until the first answer and
     * after logout.
     */
    GameTimeBean gameTimeBean;
    UserConfigBean userConfig;
    GameTimeListener gameTimeListener;
    /**
     * Set once the countdown first reaches five minutes; only notifyLogout clears it.
     */
    boolean fiveMinuteWarned = false;
    /**
     * Set as soon as the initial request is sent, not when the answer arrives.
     */
    boolean gameTimeInited = false;
    /**
     * Milliseconds when a prompt with a message was last handled; read by the daily-popup check in
     * syncGameTime.
     */
    private long lastPopupTime;

    Handler mHandler;
    /**
     * Ticks since the last sync; the timer task resets it at 300.
     */
    int tickCount = 0;

    public static SyncGameTimeHelper getInstance() {
        if (instance == null) {
            synchronized (SyncGameTimeHelper.class) {
                if (instance == null) {
                    instance = new SyncGameTimeHelper();
                }
            }
        }
        return instance;
    }

    @Override
    public void updateAction() {
        LogUtil.log("SyncGameTimeHelper", "===updateAction===");
        EntityAuthBean entityAuthBean = SDK.getInstance().getEntityAuthBean();
        // Any one of the three stops the countdown; nothing here restarts it, which waits for the
        // next answer handled by GameTimeRequestCallback.
        if (entityAuthBean.overseas || entityAuthBean.isAuthing() || entityAuthBean.isAdult()) {
            // 海外、认证中或已成年时停止计时并关闭剩余时间悬浮窗
            stopCountDown();
            if (gameTimeListener != null) {
                gameTimeListener.onCloseFWRemainGameTime();
            }
            DialogQueue.getInstance().refreshPriority5Dialogs();
        }
    }

    public SyncGameTimeHelper() {

    }

    public void init(Context context) {
        // One-time setup; later calls return at once until destroy clears mInit.
        if (mInit) {
            return;
        }
        mInit = true;
        mContext = context;
        remainDialogShown = false;
        counting = false;
        gameTimeInited = false;
        mSurplusTime = 0;
        tickCount = 0;
        gameTimeBean = null;
        userConfig = null;
        mHandler = new Handler(Looper.getMainLooper());
        timeDisplay = new GameTimeDisplay();
        // Paired with removeListener in destroy; updateAction is called through this registration.
        UpdateListenerRegistry.getInstance().addListener(this);
    }

    public void setGameTimeListener(GameTimeListener listener) {
        // Only the first listener is kept; later calls are ignored, and nothing in this class
        // clears it.
        if (gameTimeListener == null) {
            gameTimeListener = listener;
        }
    }

    /**
     * 加载 UserConfig
     */
    public void loadUserConfig() {
        LogUtil.log("SyncGameTimeHelper", "===loadUserConfig===");
        new UserConfigRequest(mContext, SDK.getInstance().getAppId(), new UserConfigCallback(this)).postRequest();
    }

    /**
     * 初始化游戏时间
     */
    public void initGameTime() {
        // Marked before the request is sent, so UserConfigCallback does not send a second initial
        // load.
        gameTimeInited = true;
        LogUtil.log("SyncGameTimeHelper", "===initGameTime mIsInitGameTime:" + gameTimeInited);
        requestGameTime(0, 0);
    }

    /**
     * 同步游戏时间
     */
    public void syncGameTime() {
        LogUtil.log("SyncGameTimeHelper", "===syncGameTime mIsInitGameTime:" + gameTimeInited);
        if (!SDK.getInstance().isLogin()) {
            return;
        }

        // Without a config nothing else is requested; UserConfigCallback starts the initial load
        // once the config arrives.
        if (userConfig == null) {
            loadUserConfig();
            return;
        }

        // 已初始化游戏时间且有结果时才同步
        if (gameTimeInited && gameTimeBean != null) {
            if (gameTimeBean.isGameTimeOver()) {
                if (gameTimeBean.isDailyPopup()) {
                    // With daily popups, a finished session syncs again only when
                    // isWithinOneDay(lastPopupTime) is false, and lastPopupTime is cleared before
                    // that request.
                    if (!DateUtil.isWithinOneDay(lastPopupTime)) {
                        lastPopupTime = 0;
                        requestGameTime(1, mSurplusTime);
                    }
                } else {
                    requestGameTime(1, mSurplusTime);
                }
            } else {
                requestGameTime(1, mSurplusTime);
            }
            // Code past this return runs when no initial answer is stored yet, including while one
            // is still pending, so action 0 may be sent again.
            return;
        }

        // 如果 gameTime 还没初始化，先初始化
        initGameTime();
    }

    /**
     * 通知游戏时间结束
     */
    public void notifyGameTimeOver() {
        // Surplus 0 is sent because the countdown has just reached zero; the answer is handled as
        // type 2.
        requestGameTime(2, 0);
    }

    /**
     * 退出登录
     */
    public void notifyLogout() {
        LogUtil.log("SyncGameTimeHelper", "===notifyLogout===");
        stopCountDown();
        if (gameTimeListener != null) {
            gameTimeListener.onCloseFWRemainGameTime();
        }
        // These resets also cover the case where no timer was running and stopCountDown did
        // nothing.
        remainDialogShown = false;
        fiveMinuteWarned = false;
        counting = false;
        gameTimeInited = false;
        mSurplusTime = 0;
        tickCount = 0;
        gameTimeBean = null;
        userConfig = null;
        lastPopupTime = 0;
    }

    public void destroy() {
        // Clears session state first, then unregisters; setting mInit to false lets a later init
        // run its full setup.
        notifyLogout();
        UpdateListenerRegistry.getInstance().removeListener(this);
        mInit = false;
    }

    public void stopCountDown() {
        // Also reached from the Timer thread when the count hits zero; Timer.cancel may be called
        // from inside its own task.
        if (mTimer != null && counting) {
            counting = false;
            tickCount = 0;
            mSurplusTime = 0;
            mTimer.cancel();
        }
    }

    final void startCountDown() {
        // A running countdown restarts from the value just set, not from the zero its stop leaves.
        int surplusTime = mSurplusTime;
        stopCountDown();
        mSurplusTime = surplusTime;
        tickCount = 0;
        counting = true;
        // A cancelled Timer cannot be reused, so each start makes a new one; a delay of 0 runs the
        // first tick at once, so 600 becomes 599 immediately.
        mTimer = new Timer();
        mTimer.schedule(new GameTimeTimerTask(this), 0L, 1000L);
    }

    // ---- 内部方法 ----

    private void requestGameTime(int action, int surplusTime) {
        // A config answer that arrives after logout asks nothing: the session is gone.
        if (!SDK.getInstance().isLogin()) {
            return;
        }
        int appId = SDK.getInstance().getAppId();
        // The callback keeps the action code so the answer is handled to match it: 0 initial, 1
        // sync, 2 time over.
        new GameTimeRequest(SDK.getInstance().getApplication(), appId, surplusTime, action, new GameTimeRequestCallback(this, action)).postRequest();
    }

    /**
     * 检查并显示游戏时间提示弹窗
     */
    public void checkAndShow(Activity activity) {
        if (currentDialog != null && currentDialog.isShowing()) {
            return;
        }

        // msg 不为空时弹窗
        if (!TextUtils.isEmpty(gameTimeBean.msg)) {
            // Stamped whenever msg is non-empty, before either popup type is checked;
            // syncGameTime's daily-popup gate reads it.
            lastPopupTime = System.currentTimeMillis();
            if (gameTimeBean.isMustAuthPopup()) {
                showMustAuthDialog(activity);
            } else if (gameTimeBean.isNormalPopup()) {
                showNormalDialog(activity);
            }
        }
    }

    // ---- 弹窗实现 ----

    private void showMustAuthDialog(Activity activity) {
        if (TextUtils.isEmpty(gameTimeBean.msg)) {
            return;
        }
        boolean mustAuth = gameTimeBean.mustAuth();
        boolean cancelable = !mustAuth;
        boolean canceledOnTouchOutside = !mustAuth;

        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(activity.getString(R.string.lion_dlg_warm_prompt));
        builder.setMessage(gameTimeBean.msg);
        builder.setCancelable(cancelable);
        builder.setCanceledOnTouchOutside(canceledOnTouchOutside);
        builder.setKeepOnSure(true);
        builder.setNegativeText(activity.getString(R.string.lion_dlg_known));
        builder.setPositiveText(activity.getString(R.string.lion_dlg_certification));
        // The builder's sureHidden hides the certify (sure) button: it shows only with showUserAuth.
        builder.setHideSure(!SDK.getInstance().getEntityAuthBean().showUserAuth());
        builder.setNegativeListener(new MustAuthPromptClickListener(this, activity));
        builder.setCancelListener(new AuthCancelListener(this, activity));
        builder.setPositiveListener(new AntiAddictionClickListener(this));
        currentDialog = builder.build();
        // Priority 3 sits below the remaining-time dialog (4) and priority-5 items, so DialogQueue
        // shows it at once only when neither is queued.
        DialogQueue.getInstance().addDialogItem(new DialogItem(3, currentDialog));
    }

    private void showNormalDialog(Activity activity) {
        if (TextUtils.isEmpty(gameTimeBean.msg)) {
            return;
        }
        boolean mustAuth = gameTimeBean.mustAuth();
        boolean cancelable = !mustAuth;
        boolean canceledOnTouchOutside = !mustAuth;

        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(activity.getString(R.string.lion_dlg_warm_prompt));
        builder.setMessage(gameTimeBean.msg);
        builder.setCancelable(cancelable);
        builder.setCanceledOnTouchOutside(canceledOnTouchOutside);
        builder.setHideClose(true);
        builder.setNegativeText(activity.getString(R.string.lion_dlg_sure));
        builder.setPositiveListener(new NormalPromptClickListener(this, activity));
        currentDialog = builder.build();
        DialogQueue.getInstance().addDialogItem(new DialogItem(3, currentDialog));
    }

    public void dismissCurrentDialog() {
        if (currentDialog != null && currentDialog.isShowing()) {
            // Dismissing through the queue also clears the queue's own record of the showing
            // dialog.
            DialogQueue.getInstance().dismissDialog(currentDialog);
            currentDialog = null;
        }
    }

    public void showRemainDialog(Activity activity, GameTimeBean bean) {
        LogUtil.log("SyncGameTimeHelper", "showDlgRemainGameTime");
        // The floating remaining-time view is requested on every call when auth is required,
        // before the once-per-session guard below.
        if (bean.mustAuth() && gameTimeListener != null) {
            gameTimeListener.onShowFWRemainGameTime();
        }
        if (remainDialogShown) {
            return;
        }
        // This check reads the helper's gameTimeBean, while the dialog shows the bean passed in.
        if (TextUtils.isEmpty(gameTimeBean.msg)) {
            return;
        }
        remainDialogShown = true;
        remainTimeDialog = new RemainTimeDialog(activity)
                .setDismissListener(new RemainDialogDismissListener(this))
                .setRemainTime(bean.surplusTime)
                .setMessage(bean.msg);
        // Priority 4 outranks the general prompt at 3, so it is shown first when both are queued.
        DialogQueue.getInstance().addDialogItem(new DialogItem(4, remainTimeDialog));
    }

    final void updateDisplay(int surplusTime) {
        if (timeDisplay != null) {
            timeDisplay.update(surplusTime);
        }
    }

    // ---- 静态工具方法 ----

    public static String formatRemainTime(String prefix, int secondsRemaining) {
        Context context = SDK.getInstance().getApplication();
        int minutes = secondsRemaining / 60;
        int seconds = secondsRemaining % 60;
        // Minutes are not wrapped into hours: 125 gives 02:05 and 3725 gives 62:05.
        String minuteString = (minutes >= 10 ? String.valueOf(minutes) : "0" + minutes) + ":";
        minuteString += seconds >= 10 ? String.valueOf(seconds) : "0" + seconds;
        // The resource string is formatted with the prefix and the mm:ss text as its two
        // arguments.
        return String.format(context.getString(R.string.lion_dlg_remain_game_time), prefix, minuteString);
    }

    public static String formatTime(int secondsRemaining) {
        int minutes = secondsRemaining / 60;
        int seconds = secondsRemaining % 60;
        String minuteString = (minutes >= 10 ? String.valueOf(minutes) : "0" + minutes) + ":";
        minuteString += seconds >= 10 ? String.valueOf(seconds) : "0" + seconds;
        return minuteString;
    }

    public boolean isCounting() {
        return counting;
    }

    public GameTimeBean getGameTimeBean() {
        return gameTimeBean;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroyView() {
    }

    public int getSurplusTime() {
        return mSurplusTime;
    }

}
