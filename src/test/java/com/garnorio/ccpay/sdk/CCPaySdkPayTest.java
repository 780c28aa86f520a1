/*
 * Runs the payment flows from the game bridge's pay call through PayActivity (the cashier) against
 * TestServer. The flows are order display, coupon picking, server-side coupon checks, Alipay, QQ
 * wallet and WeChat answers, logged-out and malformed orders, role data, real-name gating of large
 * orders, wallet recharge, and cancelled orders offered again at the next login. Started
 * activities are read from Robolectric shadows and built by hand, and results go back through
 * receiveResult. PayTask and IOpenApi carry a static userPays switch that @After turns off again.
 * The game's callbacks are checked as text in session.heard().
 */
package com.garnorio.ccpay.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.garnorio.ccpay.TestServer;
import com.garnorio.ccpay.app.PayActivity;
import com.garnorio.ccpay.app.base.BaseDlgLoadingFragmentActivity;
import com.garnorio.ccpay.app.base.BaseTitleFragmentActivity;
import com.garnorio.ccpay.app.user.GameCouponActivity;
import com.garnorio.ccpay.app.user.MyWalletRechargeCCActivity;
import com.garnorio.ccpay.app.user.UserAuthActivity;
import com.garnorio.ccpay.coupon.AvailableCouponFragment;
import com.garnorio.ccpay.coupon.CouponTabFragment;
import com.garnorio.ccpay.dialog.CommonDialog;
import com.garnorio.ccpay.js.WxPayJs;
import com.garnorio.server.PayApi;
import com.garnorio.server.UserCenterApi;
import com.tencent.mobileqq.openpay.api.IOpenApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CCPaySdkPayTest {
    /**
     * ROLE is a JSON fragment rather than an object, so it can be spliced into PAY.
     * payWithoutPlayUserInfo uses an order that leaves it out.
     */
    private static final String ROLE = "\"playUserInfo\":{\"roleId\":\"r1\",\"roleName\":\"勇者\",\"serverId\":3,\"serverName\":\"三区\",\"roleLevel\":12}";
    /**
     * An order of 20 with role info, which the cashier shows as ¥20.00.
     */
    private static final String PAY = "{\"orderId\":\"cp-1\",\"productName\":\"钻石\",\"currentMoney\":\"20\"," + ROLE + "}";

    private GameSession session;

    @After
    public void stop() {
        // These switches are static and outlive a single test, so they are reset to the unpaid
        // default.
        PayTask.userPays = false;
        IOpenApi.userPays = false;
        session.stop();
    }

    private PayActivity openCashier(String payJson) {
        // pay starts the cashier asynchronously, so the test waits for a started activity before
        // taking it.
        session.bridge().pay(payJson);
        TestServer.await(() -> shadowOf(session.game).peekNextStartedActivity() != null);
        Intent intent = shadowOf(session.game).getNextStartedActivity();
        // The started intent must target PayActivity. Building from it gives the cashier the
        // order's extras.
        assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PayActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void cashierShowsTheOrderAndAUsableCouponLowersTheAmount() {
        session = new GameSession().login();
        PayActivity cashier = openCashier(PAY);
        assertEquals("商品：钻石", text(cashier, R.id.lion_pay_product));
        assertEquals("应付金额：¥20.00", text(cashier, R.id.lion_pay_amount));

        // The coupon button starts GameCouponActivity for result. pick keeps the intent so it can
        // be answered later.
        cashier.findViewById(R.id.lion_pay_coupon).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(cashier).getNextStartedActivityForResult();
        GameCouponActivity picker = Robolectric.buildActivity(GameCouponActivity.class, pick.intent).setup().get();
        CouponTabFragment tabs = (CouponTabFragment) picker.getFragment();
        AvailableCouponFragment usable = (AvailableCouponFragment) tabs.getCurrentPage();
        TestServer.await(() -> usable.getDataCount() > 0);
        assertEquals(1, usable.getDataCount()); // 5 off from 10; 10 off from 50 is not usable for 20

        picker.findViewById(R.id.lion_coupon_tab_unusable).performClick();
        AvailableCouponFragment unusable = (AvailableCouponFragment) tabs.getCurrentPage();
        TestServer.await(() -> unusable.getDataCount() > 0);
        ListView refused = unusable.getView().findViewById(R.id.lion_layout_listview);
        // Clicking a coupon on the unusable tab only raises the threshold toast.
        refused.performItemClick(refused, 0, 0);
        assertEquals("订单金额未达到该代金券的使用门槛", ShadowToast.getTextOfLatestToast());

        picker.findViewById(R.id.lion_coupon_tab_usable).performClick();
        ListView list = usable.getView().findViewById(R.id.lion_layout_listview);
        list.performItemClick(list, 0, 0);
        usable.getView().findViewById(R.id.lion_activity_available_coupon_use_sure).performClick();
        // Passing the picker's result back recalculates the amount: 20 minus the 5 discount gives
        // ¥15.00.
        shadowOf(cashier).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("应付金额：¥15.00", text(cashier, R.id.lion_pay_amount));

        // Opened again, the chosen coupon is preselected; sure without a click keeps its discount.
        cashier.findViewById(R.id.lion_pay_coupon).performClick();
        ShadowActivity.IntentForResult again = shadowOf(cashier).getNextStartedActivityForResult();
        GameCouponActivity repick = Robolectric.buildActivity(GameCouponActivity.class, again.intent).setup().get();
        AvailableCouponFragment chosen = (AvailableCouponFragment) ((CouponTabFragment) repick.getFragment()).getCurrentPage();
        TestServer.await(() -> chosen.getDataCount() > 0);
        chosen.getView().findViewById(R.id.lion_activity_available_coupon_use_sure).performClick();
        shadowOf(cashier).receiveResult(again.intent, shadowOf(repick).getResultCode(), shadowOf(repick).getResultIntent());
        assertEquals("应付金额：¥15.00", text(cashier, R.id.lion_pay_amount));
    }

    @Test
    public void theServerRefusesACouponAboveTheOrder() {
        session = new GameSession().login();
        PayActivity cashier = openCashier(PAY);
        // Picks the coupon with minAmount "50" from the coupons the server holds for this account
        // under "1001".
        Map<String, Object> tenOffFifty = null;
        for (Map<String, Object> coupon : UserCenterApi.of(TestServer.get()).coupons(
                TestServer.get().store.byAccount(session.user.account), "1001")) {
            if ("50".equals(coupon.get("minAmount"))) {
                tenOffFifty = coupon;
            }
        }
        // Builds the picker result by hand with that coupon and an order_price of 10.0. The
        // refusal must therefore come from the server when Alipay is clicked.
        Intent chosen = new Intent().putExtra("coupon_code", (String) tenOffFifty.get("couponCode")).putExtra("order_price", 10.0);
        cashier.findViewById(R.id.lion_pay_coupon).performClick();
        shadowOf(cashier).receiveResult(shadowOf(cashier).getNextStartedActivityForResult().intent, Activity.RESULT_OK, chosen);
        cashier.findViewById(R.id.lion_pay_alipay).performClick();
        TestServer.await(() -> "订单金额未达到优惠券使用门槛".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The refusal keeps the cashier open.
        assertFalse(cashier.isFinishing());
    }

    @Test
    public void alipayUnpaidGives33AndPaidGives10() {
        session = new GameSession().login();
        // With userPays off, Alipay reports 33 to the game. With it on, the game gets 10 and the
        // cashier finishes.
        openCashier(PAY).findViewById(R.id.lion_pay_alipay).performClick();
        TestServer.await(() -> session.heard().contains("onYFYResult(33,"));

        PayTask.userPays = true;
        PayActivity cashier = openCashier(PAY);
        cashier.findViewById(R.id.lion_pay_alipay).performClick();
        TestServer.await(() -> session.heard().contains("onYFYResult(10,"));
        assertTrue(cashier.isFinishing());
    }

    @Test
    public void qqWalletAnswersThroughTheGameActivity() {
        session = new GameSession().login();
        PayActivity cashier = openCashier(PAY);
        cashier.findViewById(R.id.lion_pay_qq).performClick();
        TestServer.await(() -> shadowOf(cashier).peekNextStartedActivity() != null);
        Intent answer = shadowOf(cashier).getNextStartedActivity();
        // QQ wallet answers with an intent whose scheme starts with "qqPay". Delivering it to the
        // game activity through newIntent gives the callback at once, with no await.
        assertTrue(answer.getData().getScheme().startsWith("qqPay"));
        session.controller.newIntent(answer);
        assertTrue(session.heard().contains("onYFYResult(33,"));
    }

    @Test
    public void weChatNeedsTheAppThenThePageReports() {
        session = new GameSession().login();
        PayActivity cashier = openCashier(PAY);
        cashier.findViewById(R.id.lion_pay_wx).performClick();
        // The first click, with no "com.tencent.mm" package installed, gives the not-installed
        // toast.
        assertEquals("未安装微信~", ShadowToast.getTextOfLatestToast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(cashier.getPackageManager()).installPackage(weChat);
        cashier.findViewById(R.id.lion_pay_wx).performClick();
        TestServer.await(() -> shadowOf(cashier).peekNextStartedActivity() != null);
        // The started intent is built as BaseDlgLoadingFragmentActivity and held as its supertype
        // BaseTitleFragmentActivity. It hosts the WebView that must load pay/wx_h5?order_no=.
        BaseTitleFragmentActivity host = Robolectric.buildActivity(
                BaseDlgLoadingFragmentActivity.class, shadowOf(cashier).getNextStartedActivity()).setup().get();
        WebView page = host.findViewById(R.id.lion_layout_webview);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("pay/wx_h5?order_no="));
        ((WxPayJs) shadowOf(page).getJavascriptInterface("weixinPayListener")).onPayResult(203);
        TestServer.await(() -> session.heard().contains("onYFYResult(33,"));
    }

    @Test
    public void loggedOutPayAsksToLogIn() {
        session = new GameSession();
        session.bridge().pay(PAY);
        // Without a login, pay only toasts, and no activity is started.
        assertTrue(ShadowToast.showedToast("请登录后操作~"));
        assertNull(shadowOf(session.game).getNextStartedActivity());
    }

    @Test
    public void payWithoutPlayUserInfoTellsTheGameItFailed() {
        session = new GameSession().login();
        session.bridge().pay("{\"orderId\":\"cp-2\",\"productName\":\"钻石\",\"currentMoney\":\"20\"}");
        TestServer.await(() -> true);
        assertNull(shadowOf(session.game).getNextStartedActivity());
        assertTrue(session.heard().contains("onYFYResult(11,"));
    }

    @Test
    public void roleDataReachesTheServer() {
        session = new GameSession().login();
        // Submits role data of dataType 3. The server stores it under snake_case keys such as
        // role_name and role_level.
        session.bridge().submitExtraData("{\"dataType\":3,\"roleID\":\"r9\",\"roleName\":\"法师\",\"roleLevel\":\"30\",\"serverID\":2,\"serverName\":\"二区\"}");
        PayApi pay = PayApi.of(TestServer.get());
        // Waits until the last stored role belongs to this uid, then reads that entry.
        TestServer.await(() -> !pay.roles.isEmpty() && session.user.uid.equals(pay.roles.get(pay.roles.size() - 1).get("uid")));
        Map<String, Object> role = pay.roles.get(pay.roles.size() - 1);
        assertEquals("法师", role.get("role_name"));
        assertEquals("30", role.get("role_level"));
    }

    @Test
    public void anOrderAboveTheUnverifiedLimitWaitsForRealNameThenOpensTheCashier() {
        session = new GameSession().login();
        // Raising the amount to 200 sends the unverified user to the real-name screen (request
        // 1296) before any cashier.
        session.bridge().pay(PAY.replace("\"20\"", "\"200\""));
        TestServer.await(() -> shadowOf(session.game).peekNextStartedActivity() != null);
        ShadowActivity.IntentForResult auth = shadowOf(session.game).getNextStartedActivityForResult();
        assertEquals(1296, auth.requestCode);
        UserAuthActivity screen = Robolectric.buildActivity(UserAuthActivity.class, auth.intent).setup().get();
        ((EditText) screen.findViewById(R.id.lion_auth_name)).setText("王五");
        ((EditText) screen.findViewById(R.id.lion_auth_id_number)).setText("110105199001011232");
        screen.findViewById(R.id.lion_auth_submit).performClick();
        TestServer.await(screen::isFinishing);
        // After verification, answering RESULT_OK lets the held order continue to the cashier with
        // its money of 200.0 unchanged.
        shadowOf(session.game).receiveResult(auth.intent, Activity.RESULT_OK, null);
        Intent cashier = shadowOf(session.game).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals(200.0, cashier.getDoubleExtra("money", 0), 0);
    }

    @Test
    public void walletRechargePaysThroughTheCashier() {
        session = new GameSession().login();
        MyWalletRechargeCCActivity recharge = Robolectric.buildActivity(MyWalletRechargeCCActivity.class).setup().get();
        ((EditText) recharge.findViewById(R.id.lion_recharge_amount)).setText("30");
        // A recharge of 30 reaches the cashier as product "钱包充值". Pressing back cancels it with a
        // toast.
        recharge.findViewById(R.id.lion_recharge_sure).performClick();
        TestServer.await(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        PayActivity cashier = Robolectric.buildActivity(PayActivity.class, shadowOf(recharge).getNextStartedActivity()).setup().get();
        assertEquals("商品：钱包充值", text(cashier, R.id.lion_pay_product));
        cashier.onBackPressed();
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());

        // The cancelled recharge is offered again at login with its amount. Sure opens the
        // recharge screen rather than the cashier.
        offeredAgainAtTheNextLogin("您有一笔钱包充值（¥30.00）尚未完成，是否重新充值？").findViewById(R.id.lion_dlg_sure).performClick();
        assertEquals(MyWalletRechargeCCActivity.class.getName(),
                shadowOf(session.game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCancelledOrderIsOfferedAgainAtTheNextLogin() {
        session = new GameSession().login();
        openCashier(PAY).onBackPressed();
        // The cancelled game order is offered again with its product and amount. Sure reopens
        // PayActivity with money 20.0.
        offeredAgainAtTheNextLogin("您有一笔订单（钻石 ¥20.00）尚未完成支付，是否继续支付？").findViewById(R.id.lion_dlg_sure).performClick();
        Intent cashier = shadowOf(session.game).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals(20.0, cashier.getDoubleExtra("money", 0), 0);
    }

    /** Logs the user out and in again; the dialog that then offers the cancelled order, with its text. */
    private Dialog offeredAgainAtTheNextLogin(String text) {
        // Logs out and back in as the same user. The offer appears asynchronously, so the helper
        // waits for a shown CommonDialog before checking its content text.
        SDK.getInstance().logout(session.game);
        SDK.getInstance().login(session.user);
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals(text, ((TextView) offer.findViewById(R.id.lion_dlg_content)).getText().toString());
        return offer;
    }
}
