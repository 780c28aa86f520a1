/*
 * Reads the order from intent extras and shows its amount less any coupon discount. Each channel
 * button asks the server for payment info through PayOrderRequest with the current coupon code.
 * The reply goes to that channel: the Alipay starter, the QQ pay manager, or a WeChat web page in
 * the generic host. The coupon row opens GameCouponActivity, whose result comes back in
 * onActivityResult and updates couponCode and discount. onCreate registers this screen as
 * PayResultHelper's cashier, and results from all channels are reported there.
 */
package com.garnorio.ccpay.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.app.base.BaseTitleFragmentActivity;
import com.garnorio.ccpay.app.user.GameCouponActivity;
import com.garnorio.ccpay.bean.OrderBean;
import com.garnorio.ccpay.bean.PayInfoBean;
import com.garnorio.ccpay.helper.PayResultHelper;
import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;
import com.garnorio.ccpay.network.request.pay.PayOrderRequest;
import com.garnorio.ccpay.pay.AlipayPayStarter;
import com.garnorio.ccpay.pay.QqPayManager;
import com.garnorio.ccpay.pay.WeChatInstallChecker;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.ui.WxPayResultListener;
import com.garnorio.ccpay.ui.WxPayWebFragment;
import com.garnorio.ccpay.util.ToastUtil;

/**
 * The cashier: the order's product and amount, a coupon row (opens the coupon picker) and one
 * button per pay channel. The channel's result reaches PayResultHelper, which closes this screen;
 * backing out cancels the payment (203).
 */
public class PayActivity extends Activity implements View.OnClickListener {
    /**
     * The intent keys below are written only by start() and read back in onCreate.
     */
    private static final String EXTRA_ORDER_NO = "order_no";
    private static final String EXTRA_PRODUCT = "product_name";
    private static final String EXTRA_MONEY = "money";
    private static final String EXTRA_GAME_ID = "game_id";

    private String orderNo;
    private String gameId;
    private double money;
    /**
     * "" means no coupon; it is sent as-is to both PayOrderRequest and GameCouponActivity.
     */
    private String couponCode = "";
    /**
     * Stays 0 while no coupon is chosen, so the amount shown equals money.
     */
    private double discount;
    private TextView amountView;
    private TextView couponView;

    public static void start(Context context, OrderBean order) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(EXTRA_ORDER_NO, order.orderNo);
        intent.putExtra(EXTRA_PRODUCT, order.productName);
        intent.putExtra(EXTRA_MONEY, order.money);
        intent.putExtra(EXTRA_GAME_ID, order.appId);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lion_activity_pay);
        orderNo = getIntent().getStringExtra(EXTRA_ORDER_NO);
        gameId = getIntent().getStringExtra(EXTRA_GAME_ID);
        // A missing extra gives 0.
        money = getIntent().getDoubleExtra(EXTRA_MONEY, 0);
        ((TextView) findViewById(R.id.lion_pay_product)).setText(
                getString(R.string.lion_pay_product, getIntent().getStringExtra(EXTRA_PRODUCT)));
        amountView = findViewById(R.id.lion_pay_amount);
        couponView = findViewById(R.id.lion_pay_coupon);
        couponView.setOnClickListener(this);
        findViewById(R.id.lion_pay_alipay).setOnClickListener(this);
        findViewById(R.id.lion_pay_qq).setOnClickListener(this);
        findViewById(R.id.lion_pay_wx).setOnClickListener(this);
        // Registered before any payment can start, so PayResultHelper already holds this screen
        // when a result arrives.
        PayResultHelper.getInstance().setCashier(this);
        showAmount();
    }

    private void showAmount() {
        // Shows money minus discount; money 30 with discount 5 shows 25 in the resource's format.
        amountView.setText(getString(R.string.lion_pay_amount, money - discount));
        couponView.setText(couponCode.isEmpty() ? getString(R.string.lion_pay_coupon_none)
                : getString(R.string.lion_pay_coupon_used, discount));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lion_pay_coupon) {
            // Passes the full order amount, not the discounted one, together with the current code
            // so the picker can mark it.
            GameCouponActivity.startForResult(this, gameId, couponCode, money);
        } else if (id == R.id.lion_pay_alipay) {
            pay("alipay");
        } else if (id == R.id.lion_pay_qq) {
            // QQ and WeChat are requested only when QqPayManager or WeChatInstallChecker reports
            // support; otherwise this method does nothing for the tap.
            if (QqPayManager.getInstance().isQqSupported(this)) {
                pay("qq");
            }
        } else if (id == R.id.lion_pay_wx) {
            if (WeChatInstallChecker.getInstance().isWeChatInstalled(this)) {
                pay("wx");
            }
        }
    }

    private void pay(final String channel) {
        new PayOrderRequest(this, orderNo, channel, couponCode, new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                // The reply can arrive after the screen has started finishing; the channel is not
                // started then.
                if (!isFinishing()) {
                    // The PayInfoBean is carried as the second value of the ResultPair.
                    startChannel(channel, (PayInfoBean) ((ResultPair) result).second);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtil.showToast(PayActivity.this, message);
            }
        }).postRequest();
    }

    private void startChannel(String channel, PayInfoBean info) {
        if ("alipay".equals(channel)) {
            new AlipayPayStarter().startPay(this, info.orderInfo);
        } else if ("qq".equals(channel)) {
            if (!QqPayManager.getInstance().pay(this, info.appId, info.serialNumber, info.pubAcc, info.pubAccHint,
                    info.nonce, info.timeStamp, info.tokenId, info.bargainorId, info.sig, info.sigType)) {
                // When QqPayManager.pay returns false, code 201 is reported to PayResultHelper so
                // the attempt still produces a result.
                PayResultHelper.getInstance().onPayResult(201);
            }
        } else {
            // Final so the listener can reach the page; page.activity is null-checked before the
            // WeChat host is finished, and the code is then passed to PayResultHelper.
            final WxPayWebFragment page = new WxPayWebFragment();
            page.setUrl(info.payUrl);
            page.setPayListener(new WxPayResultListener() {
                @Override
                public void onPayResult(int code) {
                    if (page.activity != null) {
                        page.activity.finish();
                    }
                    PayResultHelper.getInstance().onPayResult(code);
                }
            });
            BaseTitleFragmentActivity.start(this, getString(R.string.lion_pay_wx), page);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the coupon picker that carries data counts; a cancelled picker
        // keeps the previous choice.
        if (requestCode == GameCouponActivity.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            String code = data.getStringExtra("coupon_code");
            couponCode = code == null ? "" : code;
            // "order_price" carries the discount, not the price.
            discount = couponCode.isEmpty() ? 0 : data.getDoubleExtra("order_price", 0);
            // Redraws both texts; clearing the coupon sets discount back to 0, so the full amount
            // shows again.
            showAmount();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not close the screen itself; it only reports 203 to
        // PayResultHelper.
        PayResultHelper.getInstance().onPayResult(203);
    }
}
