// Part of the platform server stand-in: the state in memory (accounts, sessions, SMS codes).
package com.garnorio.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class Store {
    public static class User {
        public String uid;
        public String account;
        public String pwd;
        public String phone;
        public String token;
        public long createdAt = System.currentTimeMillis();
        /** 0 none, 1 verifying, 2 verified. */
        public int authStatus;
        public boolean adult;
        public String realName;
        public String idNumber;

        /** The user as the SDK reads it (SdkUser). */
        public Map<String, Object> toJson() {
            Map<String, Object> bean = new LinkedHashMap<String, Object>();
            bean.put("userAuthStatus", authStatus);
            bean.put("adult", adult);
            bean.put("overseas", false);
            Map<String, Object> json = new LinkedHashMap<String, Object>();
            json.put("uid", uid);
            json.put("userName", account);
            json.put("account", account);
            json.put("token", token);
            json.put("phone", phone == null ? "" : phone);
            json.put("birthday", birthday());
            json.put("bean", bean);
            return json;
        }

        private String birthday() {
            return idNumber != null && idNumber.length() == 18 ? idNumber.substring(6, 14) : "";
        }
    }

    public final List<User> users = new ArrayList<User>();
    public final Map<String, String> smsCodes = new HashMap<String, String>();
    private final Random random = new Random();
    private int nextUid = 10000;

    public User byToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User user : users) {
            if (token.equals(user.token)) {
                return user;
            }
        }
        return null;
    }

    public User byAccount(String account) {
        for (User user : users) {
            if (account.equals(user.account)) {
                return user;
            }
        }
        return null;
    }

    public User byPhone(String phone) {
        for (User user : users) {
            if (phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    public User addUser(String account, String pwd, String phone) {
        User user = new User();
        user.uid = String.valueOf(nextUid++);
        user.account = account;
        user.pwd = pwd;
        user.phone = phone;
        users.add(user);
        return user;
    }

    /** Starts a new session for the user. */
    public User login(User user) {
        user.token = UUID.randomUUID().toString();
        return user;
    }

    public String issueSmsCode(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(phone, code);
        return code;
    }

    /** Checks and uses up the phone's code. */
    public void checkSmsCode(String phone, String code) throws PlatformServer.ApiException {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            throw new PlatformServer.ApiException(1002, "验证码错误");
        }
        smsCodes.remove(phone);
    }
}
