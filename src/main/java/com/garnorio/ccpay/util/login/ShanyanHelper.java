/*
 * Wraps the one-key login SDK in a process-wide singleton whose login state is shared with its
 * callback classes. init starts the SDK, and InitCallback then starts the phone-number prefetch.
 * openShanyanLoginAuth opens the auth page only after a prefetch has succeeded, and
 * AuthStepCallback and LoginAuthCallback carry the results to the caller's listener. Flash status
 * from the server is cached in flashStatus and refreshed after a successful one-key login. The
 * package-private fields are written by the callback classes, and release resets them so the next
 * init starts over.
 */
package com.garnorio.ccpay.util.login;

import android.app.Application;
import android.content.Context;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.garnorio.ccpay.AuthPageListener;
import com.garnorio.ccpay.AuthStepListener;
import com.garnorio.ccpay.LoginResultListener;
import com.garnorio.ccpay.bean.FlashStatusInfo;
import com.garnorio.ccpay.net.protocol.FlashStatusRequest;
import com.garnorio.ccpay.util.ConfigUtils;
import com.garnorio.ccpay.util.LogUtil;

public class ShanyanHelper {

    public static ShanyanHelper instance;

    public static ShanyanHelper getInstance() {
        if (instance == null) {
            synchronized (ShanyanHelper.class) {
                if (instance == null) {
                    instance = new ShanyanHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Set only in init, and only while the SDK is not yet initialized. Requests, toasts and theme
     * configs read it, so init must run before them.
     */
    Context mContext;

    /**
     * Null means not yet fetched, failed, or released; requestCheckFlashStatus treats any non-null
     * value as a cache hit.
     */
    FlashStatusInfo flashStatus;
    boolean phoneInfoSuccess = false;
    /**
     * Stops prefetches from overlapping; PhoneInfoCallback clears it when the result arrives.
     */
    boolean phoneInfoInProgress = false;
    boolean initSuccess = false;

    private ShanyanHelper() {

    }

    public void init(Application context) {
        LogUtil.log("ShanyanHelper", "init", "mIsInitSuccess:" + initSuccess);
        // Once the SDK is initialized, a repeat init only starts another prefetch, and the context
        // passed then is not stored.
        if (!initSuccess) {
            mContext = context;
            OneKeyLoginManager.getInstance().setDebug(false);
            OneKeyLoginManager.getInstance().init(context, ConfigUtils.getValue(context, "shanyan_app_id"), new InitCallback(this));
        } else {
            getPhoneInfo();
        }
    }

    /**
     * Resets cached state but keeps mContext; nothing is sent to the SDK here.
     */
    public void release() {
        LogUtil.log("ShanyanHelper", "release");
        flashStatus = null;
        phoneInfoSuccess = false;
        phoneInfoInProgress = false;
        initSuccess = false;
    }

    public void getPhoneInfo() {
        LogUtil.log("ShanyanHelper", "getPhoneInfo", "mIsGetPhoneInfoIng:" + phoneInfoInProgress, "mGetPhoneInfoSuccess:" + phoneInfoSuccess);
        // A prefetch that is already running is not duplicated; its PhoneInfoCallback will still
        // update phoneInfoSuccess.
        if (phoneInfoInProgress) {
            return;
        }
        phoneInfoInProgress = true;
        OneKeyLoginManager.getInstance().getPhoneInfo(new PhoneInfoCallback(this));
    }

    public void finishAuthActivity() {
        OneKeyLoginManager.getInstance().finishAuthActivity();
    }

    public void openShanyanLoginAuth(LoginResultListener listener) {
        LogUtil.log("ShanyanHelper", "====openShanyanLoginAuth====");
        // AuthStepCallback is passed as the step listener and LoginAuthCallback as the page
        // listener.
        ShanyanHelper.getInstance().openLoginAuth(new AuthStepCallback(this, listener), new LoginAuthCallback(this, listener));
    }

    /**
     * 设置授权页面
     */
    public void setAuthTheme() {
        OneKeyLoginManager.getInstance().setAuthThemeConfig(
                AuthThemeHelper.getPortraitConfig(mContext),
                AuthThemeHelper.getLandscapeConfig(mContext)
        );
    }

    /**
     * 调起一键登录授权页面
     */
    private void openLoginAuth(final AuthStepListener stepListener, final AuthPageListener pageListener) {
        AuthThemeHelper.setListener(pageListener);
        final long startTime = System.currentTimeMillis();

        // The theme is applied on every open, before any SDK call, with both portrait and
        // landscape configs.
        setAuthTheme();
        LogUtil.log("ShanyanHelper", "openLoginAuth", "mGetPhoneInfoSuccess:" + phoneInfoSuccess);
        // Without a successful prefetch the page is not opened. The caller gets an empty token
        // (pageOpen false), and a new prefetch starts for the next attempt.
        if (!phoneInfoSuccess) {
            if (stepListener != null) {
                stepListener.onTokenResult("", false);
            }
            // Failure is reported before the new prefetch is started, so the caller learns of it
            // without waiting for the prefetch.
            getPhoneInfo();
            return;
        }
        LogUtil.log("ShanyanHelper", "openLoginAuth", "OneKeyLoginManager openLoginAuth");
        // The first callback reports whether the page opened; the second reports the login press
        // on the page.
        OneKeyLoginManager.getInstance().openLoginAuth(false,
                new OpenLoginAuthCallback(this, startTime, stepListener), new OneKeyLoginCallback(this, stepListener));
    }

    public void checkFlashStatus() {
        requestCheckFlashStatus(null);
    }

    public void requestCheckFlashStatus(FlashStatusListener listener) {
        // 处理闪验状态
        LogUtil.log("ShanyanHelper", "====requestCheckFlashStatus====");
        // A cached status is returned at once and no request is sent, so once fetched the status
        // does not change through this method.
        if (flashStatus != null) {
            if (listener != null) {
                listener.onFlashStatus(flashStatus);
            }
            return;
        }
        // 请求服务器获取闪验状态
        FlashStatusRequest request = new FlashStatusRequest(mContext, new FlashStatusCallback(this, listener));
        request.postRequest();
    }

    /**
     * 登录成功后刷新闪验状态
     */
    final void refreshFlashStatus() {
        // Unlike requestCheckFlashStatus, this always posts a request and ignores the cache.
        FlashStatusRequest request = new FlashStatusRequest(mContext, new FlashStatusRefreshCallback(this));
        request.postRequest();
    }

    /** Whether this device's number was prefetched, so that one-key login can work. */
    public boolean isPhoneInfoReady() {
        return phoneInfoSuccess;
    }

    public FlashStatusInfo getFlashStatus() {
        return flashStatus;
    }
}
