/*
 * Sets up a game for one test. It resets the listed singletons' state on the test server, creates
 * and sets up the game activity, and marks its page as loaded. login() then registers a fresh
 * account through a real request and hands the user to SDK. bridge() and heard() read the page's
 * JavaScript interface and the last script run in it, and stop() tears the activity down. login()
 * needs the constructor's game activity, so it must follow construction.
 */
package com.garnorio.ccpay.sdk;

import static org.robolectric.Shadows.shadowOf;

import com.garnorio.ccpay.TestServer;
import com.garnorio.ccpay.auth.OnlineHeartBeatPollingHelper;
import com.garnorio.ccpay.auth.SyncGameTimeHelper;
import com.garnorio.ccpay.dialog.LoadingManager;
import com.garnorio.ccpay.dialog2.DialogQueue;
import com.garnorio.ccpay.helper.PayResultHelper;
import com.garnorio.ccpay.k.prefs.RechargeCancelPrefs;
import com.garnorio.ccpay.k.prefs.UserPrefs;
import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;
import com.garnorio.ccpay.network.request.AccountRegisterRequest;
import com.garnorio.ccpay.observer.UpdateListenerRegistry;
import com.garnorio.ccsdk.SdkUser;
import com.selvabex.sdk.ChongChongSDK;
import com.valvavia.game.h5.android.YFYH5WebActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The game started afresh, with a new user logged in through the stand-in. */
final class GameSession {
    /**
     * Kept so stop() can drive the same activity through the rest of its lifecycle.
     */
    final ActivityController<YFYH5WebActivity> controller;
    final YFYH5WebActivity game;
    /**
     * Stays null until login() succeeds.
     */
    SdkUser user;

    GameSession() {
        TestServer.get();
        TestServer.reset(ChongChongSDK.class, CCPaySdk.class, CCPaySdkOL.class, SDK.class, FwHelper.class,
                PayResultHelper.class, SyncGameTimeHelper.class, OnlineHeartBeatPollingHelper.class,
                DialogQueue.class, UpdateListenerRegistry.class, LoadingManager.class, UserPrefs.class,
                RechargeCancelPrefs.class);
        controller = Robolectric.buildActivity(YFYH5WebActivity.class).setup();
        game = controller.get();
        // Firing onPageFinished by hand marks the game page as loaded, since nothing loads the
        // page here; the URL argument is null.
        shadowOf(game.getWebView()).getWebViewClient().onPageFinished(game.getWebView(), null); // the game page has loaded
    }

    GameSession login() {
        final SdkUser[] registered = new SdkUser[1];
        // The nanoTime suffix keeps account names from colliding with earlier registrations in the
        // same server store.
        new AccountRegisterRequest(game, "u" + System.nanoTime(), "secret1", new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                registered[0] = (SdkUser) ((ResultPair) result).second;
            }
        }).postRequest();
        // Blocks until the callback has filled the holder, so user is never null after login()
        // returns.
        TestServer.await(() -> registered[0] != null);
        user = registered[0];
        SDK.getInstance().login(user);
        return this;
    }

    YFYH5WebActivity.GameBridge bridge() {
        // Looks up the object registered on the web view under the interface name YFYSDK; the cast
        // fails if some other type was registered there.
        return (YFYH5WebActivity.GameBridge) shadowOf(game.getWebView()).getJavascriptInterface("YFYSDK");
    }

    /** The last call the SDK made into the game page. */
    String heard() {
        // String.valueOf turns a missing script into the text "null", so callers can run string
        // checks without a null test.
        return String.valueOf(shadowOf(game.getWebView()).getLastEvaluatedJavascript());
    }

    void stop() {
        // Lifecycle steps run in order, then TestServer settles before the next test resets state.
        controller.pause().stop().destroy();
        TestServer.settle();
    }
}
