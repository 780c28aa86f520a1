// Part of the platform server stand-in: accounts (registration, password login, SMS codes).
package com.garnorio.server;

import com.garnorio.server.PlatformServer.ApiException;

public class AccountApi {
    public static void register(final PlatformServer server) {
        final Store store = server.store;
        server.route("sms/send", call -> {
            String phone = call.require("phone", "请输入手机号");
            if (!phone.matches("1\\d{10}")) {
                throw new ApiException(1001, "手机号格式错误");
            }
            String code = store.issueSmsCode(phone);
            // In this stub the code is only printed to the server's standard output, so no text
            // message reaches the phone as an SMS service would send it.
            System.out.println("SMS code for " + phone + ": " + code);
            return null;
        });
        server.route("user/register", call -> {
            String account = call.require("account", "请输入账号");
            String pwd = call.require("pwd", "请输入密码");
            if (store.byAccount(account) != null) {
                throw new ApiException(1003, "账号已存在");
            }
            return store.login(store.addUser(account, pwd, null)).toJson();
        });
        server.route("user/phone_register", call -> {
            String phone = call.require("phone", "请输入手机号");
            String pwd = call.require("pwd", "请输入密码");
            if (store.byPhone(phone) != null) {
                throw new ApiException(1004, "该手机号已注册");
            }
            store.checkSmsCode(phone, call.get("code"));
            return store.login(store.addUser(phone, pwd, phone)).toJson();
        });
        server.route("user/login", call -> {
            String account = call.require("account", "请输入账号");
            Store.User user = store.byAccount(account);
            if (user == null) {
                user = store.byPhone(account);
            }
            if (user == null || !user.pwd.equals(call.get("pwd"))) {
                throw new ApiException(1005, "账号或密码错误");
            }
            return store.login(user).toJson();
        });
        // A one-time credential instead of the password: the session token saved on the device, or
        // the SMS code last sent to the account's phone (used up).
        server.route("user/account_login", call -> {
            String account = call.require("account", "请输入账号");
            String code = call.get("code");
            Store.User user = store.byAccount(account);
            if (user == null || code == null || code.isEmpty()) {
                throw new ApiException(1006, "登录已失效，请重新登录");
            }
            if (!code.equals(user.token)) {
                if (user.phone == null) {
                    throw new ApiException(1006, "登录已失效，请重新登录");
                }
                store.checkSmsCode(user.phone, code);
            }
            return store.login(user).toJson();
        });
    }
}
