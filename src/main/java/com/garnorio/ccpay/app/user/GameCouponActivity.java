/*
 * Builds the coupon picker. createFragment makes one usable and one unusable coupon page and gives
 * both the intent's game id, current coupon code and order amount. It returns a CouponTabFragment
 * holding the two pages, which the base adds under the title bar.
 */
package com.garnorio.ccpay.app.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.garnorio.ccpay.app.base.BaseDlgLoadingFragmentActivity;
import com.garnorio.ccpay.coupon.AvailableCouponFragment;
import com.garnorio.ccpay.coupon.CouponTabFragment;
import com.garnorio.ccpay.coupon.UnusableCouponFragment;

/**
 * Coupon picker for an order (usable and unusable tabs), started for result: extras "game_id", "coupon_code" (the current
 * choice) and "order_amount"; the result carries "coupon_code" and "order_price" (the discount).
 */
public class GameCouponActivity extends BaseDlgLoadingFragmentActivity {
    public static final int REQUEST_CODE = 1533;

    /**
     * Writes the same three extras that createFragment reads back.
     */
    public static void startForResult(Activity activity, String gameId, String couponCode, double orderAmount) {
        Intent intent = new Intent(activity, GameCouponActivity.class);
        intent.putExtra("game_id", gameId);
        intent.putExtra("coupon_code", couponCode);
        intent.putExtra("order_amount", orderAmount);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate because the base reads the title there.
        getIntent().putExtra(EXTRA_TITLE, "选择优惠券");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragment() {
        Intent intent = getIntent();
        String code = intent.getStringExtra("coupon_code");
        // UnusableCouponFragment fits in this array, so the loop configures both pages the same
        // way; it is cast back for setPages.
        AvailableCouponFragment[] pages = {new AvailableCouponFragment(), new UnusableCouponFragment()};
        for (AvailableCouponFragment fragment : pages) {
            fragment.setGameId(intent.getStringExtra("game_id"));
            // A missing code becomes "", so the pages are never given null.
            fragment.setSelectedCouponCode(code == null ? "" : code);
            // A missing amount defaults to 0.
            fragment.setOrderAmount(intent.getDoubleExtra("order_amount", 0));
        }
        CouponTabFragment tabs = new CouponTabFragment();
        tabs.setPages(pages[0], (UnusableCouponFragment) pages[1]);
        return tabs;
    }
}
