/*
 * Hosts an HTML5 game in a WebView and links it to the YFYSDK singleton in both directions. Page
 * calls arrive through GameBridge, which moves them to the UI thread before calling the SDK's user
 * or pay plug-ins. SDK results come back through the IYFYSDKListener methods, which turn them into
 * JavaScript calls through callPage. Those calls wait in pendingCalls until the first page load
 * finishes and are then sent in arrival order. Every lifecycle and result callback of the activity
 * is also passed on to the SDK.
 */
package com.valvavia.game.h5.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selvabex.sdk.IYFYSDKListener;
import com.selvabex.sdk.PayParams;
import com.selvabex.sdk.UserExtraData;
import com.selvabex.sdk.YFYSDK;
import com.google.gson.Gson;
import com.valvavia.game.h5.android.utils.H5ConfigUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The game activity: shows the H5 game in a WebView, starts the framework with itself and
 * forwards its events. The page calls the plug-ins through the JS object "YFYSDK" and hears
 * the results through window.onYFYResult(code, msg), onYFYLogin(json) and onYFYLogout().
 */
public class YFYH5WebActivity extends Activity implements IYFYSDKListener {
    public static final String H5_URL_KEY = "VALVAVIA_H5_URL";

    private WebView webView;
    /** Calls made before the game page finished loading, sent in order once it has; null after. */
    private List<String> pendingCalls = new ArrayList<String>();

    /**
     * The bridge is added before loadUrl because an object added with addJavascriptInterface only
     * becomes visible to a page on that page's next load.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // WebViewClient callbacks run on the UI thread, as does callPage's Runnable, so
                // the flush and the queueing never interleave. The null check makes the flush
                // happen once, and later reloads do not replay the queue.
                if (pendingCalls != null) {
                    for (String call : pendingCalls) {
                        evaluate(call);
                    }
                    pendingCalls = null;
                }
            }
        });
        webView.addJavascriptInterface(new GameBridge(), "YFYSDK");
        setContentView(webView);

        // The listener is set before init, so any result reported during init or onCreate already
        // goes through callPage and waits in the queue.
        YFYSDK.getInstance().setSDKListener(this);
        YFYSDK.getInstance().init(this);
        YFYSDK.getInstance().onCreate();
        webView.loadUrl(H5ConfigUtil.getH5Config(H5_URL_KEY, "file:///android_asset/game/index.html"));
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public void onResult(int code, String msg) {
        // JSONObject.quote turns the message into an escaped JavaScript string literal, and a null
        // message is sent as an empty string. For code 0 and msg ok the call is
        // onYFYResult(0,"ok").
        callPage("onYFYResult(" + code + "," + JSONObject.quote(msg == null ? "" : msg) + ")");
    }

    @Override
    public void onLoginResult(String json) {
        // The JSON is passed as a quoted string, so the page receives text and has to parse it
        // itself.
        callPage("onYFYLogin(" + JSONObject.quote(json) + ")");
    }

    @Override
    public void onLogout() {
        callPage("onYFYLogout()");
    }

    /**
     * This may be called from any thread. runOnUiThread moves the queue check and the evaluation
     * onto the UI thread, and runs them at once when already there.
     */
    private void callPage(final String call) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (pendingCalls != null) {
                    pendingCalls.add(call);
                } else {
                    evaluate(call);
                }
            }
        });
    }

    private void evaluate(String call) {
        // Each call is guarded by a check that the page defined the function. The name is
        // everything before the first '(', so "onYFYLogout()" becomes "window.onYFYLogout &&
        // onYFYLogout()", and a missing handler leaves the expression false. No result callback is
        // passed.
        webView.evaluateJavascript("window." + call.substring(0, call.indexOf('(')) + " && " + call, null);
    }

    /** The plug-ins' public calls, for the page. */
    public class GameBridge {
        @JavascriptInterface
        public void login() {
            // WebView calls bridge methods on a background thread, so each method posts its SDK
            // call to the UI thread and returns at once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    YFYSDK.getInstance().getUser().login();
                }
            });
        }

        @JavascriptInterface
        public void logout() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    YFYSDK.getInstance().getUser().logout();
                }
            });
        }

        @JavascriptInterface
        public void exit() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    YFYSDK.getInstance().getUser().exit();
                }
            });
        }

        /** @param json the PayParams JSON (orderId, productName, currentMoney, playUserInfo) */
        @JavascriptInterface
        public void pay(final String json) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PayParams params = new PayParams();
                    params.setYfyResult(json);
                    YFYSDK.getInstance().getPay().pay(params);
                }
            });
        }

        /** @param json the UserExtraData fields as JSON */
        @JavascriptInterface
        public void submitExtraData(final String json) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Gson maps the JSON fields onto UserExtraData by name. Malformed JSON makes
                    // fromJson throw inside this Runnable.
                    YFYSDK.getInstance().getUser().submitExtraData(new Gson().fromJson(json, UserExtraData.class));
                }
            });
        }

        @JavascriptInterface
        public boolean isSupportMethod(String name) {
            // This runs on the bridge thread without posting, because the page needs the boolean
            // back. A name counts as supported if either the user or the pay plug-in reports it.
            return YFYSDK.getInstance().getUser().isSupportMethod(name) || YFYSDK.getInstance().getPay().isSupportMethod(name);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        YFYSDK.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        YFYSDK.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        YFYSDK.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        YFYSDK.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        YFYSDK.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        // The SDK is told first, while the WebView still exists.
        YFYSDK.getInstance().onDestroy();
        webView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        YFYSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        YFYSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        YFYSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        YFYSDK.getInstance().onWindowFocusChanged(hasFocus);
    }

    /** Back goes to the plug-in, which asks before exiting. */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back does not finish the activity by itself.
        YFYSDK.getInstance().onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        YFYSDK.getInstance().onConfigurationChanged(newConfig);
    }
}
