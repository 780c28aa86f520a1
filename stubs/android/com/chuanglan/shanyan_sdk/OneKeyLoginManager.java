// Stands in for the carrier one-key login SDK (vendor AAR, served by no registry). It answers with
// the documented codes: 1022 init / number prefetch succeeded, 1000 auth page opened / token, 1011
// user went back (other codes are failures). The number is this device's own (its SIM line
// number); the token is what the carrier hands the app for the platform server to exchange for
// that number. The auth page is a dialog over the app's current activity.
package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

import java.util.UUID;

public class OneKeyLoginManager {
    private static OneKeyLoginManager instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private boolean initialized;
    private String number;
    private ShanYanUIConfig uiConfig;
    private Activity currentActivity;
    private Dialog authPage;
    private ActivityTracker tracker;

    public static synchronized OneKeyLoginManager getInstance() {
        if (instance == null) {
            instance = new OneKeyLoginManager();
        }
        return instance;
    }

    /**
     * The SDK turns on its debug logging here; in this stub the flag is ignored.
     */
    public void setDebug(boolean debug) {
    }

    public void init(Context context, String appId, final InitListener listener) {
        this.context = context.getApplicationContext();
        initialized = !TextUtils.isEmpty(appId);
        if (tracker == null && this.context instanceof Application) {
            tracker = new ActivityTracker();
            ((Application) this.context).registerActivityLifecycleCallbacks(tracker);
        }
        answer(listener == null ? null : new Runnable() {
            @Override
            public void run() {
                if (initialized) {
                    listener.getInitStatus(1022, "初始化成功");
                } else {
                    listener.getInitStatus(1004, "appId 为空");
                }
            }
        });
    }

    public void getPhoneInfo(final GetPhoneInfoListener listener) {
        number = initialized ? readNumber() : null;
        answer(new Runnable() {
            @Override
            public void run() {
                if (!initialized) {
                    listener.getPhoneInfoStatus(1004, "未初始化");
                } else if (TextUtils.isEmpty(number)) {
                    listener.getPhoneInfoStatus(1023, "无法获取本机号码");
                } else {
                    listener.getPhoneInfoStatus(1022, "预取号成功");
                }
            }
        });
    }

    /**
     * Only the portrait config is kept and the landscape one is ignored, unlike the SDK, which
     * applies it to a landscape auth page.
     */
    public void setAuthThemeConfig(ShanYanUIConfig portrait, ShanYanUIConfig landscape) {
        uiConfig = portrait;
    }

    /**
     * finishOnLogin is ignored here, so the auth page stays open after the login button sends its
     * token. With this flag true, the SDK closes its page by itself after login.
     */
    public void openLoginAuth(boolean finishOnLogin, final OpenLoginAuthListener openListener,
                              final OneKeyLoginListener loginListener) {
        if (TextUtils.isEmpty(number) || currentActivity == null) {
            answer(new Runnable() {
                @Override
                public void run() {
                    openListener.getOpenLoginAuthStatus(1023, "授权页拉起失败");
                }
            });
            return;
        }
        finishAuthActivity();
        authPage = new Dialog(currentActivity);
        LinearLayout page = new LinearLayout(currentActivity);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView numberView = new TextView(currentActivity);
        numberView.setText(number.substring(0, 3) + "****" + number.substring(7));
        page.addView(numberView);
        Button login = new Button(currentActivity);
        login.setText("本机号码一键登录");
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String raw = number + ":" + UUID.randomUUID();
                String token = Base64.encodeToString(raw.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);
                loginListener.getOneKeyLoginStatus(1000, "{\"token\":\"" + token + "\"}");
            }
        });
        page.addView(login);
        if (uiConfig != null) {
            for (View view : uiConfig.customViews) {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                page.addView(view);
            }
        }
        authPage.setContentView(page);
        authPage.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                authPage = null;
                loginListener.getOneKeyLoginStatus(1011, "用户取消");
            }
        });
        authPage.show();
        openListener.getOpenLoginAuthStatus(1000, "授权页拉起成功");
    }

    public void finishAuthActivity() {
        if (authPage != null) {
            Dialog page = authPage;
            authPage = null;
            page.dismiss();
        }
    }

    private String readNumber() {
        try {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String line = telephony == null ? null : telephony.getLine1Number();
            return line != null && line.matches("1\\d{10}") ? line : null;
        } catch (SecurityException e) {
            return null;
        }
    }

    private void answer(Runnable runnable) {
        if (runnable != null) {
            main.post(runnable);
        }
    }

    private class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle state) {
            currentActivity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }
    }
}
