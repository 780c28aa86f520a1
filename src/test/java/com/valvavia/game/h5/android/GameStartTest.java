/*
 * Each test starts from a reset ChongChongSDK and a YFYH5WebActivity built by Robolectric. The
 * checks read the SDK's chosen plugins, the WebView's shadow (loaded URL, evaluated script, the
 * "YFYSDK" bridge) and H5ConfigUtil.
 */
package com.valvavia.game.h5.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.garnorio.ccpay.TestServer;
import com.selvabex.sdk.ChongChongPay;
import com.selvabex.sdk.ChongChongSDK;
import com.selvabex.sdk.ChongChongUser;
import com.selvabex.sdk.YFYSDK;
import com.valvavia.game.h5.android.utils.H5ConfigUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {
    private YFYH5WebActivity game;

    @Before
    public void start() {
        // Reset before the activity is built, so the activity's start sets up the SDK afresh
        // instead of finding another test's state.
        TestServer.reset(ChongChongSDK.class);
        game = Robolectric.buildActivity(YFYH5WebActivity.class).setup().get();
    }

    @Test
    public void pluginsComeFromConfigAndGameHearsInitOnceItsPageHasLoaded() {
        assertTrue(YFYSDK.getInstance().getUser() instanceof ChongChongUser);
        assertTrue(YFYSDK.getInstance().getPay() instanceof ChongChongPay);
        assertTrue(shadowOf(game.getWebView()).getLastLoadedUrl().endsWith("game/index.html"));
        // No script has run before the page reports it has finished. onPageFinished is called by
        // hand and must then send the onYFYResult call with code 53.
        assertNull(shadowOf(game.getWebView()).getLastEvaluatedJavascript());
        shadowOf(game.getWebView()).getWebViewClient().onPageFinished(game.getWebView(), null);
        assertTrue(shadowOf(game.getWebView()).getLastEvaluatedJavascript().contains("onYFYResult(53,"));
    }

    @Test
    public void supportedMethodsAreThePluginsOwn() {
        YFYH5WebActivity.GameBridge bridge = (YFYH5WebActivity.GameBridge) shadowOf(game.getWebView()).getJavascriptInterface("YFYSDK");
        assertTrue(bridge.isSupportMethod("login"));
        assertTrue(bridge.isSupportMethod("pay"));
        assertTrue(bridge.isSupportMethod("exit"));
        assertFalse(bridge.isSupportMethod("switchLogin"));
    }

    @Test
    public void h5ConfigReadsByTypeWithDefault() {
        // getH5Config returns a value of its default's type. A configured key gives its own value
        // (0 here, not the default 5); a missing key gives the default back.
        assertEquals(Integer.valueOf(0), H5ConfigUtil.getH5Config("VALVAVIA_JRTT_APPID", 5));
        assertEquals("file:///android_asset/game/index.html", H5ConfigUtil.getH5Config(YFYH5WebActivity.H5_URL_KEY, ""));
        assertEquals(Boolean.TRUE, H5ConfigUtil.getH5Config("NO_SUCH_KEY", true));
    }
}
