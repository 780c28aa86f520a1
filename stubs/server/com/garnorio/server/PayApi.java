// Part of the platform server stand-in: orders, coupons and role data.
// An order is made by the game's pay call (or a wallet recharge) and can be looked up again while
// unpaid; paying it picks a channel and an optional coupon (unused, not past its date, order at
// least its minimum) and answers what that channel's SDK needs. A user
// without real-name verification may not pay more than UNVERIFIED_PAY_LIMIT in one order.
package com.garnorio.server;

import com.garnorio.server.PlatformServer.ApiException;
import com.garnorio.server.PlatformServer.Call;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class PayApi {
    public static final double UNVERIFIED_PAY_LIMIT = 100;
    private static final Map<PlatformServer, PayApi> APIS = new WeakHashMap<PlatformServer, PayApi>();

    /** Orders by order number. */
    public final Map<String, Map<String, Object>> orders = new LinkedHashMap<String, Map<String, Object>>();
    /** Role data received, newest last. */
    public final List<Map<String, Object>> roles = new ArrayList<Map<String, Object>>();
    private int nextOrder = 1;

    public static synchronized PayApi of(PlatformServer server) {
        return APIS.get(server);
    }

    public static void register(final PlatformServer server) {
        final PayApi api = new PayApi();
        synchronized (PayApi.class) {
            APIS.put(server, api);
        }
        server.route("pay/order/create", call -> {
            Store.User user = call.requireUser();
            double money = money(call.get("money"));
            Map<String, Object> order = new LinkedHashMap<String, Object>();
            order.put("orderNo", "P" + System.currentTimeMillis() + "-" + api.nextOrder++);
            order.put("cpOrderId", call.get("cp_order_id"));
            order.put("uid", user.uid);
            order.put("appId", call.get("app_id"));
            order.put("productId", call.get("product_id"));
            order.put("productName", call.get("product_name").isEmpty() ? "商品" : call.get("product_name"));
            order.put("money", money);
            order.put("roleId", call.get("role_id"));
            order.put("serverId", call.get("server_id"));
            order.put("state", 0);
            api.orders.put((String) order.get("orderNo"), order);
            Map<String, Object> answer = new LinkedHashMap<String, Object>(order);
            answer.put("needAuth", needsAuth(user, money));
            return answer;
        });
        server.route("pay/coupon/list", call -> {
            Store.User user = call.requireUser();
            long now = System.currentTimeMillis();
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> coupon : UserCenterApi.of(server).coupons(user, call.get("app_id"))) {
                if (usable(coupon, now)) {
                    list.add(coupon);
                }
            }
            return list;
        });
        server.route("pay/order/info", call -> api.unpaidOrder(call, call.requireUser()));
        server.route("pay/order/pay", call -> {
            Store.User user = call.requireUser();
            Map<String, Object> order = api.unpaidOrder(call, user);
            double money = ((Number) order.get("money")).doubleValue();
            if (needsAuth(user, money)) {
                throw new ApiException(1303, "请先完成实名认证");
            }
            double discount = 0;
            String couponCode = call.get("coupon_code");
            if (!couponCode.isEmpty()) {
                Map<String, Object> coupon = null;
                for (Map<String, Object> item : UserCenterApi.of(server).coupons(user, (String) order.get("appId"))) {
                    if (couponCode.equals(item.get("couponCode"))) {
                        coupon = item;
                    }
                }
                if (coupon == null || !usable(coupon, System.currentTimeMillis())) {
                    throw new ApiException(1304, "优惠券不可用");
                }
                String min = (String) coupon.get("minAmount");
                if (!min.isEmpty() && money < Double.parseDouble(min)) {
                    throw new ApiException(1305, "订单金额未达到优惠券使用门槛");
                }
                discount = Math.min(money, ((Number) coupon.get("amount")).doubleValue());
            }
            double payAmount = Math.round((money - discount) * 100) / 100.0;
            String channel = call.get("channel");
            order.put("channel", channel);
            order.put("couponCode", couponCode);
            order.put("payAmount", payAmount);
            Map<String, Object> answer = new LinkedHashMap<String, Object>();
            answer.put("orderNo", order.get("orderNo"));
            answer.put("channel", channel);
            answer.put("payAmount", payAmount);
            String orderNo = (String) order.get("orderNo");
            if ("alipay".equals(channel)) {
                answer.put("orderInfo", "app_id=" + order.get("appId") + "&out_trade_no=" + orderNo
                        + "&total_amount=" + String.format("%.2f", payAmount) + "&subject=" + order.get("productName"));
            } else if ("qq".equals(channel)) {
                long now = System.currentTimeMillis();
                answer.put("appId", "qq" + order.get("appId"));
                answer.put("serialNumber", orderNo);
                answer.put("pubAcc", "");
                answer.put("pubAccHint", "");
                answer.put("nonce", Long.toHexString(now));
                answer.put("timeStamp", now / 1000);
                answer.put("tokenId", "T" + orderNo);
                answer.put("bargainorId", "b" + order.get("appId"));
                answer.put("sig", Integer.toHexString((orderNo + now).hashCode()));
                answer.put("sigType", "HMAC-SHA1");
            } else if ("wx".equals(channel)) {
                answer.put("payUrl", server.getUrl() + "/pay/wx_h5?order_no=" + orderNo);
            } else {
                throw new ApiException(1306, "不支持的支付方式");
            }
            return answer;
        });
        server.route("pay/wx_h5", call -> {
            Map<String, Object> order = api.orders.get(call.get("order_no"));
            if (order == null) {
                throw new ApiException(1301, "订单不存在");
            }
            // The WeChat H5 pay page of the order; the user does not pay, so it reports 203 (cancelled).
            return new PlatformServer.Page("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>微信支付</title></head>"
                    + "<body><p>" + order.get("productName") + "  ¥" + order.get("money") + "</p><p>未支付</p>"
                    + "<script>window.onload = function () { weixinPayListener.onPayResult(203); };</script></body></html>");
        });
        server.route("role/submit", call -> {
            Store.User user = call.requireUser();
            Map<String, Object> role = new LinkedHashMap<String, Object>(call.params);
            role.remove("token");
            role.put("uid", user.uid);
            role.put("time", System.currentTimeMillis());
            api.roles.add(role);
            return null;
        });
    }

    /** The user's own order named by order_no, not yet paid. */
    private Map<String, Object> unpaidOrder(Call call, Store.User user) throws ApiException {
        Map<String, Object> order = orders.get(call.get("order_no"));
        if (order == null || !user.uid.equals(order.get("uid"))) {
            throw new ApiException(1301, "订单不存在");
        }
        if (((Number) order.get("state")).intValue() != 0) {
            throw new ApiException(1302, "订单已支付");
        }
        return order;
    }

    private static boolean needsAuth(Store.User user, double money) {
        return user.authStatus != 2 && money > UNVERIFIED_PAY_LIMIT;
    }

    private static boolean usable(Map<String, Object> coupon, long now) {
        return ((Number) coupon.get("state")).intValue() == 0 && ((Number) coupon.get("endTime")).longValue() > now
                && ((Number) coupon.get("startTime")).longValue() <= now;
    }

    private static double money(String value) throws ApiException {
        try {
            double money = Double.parseDouble(value.trim());
            if (money > 0) {
                return money;
            }
        } catch (NumberFormatException ignored) {
        }
        throw new ApiException(PlatformServer.BAD_REQUEST, "金额错误");
    }
}
