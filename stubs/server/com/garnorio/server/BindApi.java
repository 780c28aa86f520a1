// Part of the platform server stand-in: phone (SMS) login, password recovery and phone binding.
package com.garnorio.server;

import com.garnorio.server.PlatformServer.ApiException;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class BindApi {
    /** A phone bound longer ago than this may be moved to another account. */
    static final int REBIND_DAYS = 15;
    private static final long DAY = 24L * 3600 * 1000;

    public static void register(final PlatformServer server) {
        final Store store = server.store;
        // When each phone was bound; a phone bound at registration counts from the account's creation.
        final Map<String, Long> boundAt = new HashMap<String, Long>();

        server.route("user/sms_login", call -> {
            String credential = call.require("credential", "请输入手机号");
            if (call.getInt("type", 5) == 4) {
                return store.login(OneKeyApi.userForToken(store, credential)).toJson();
            }
            store.checkSmsCode(credential, call.get("code"));
            Store.User user = store.byPhone(credential);
            if (user == null) {
                user = store.addUser(credential, UUID.randomUUID().toString(), credential);
            }
            return store.login(user).toJson();
        });
        server.route("user/forgot_pwd", call -> {
            String phone = call.require("phone", "请输入手机号");
            peekSmsCode(store, phone, call.get("code"));
            Store.User user = store.byPhone(phone);
            if (user == null) {
                throw new ApiException(1006, "该手机号未绑定账号");
            }
            return user.account;
        });
        server.route("user/reset_pwd", call -> {
            String phone = call.require("phone", "请输入手机号");
            String pwd = call.require("pwd", "请输入新密码");
            Store.User user = store.byPhone(phone);
            if (user == null) {
                throw new ApiException(1006, "该手机号未绑定账号");
            }
            store.checkSmsCode(phone, call.get("code"));
            user.pwd = pwd;
            return null;
        });
        server.route("user/bind_phone", call -> {
            Store.User user = call.requireUser();
            String phone = call.require("phone", "请输入手机号");
            peekSmsCode(store, phone, call.get("code"));
            Store.User owner = store.byPhone(phone);
            if (owner != null && owner != user) {
                // The code stays valid, so the user can log into that account with it.
                long since = boundAt.containsKey(phone) ? boundAt.get(phone) : owner.createdAt;
                Map<String, Object> info = new LinkedHashMap<String, Object>();
                info.put("userId", owner.uid);
                info.put("userName", owner.account);
                info.put("phone", phone);
                info.put("recharged", hasPaidOrder(server, owner));
                info.put("days", (int) ((System.currentTimeMillis() - since) / DAY));
                throw new ApiException(1009, Json.write(info));
            }
            store.checkSmsCode(phone, call.get("code"));
            user.phone = phone;
            boundAt.put(phone, System.currentTimeMillis());
            return null;
        });
        server.route("user/update_phone", call -> {
            Store.User user = call.requireUser();
            Store.User owner = null;
            for (Store.User each : store.users) {
                if (each.uid.equals(call.get("userId"))) {
                    owner = each;
                }
            }
            if (owner == null || owner.phone == null || owner.phone.isEmpty()) {
                throw new ApiException(1007, "该账号未绑定手机号");
            }
            String phone = owner.phone;
            long since = boundAt.containsKey(phone) ? boundAt.get(phone) : owner.createdAt;
            if ((System.currentTimeMillis() - since) / DAY <= REBIND_DAYS) {
                throw new ApiException(1008, "该手机号绑定未满15天，无法换绑");
            }
            store.checkSmsCode(phone, call.get("code"));
            owner.phone = null;
            user.phone = phone;
            boundAt.put(phone, System.currentTimeMillis());
            return null;
        });
    }

    /** Whether the account has paid an order. */
    private static boolean hasPaidOrder(PlatformServer server, Store.User user) {
        PayApi pay = PayApi.of(server);
        if (pay != null) {
            for (Map<String, Object> order : pay.orders.values()) {
                if (user.uid.equals(order.get("uid")) && ((Number) order.get("state")).intValue() != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Checks the phone's code without using it up (the next step sends it again). */
    static void peekSmsCode(Store store, String phone, String code) throws ApiException {
        if (code == null || !code.equals(store.smsCodes.get(phone))) {
            throw new ApiException(1002, "验证码错误");
        }
    }
}
