// Part of the platform server stand-in: one-key login, market-app token login and one-tap account creation.
package com.garnorio.server;

import com.garnorio.server.PlatformServer.ApiException;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class OneKeyApi {
    /** Whether one-key login is offered to the app. */
    public static volatile boolean oneKeyEnabled = true;
    /** Whether one-tap account creation is open. */
    public static volatile boolean accountCreationOpen = true;

    public static void register(final PlatformServer server) {
        final Store store = server.store;
        final Random random = new Random();

        // The one-key status for this session: on or off, the session account's number with a
        // token to log it in again by one key, and the carrier's protocol.
        server.route("onekey/flash_status", call -> {
            Map<String, Object> info = new LinkedHashMap<String, Object>();
            info.put("status", oneKeyEnabled ? 1 : 0);
            Store.User user = call.user;
            boolean known = oneKeyEnabled && user != null && user.phone != null && !user.phone.isEmpty();
            info.put("phone", known ? user.phone : "");
            info.put("token", known ? tokenFor(user.phone) : "");
            info.put("phoneOperator", "中国移动");
            info.put("protocolName", "中国移动认证服务条款");
            info.put("protocolUrl", "https://example.com/onekey/contract.html");
            info.put("protocolDesc", "登录即同意");
            info.put("slogan", "认证服务由中国移动提供");
            return info;
        });
        // Logs the session's account in again.
        server.route("onekey/session_login", call -> store.login(call.requireUser()).toJson());
        // A new account with a generated name and password, logged in.
        server.route("onekey/create_account", call -> {
            if (!accountCreationOpen) {
                throw new ApiException(1012, "一键注册暂不可用，请手动注册");
            }
            String account;
            do {
                account = "cc" + (10000000 + random.nextInt(90000000));
            } while (store.byAccount(account) != null);
            String pwd = Long.toString(Math.abs(random.nextLong()), 36).substring(0, 8);
            Map<String, Object> json = store.login(store.addUser(account, pwd, null)).toJson();
            json.put("pwd", pwd);
            return json;
        });
    }

    /** A one-key token for the number, as the carrier would hand it out. */
    static String tokenFor(String phone) {
        String raw = phone + ":" + UUID.randomUUID();
        return Base64.getUrlEncoder().encodeToString(raw.getBytes(StandardCharsets.UTF_8));
    }

    /** The user of the number a one-key token stands for; a number new here gets an account. */
    static Store.User userForToken(Store store, String token) throws ApiException {
        String phone;
        try {
            phone = new String(Base64.getUrlDecoder().decode(token.trim()), StandardCharsets.UTF_8).split(":")[0];
        } catch (IllegalArgumentException e) {
            phone = "";
        }
        if (!oneKeyEnabled || !phone.matches("1\\d{10}")) {
            throw new ApiException(1010, "一键登录失败");
        }
        Store.User user = store.byPhone(phone);
        if (user == null) {
            user = store.addUser(phone, UUID.randomUUID().toString(), phone);
        }
        return user;
    }
}
