/*
 * Each test starts from a plain Activity and either clicks a link or calls WebPageLauncher.launch,
 * which leaves a started intent behind. host() then builds the BaseDlgLoadingFragmentActivity from
 * that intent. The WebView is found by id and driven through Robolectric's shadow: the test calls
 * the registered "ccpayJs" object, the WebViewClient and the WebChromeClient directly, as the page
 * and the engine would. It reads the fragment's downloadId and dialog fields to answer them.
 */
package com.garnorio.ccpay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.app.base.BaseDlgLoadingFragmentActivity;
import com.garnorio.ccpay.dialog.NoticeDialog;
import com.garnorio.ccpay.util.ConfigUtils;
import com.garnorio.ccpay.util.InputHelper;
import com.garnorio.ccpay.util.launcher.WebPageLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The web host: agreement links, the page's ccpayJs calls, JS dialogs and Back. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    private Activity game;

    @Before
    public void start() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each launch is hosted once; with no
     * launch pending the intent is null.
     */
    private BaseDlgLoadingFragmentActivity host() {
        Intent intent = shadowOf(game).getNextStartedActivity();
        return Robolectric.buildActivity(BaseDlgLoadingFragmentActivity.class, intent).setup().get();
    }

    private static WebView webView(Activity host) {
        return host.findViewById(R.id.lion_layout_webview);
    }

    @Test
    public void agreementLinkOpensTheConfiguredPage() {
        Spanned text = (Spanned) InputHelper.buildLoginAgreementText(game);
        // Only the span whose covered text contains "隐私" is clicked, so the check concerns the
        // privacy-policy link alone.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().contains("隐私")) {
                span.onClick(new View(game));
            }
        }
        BaseDlgLoadingFragmentActivity host = host();
        assertEquals("隐私政策", host.getTitle());
        // The loaded URL must equal the app config's "privacy_policy_url" value, not a fixed
        // address.
        assertEquals(ConfigUtils.getValue(game, "privacy_policy_url"), shadowOf(webView(host)).getLastLoadedUrl());
    }

    @Test
    public void pageCallsDoTheirJobs() {
        WebPageLauncher.launch(game, "https://m.example.org/event", "活动", "活动");
        BaseDlgLoadingFragmentActivity host = host();
        CcPayJsBridge js = (CcPayJsBridge) shadowOf(webView(host)).getJavascriptInterface("ccpayJs");

        js.toRecharge();
        // Idling the main looper after each bridge call runs whatever the call posted to the main
        // thread, so the started intents, clipboard and toast are in place when checked.
        ShadowLooper.idleMainLooper();
        assertEquals("com.garnorio.ccpay.app.user.MyWalletRechargeCCActivity",
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        js.callPhone("4000000000");
        ShadowLooper.idleMainLooper();
        // callPhone is checked through the clipboard: the number must be copied there.
        ClipboardManager clip = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("4000000000", clip.getPrimaryClip().getItemAt(0).getText().toString());

        js.chatQQ("10001");
        ShadowLooper.idleMainLooper();
        assertEquals("mqqwpa", shadowOf(host).getNextStartedActivity().getData().getScheme());
        js.openOuterUrl("https://www.example.org/");
        ShadowLooper.idleMainLooper();
        Intent outer = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outer.getAction());
        assertEquals("https://www.example.org/", outer.getDataString());

        // This .apk address must queue one DownloadManager request. The completion broadcast is
        // then sent by hand with the id the fragment kept, as the system would send it, and the
        // fragment must answer with a toast.
        js.openUrl("https://dl.example.org/files/game.apk?v=2");
        ShadowLooper.idleMainLooper();
        WebViewFragment page = (WebViewFragment) host.getFragment();
        DownloadManager downloads = (DownloadManager) host.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        host.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, page.downloadId));
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("已下载完成"));
    }

    @Test
    public void failedPageTakesTheLoadingOverlayAway() {
        WebPageLauncher.launch(game, "https://m.example.org/missing", "活动", "活动");
        BaseDlgLoadingFragmentActivity host = host();
        View progress = host.findViewById(R.id.lion_layout_loading_progress);
        assertTrue(progress.isShown());
        WebView web = webView(host);
        // -2 is WebViewClient.ERROR_HOST_LOOKUP; the loading overlay that was shown must be hidden
        // once the client reports the error.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", "https://m.example.org/missing");
        assertFalse(progress.isShown());
    }

    @Test
    public void jsConfirmAsksAndAnswersThePage() {
        WebPageLauncher.launch(game, "https://m.example.org/event", "活动", "活动");
        BaseDlgLoadingFragmentActivity host = host();
        WebView web = webView(host);
        final boolean[] confirmed = new boolean[1];
        // JsResult takes a receiver that hears confirm() or cancel(); this one copies the answer
        // into confirmed so the click's effect can be checked.
        JsResult confirm = new JsResult(result -> confirmed[0] = result.getResult());
        shadowOf(web).getWebChromeClient().onJsConfirm(web, "", "确定领取吗？", confirm);
        WebViewFragment page = (WebViewFragment) host.getFragment();
        NoticeDialog dialog = page.dialog;
        // The sure button must confirm the page's result and dismiss the dialog; the close button
        // on the next dialog must cancel instead.
        dialog.findViewById(R.id.lion_dlg_sure).performClick();
        assertTrue(confirmed[0]);
        assertFalse(dialog.isShowing());

        JsResult cancel = new JsResult(result -> { });
        shadowOf(web).getWebChromeClient().onJsConfirm(web, "", "确定领取吗？", cancel);
        page.dialog.findViewById(R.id.lion_dlg_close).performClick();
        assertTrue(shadowOf(cancel).wasCancelled());

        shadowOf(web).getWebChromeClient().onJsAlert(web, "", "领取成功", new JsResult(result -> { }));
        assertTrue(page.dialog.isShowing());

        // Back goes through the page history first, then leaves.
        shadowOf(web).setCanGoBack(true);
        host.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(host.isFinishing());
        shadowOf(web).setCanGoBack(false);
        host.onBackPressed();
        assertTrue(host.isFinishing());
    }
}
