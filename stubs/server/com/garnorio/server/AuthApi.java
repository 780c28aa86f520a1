// Part of the platform server stand-in: real-name verification, play time, heartbeats and session refresh.
// Play time is kept per user and day: it runs while the game reports (game time calls and
// heartbeats; a gap of more than MAX_GAP_MS counts as away), and stops at "offline". A user who is
// neither verified nor an adult is limited to dailyLimitSeconds a day and must verify to play on.
package com.garnorio.server;

import com.garnorio.server.PlatformServer.ApiException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

public class AuthApi {
    private static final long MAX_GAP_MS = 5 * 60 * 1000L;
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECKS = "10X98765432";
    private static final Map<PlatformServer, AuthApi> APIS = new WeakHashMap<PlatformServer, AuthApi>();

    /** One user's play time today. */
    static class Play {
        String day;
        long usedMs;
        long lastSeen;
    }

    /** Daily play limit of a limited user, in seconds. */
    public volatile int dailyLimitSeconds = 90 * 60;
    /** Heartbeats received (uid, action, time), oldest first. */
    public final List<Map<String, Object>> heartbeats = new ArrayList<Map<String, Object>>();
    private final Map<String, Play> plays = new HashMap<String, Play>();

    public static synchronized AuthApi of(PlatformServer server) {
        return APIS.get(server);
    }

    public static void register(final PlatformServer server) {
        final AuthApi api = new AuthApi();
        synchronized (AuthApi.class) {
            APIS.put(server, api);
        }
        final Store store = server.store;
        server.route("auth/real_name", call -> {
            Store.User user = call.requireUser();
            String name = call.require("real_name", "请输入真实姓名");
            String id = call.require("id_number", "请输入身份证号码").toUpperCase(Locale.ROOT);
            if (!name.matches("[\\u4e00-\\u9fa5·]{2,20}")) {
                throw new ApiException(1401, "姓名格式错误");
            }
            Calendar birth = birthOf(id);
            if (birth == null) {
                throw new ApiException(1402, "身份证号码无效");
            }
            Calendar adultDay = (Calendar) birth.clone();
            adultDay.add(Calendar.YEAR, 18);
            user.realName = name;
            user.idNumber = id;
            user.authStatus = 2;
            user.adult = !adultDay.after(Calendar.getInstance());
            return user.toJson();
        });
        server.route("auth/user_config", call -> {
            Store.User user = call.requireUser();
            Map<String, Object> config = new LinkedHashMap<String, Object>();
            config.put("antiAddiction", limited(user));
            config.put("dailyLimit", api.dailyLimitSeconds);
            return config;
        });
        server.route("auth/game_time", call -> {
            Store.User user = call.requireUser();
            Play play = api.touch(user.uid);
            long limitMs = api.dailyLimitSeconds * 1000L;
            int action = call.getInt("action", 0);
            if (action == 1) {
                // The client counted down too: the larger use counts.
                long clientUsed = limitMs - call.getInt("surplus_time", api.dailyLimitSeconds) * 1000L;
                play.usedMs = Math.max(play.usedMs, clientUsed);
            } else if (action == 2) {
                play.usedMs = Math.max(play.usedMs, limitMs);
            }
            return api.gameTime(user, play);
        });
        server.route("auth/heartbeat", call -> {
            Store.User user = call.requireUser();
            String action = call.get("action");
            Play play = api.touch(user.uid);
            if ("offline".equals(action)) {
                play.lastSeen = 0;
            }
            Map<String, Object> beat = new LinkedHashMap<String, Object>();
            beat.put("uid", user.uid);
            beat.put("action", action);
            beat.put("time", System.currentTimeMillis());
            api.heartbeats.add(beat);
            return null;
        });
        server.route("user/refresh_token", call -> store.login(call.requireUser()).toJson());
    }

    /** Neither verified nor an adult: play time is limited. */
    static boolean limited(Store.User user) {
        return !(user.authStatus == 2 || user.adult);
    }

    /** Counts the time since the user was last seen (today, gaps capped) and marks now. */
    private Play touch(String uid) {
        long now = System.currentTimeMillis();
        String today = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date(now));
        Play play = plays.get(uid);
        if (play == null) {
            play = new Play();
            plays.put(uid, play);
        }
        if (!today.equals(play.day)) {
            play.day = today;
            play.usedMs = 0;
            play.lastSeen = 0;
        }
        if (play.lastSeen > 0) {
            play.usedMs += Math.min(now - play.lastSeen, MAX_GAP_MS);
        }
        play.lastSeen = now;
        return play;
    }

    private Map<String, Object> gameTime(Store.User user, Play play) {
        boolean limited = limited(user);
        int surplus = (int) Math.max(0, (dailyLimitSeconds * 1000L - play.usedMs) / 1000);
        Map<String, Object> bean = new LinkedHashMap<String, Object>();
        bean.put("surplusTime", limited ? surplus : 0);
        bean.put("timeState", !limited ? 0 : surplus > 0 ? 1 : 2);
        bean.put("mustAuth", limited);
        bean.put("popupType", limited ? 1 : 0);
        bean.put("dailyPopup", false);
        bean.put("msg", !limited ? "" : surplus > 0 ? "您当前为未实名用户，每日游戏时长受限，完成实名认证后可继续游戏。"
                : "您今日的游戏时间已用完，请完成实名认证后继续游戏。");
        return bean;
    }

    /** The birth date of a valid 18-digit ID number (check digit, real date, not in the future), else null. */
    static Calendar birthOf(String id) {
        if (!id.matches("\\d{17}[0-9X]")) {
            return null;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        if (ID_CHECKS.charAt(sum % 11) != id.charAt(17)) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        format.setLenient(false);
        try {
            Date date = format.parse(id.substring(6, 14));
            if (date.after(new Date())) {
                return null;
            }
            Calendar birth = Calendar.getInstance();
            birth.setTime(date);
            return birth;
        } catch (ParseException e) {
            return null;
        }
    }
}
