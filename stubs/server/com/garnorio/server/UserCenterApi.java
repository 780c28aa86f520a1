// Part of the platform server stand-in: user-centre data (gifts, rebates, messages, help, feedback, coupons).
// Each game's (app_id's) platform content is made the first time the game is asked for; the user's
// data (gift codes taken, messages, rebate applications, feedback, coupons) is kept per user and game.
package com.garnorio.server;

import com.garnorio.server.PlatformServer.ApiException;
import com.garnorio.server.PlatformServer.Call;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public class UserCenterApi {
    private static final long DAY = 24L * 3600 * 1000;
    private static final Map<PlatformServer, UserCenterApi> APIS = new WeakHashMap<PlatformServer, UserCenterApi>();

    /** A game's content: gifts (with their unused codes), help items, system notices, rebate info. */
    static class Game {
        final String appId;
        final List<Map<String, Object>> gifts = new ArrayList<Map<String, Object>>();
        final Map<String, LinkedList<String>> codes = new HashMap<String, LinkedList<String>>();
        final List<Map<String, Object>> help = new ArrayList<Map<String, Object>>();
        final List<Map<String, Object>> notices = new ArrayList<Map<String, Object>>();
        final Map<String, Object> rebate;

        Game(String appId) {
            this.appId = appId;
            long now = System.currentTimeMillis();
            String[][] gifts = {
                    {"新手礼包", "金币x1000，体力x50", "5"},
                    {"每日礼包", "钻石x20，经验药水x2", "3"},
                    {"限量礼包", "稀有坐骑x1", "1"}};
            for (int i = 0; i < gifts.length; i++) {
                String giftId = appId + "-" + (i + 1);
                LinkedList<String> pool = new LinkedList<String>();
                int count = Integer.parseInt(gifts[i][2]);
                for (int n = 0; n < count; n++) {
                    pool.add(("G" + giftId + "-" + UUID.randomUUID().toString().substring(0, 8)).toUpperCase());
                }
                codes.put(giftId, pool);
                this.gifts.add(map("giftId", giftId, "title", gifts[i][0], "icon", "", "content", gifts[i][1],
                        "useMethod", "进入游戏后在设置-兑换码中输入兑换码领取", "startTime", now - DAY,
                        "endTime", now + 30 * DAY, "total", count));
            }
            String[][] faq = {
                    {"如何修改密码？", "在用户中心-账号安全中修改密码。"},
                    {"充值未到账怎么办？", "请稍等几分钟，仍未到账请联系客服。"},
                    {"礼包码如何使用？", "在游戏设置-兑换码中输入礼包码。"},
                    {"如何绑定手机？", "在用户中心-绑定手机中按提示操作。"},
                    {"什么是返利？", "活动期间充值可按规则申请返利。"}};
            for (String[] item : faq) {
                help.add(map("title", item[0], "content", item[1]));
            }
            for (int i = 1; i <= 13; i++) {
                notices.add(0, map("msgId", "n" + i, "title", "系统公告" + i, "content", "第" + i + "期版本更新说明",
                        "time", now - (14 - i) * DAY));
            }
            List<Map<String, Object>> beta = new ArrayList<Map<String, Object>>();
            beta.add(map("name", "充值", "time", "当日", "selected", true));
            beta.add(map("name", "申请", "time", "次日", "selected", false));
            beta.add(map("name", "发放", "time", "3个工作日内", "selected", false));
            rebate = map("openState", 1, "noticeText", "充值后次日起可申请返利，规则详见 https://www.example.com/rebate# 。",
                    "crackEnabled", false, "crackState", 0, "betaList", beta, "gameId", parseId(appId),
                    "gameName", "示例游戏", "gameKey", "game" + appId);
        }
    }

    /** One user's data in one game. */
    static class Player {
        final List<Map<String, Object>> records = new ArrayList<Map<String, Object>>();
        final List<Map<String, Object>> messages = new ArrayList<Map<String, Object>>();
        final List<Map<String, Object>> coupons = new ArrayList<Map<String, Object>>();
        final List<Map<String, Object>> applications = new ArrayList<Map<String, Object>>();
    }

    private final Map<String, Game> games = new HashMap<String, Game>();
    private final Map<String, Player> players = new HashMap<String, Player>();
    /** Feedback received, newest last. */
    public final List<Map<String, Object>> feedback = new ArrayList<Map<String, Object>>();

    public static synchronized UserCenterApi of(PlatformServer server) {
        return APIS.get(server);
    }

    public static void register(final PlatformServer server) {
        final UserCenterApi api = new UserCenterApi();
        synchronized (UserCenterApi.class) {
            APIS.put(server, api);
        }
        server.route("gift/list", call -> {
            Game game = api.game(call);
            Player player = call.user == null ? null : api.player(call.user, game.appId);
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> gift : game.gifts) {
                list.add(api.giftFor(game, gift, player));
            }
            return page(list, call);
        });
        server.route("gift/detail", call -> {
            Game game = api.game(call);
            return api.giftFor(game, api.gift(game, call), call.user == null ? null : api.player(call.user, game.appId));
        });
        server.route("gift/receive", call -> {
            Store.User user = call.requireUser();
            Game game = api.game(call);
            Map<String, Object> gift = api.gift(game, call);
            Player player = api.player(user, game.appId);
            if (findGift(player.records, gift.get("giftId")) != null) {
                throw new ApiException(1202, "您已领取过该礼包");
            }
            LinkedList<String> pool = game.codes.get(gift.get("giftId"));
            if (pool.isEmpty()) {
                throw new ApiException(1201, "礼包已领完");
            }
            Map<String, Object> record = new LinkedHashMap<String, Object>(gift);
            record.put("code", pool.removeFirst());
            record.put("receiveTime", System.currentTimeMillis());
            player.records.add(0, record);
            api.sendMessage(user.uid, game.appId, "礼包领取成功", "您已领取" + gift.get("title") + "，兑换码：" + record.get("code"));
            return api.giftFor(game, gift, player);
        });
        server.route("gift/records", call -> page(api.player(call.requireUser(), api.game(call).appId).records, call));
        server.route("rebate/info", call -> api.game(call).rebate);
        server.route("user/account_info", call -> {
            Store.User user = call.requireUser();
            return map("account", user.account, "phone", user.phone == null ? "" : user.phone);
        });
        server.route("rebate/apply", call -> {
            Store.User user = call.requireUser();
            Game game = api.game(call);
            Map<String, Object> application = map("userName", call.get("user_name"),
                    "gameName", call.require("game_name", "请填写游戏名称"),
                    "roleName", call.require("role_name", "请填写角色名"),
                    "roleId", call.get("role_id"),
                    "serverName", call.require("server_name", "请填写区服"),
                    "ccAccount", call.require("cc_account", "请填写账号"),
                    "applyTime", call.require("apply_time", "请填写充值时间"),
                    "contact", call.require("contact", "请填写联系方式"));
            api.player(user, game.appId).applications.add(application);
            api.sendMessage(user.uid, game.appId, "返利申请已提交", "您在" + application.get("serverName") + "的返利申请已提交，请耐心等待审核。");
            return null;
        });
        server.route("msg/list", call -> page(api.player(call.requireUser(), api.game(call).appId).messages, call));
        server.route("msg/system", call -> page(api.game(call).notices, call));
        server.route("help/list", call -> api.game(call).help);
        server.route("help/feedback", call -> {
            String detail = call.require("detail", "请输入反馈内容");
            String type = call.get("contact_type");
            String contact = call.get("contact").trim();
            if (!type.isEmpty() && contact.isEmpty()) {
                throw new ApiException(1301, "请填写联系方式");
            }
            if ("phone".equals(type) && !contact.matches("1\\d{10}")) {
                throw new ApiException(1302, "手机号格式错误");
            }
            String uid = call.user == null ? "" : call.user.uid;
            api.feedback.add(map("uid", uid, "appId", api.game(call).appId, "detail", detail, "contactType", type,
                    "contact", contact, "time", System.currentTimeMillis()));
            return "反馈已提交，感谢您的支持";
        });
        server.route("coupon/unused", call -> page(api.coupons(call, false), call));
        server.route("coupon/overdue", call -> page(api.coupons(call, true), call));
    }

    Game game(Call call) {
        String appId = call.get("app_id");
        Game game = games.get(appId);
        if (game == null) {
            game = new Game(appId);
            games.put(appId, game);
        }
        return game;
    }

    private Map<String, Object> gift(Game game, Call call) throws ApiException {
        Map<String, Object> gift = findGift(game.gifts, call.get("gift_id"));
        if (gift == null) {
            throw new ApiException(1200, "礼包不存在");
        }
        return gift;
    }

    private static Map<String, Object> findGift(List<Map<String, Object>> list, Object giftId) {
        for (Map<String, Object> gift : list) {
            if (gift.get("giftId").equals(giftId)) {
                return gift;
            }
        }
        return null;
    }

    /** The gift as the user sees it: codes left, and the user's code once taken. */
    private Map<String, Object> giftFor(Game game, Map<String, Object> gift, Player player) {
        Map<String, Object> shown = new LinkedHashMap<String, Object>(gift);
        shown.put("remain", game.codes.get(gift.get("giftId")).size());
        Map<String, Object> record = player == null ? null : findGift(player.records, gift.get("giftId"));
        shown.put("code", record == null ? "" : record.get("code"));
        return shown;
    }

    Player player(Store.User user, String appId) {
        String key = user.uid + "@" + appId;
        Player player = players.get(key);
        if (player == null) {
            player = new Player();
            players.put(key, player);
            // A new player's welcome message and new-user coupons (one of them already past its date).
            long now = System.currentTimeMillis();
            player.messages.add(map("msgId", UUID.randomUUID().toString(), "title", "欢迎", "content", "欢迎来到游戏！", "time", now));
            player.coupons.add(coupon("新人代金券", 5, "10", now - DAY, now + 7 * DAY));
            player.coupons.add(coupon("充值代金券", 10, "50", now - DAY, now + 30 * DAY));
            player.coupons.add(coupon("首充代金券", 3, "", now - 10 * DAY, now - DAY));
        }
        return player;
    }

    private static Map<String, Object> coupon(String name, double amount, String minAmount, long start, long end) {
        return map("couponCode", "C" + UUID.randomUUID().toString().substring(0, 10).toUpperCase(), "name", name,
                "amount", amount, "minAmount", minAmount, "startTime", start, "endTime", end, "state", 0);
    }

    /** The platform sends the user a message in the game. */
    public synchronized void sendMessage(String uid, String appId, String title, String content) {
        Store.User user = new Store.User();
        user.uid = uid;
        player(user, appId).messages.add(0, map("msgId", UUID.randomUUID().toString(), "title", title,
                "content", content, "time", System.currentTimeMillis()));
    }

    /** The user's coupons in the game (state 0 unused, 1 used), for the pay side too. */
    public List<Map<String, Object>> coupons(Store.User user, String appId) {
        return player(user, appId).coupons;
    }

    private List<Map<String, Object>> coupons(Call call, boolean overdue) throws ApiException {
        long now = System.currentTimeMillis();
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> coupon : coupons(call.requireUser(), game(call).appId)) {
            boolean past = ((Number) coupon.get("endTime")).longValue() <= now;
            if (((Number) coupon.get("state")).intValue() == 0 && past == overdue) {
                list.add(coupon);
            }
        }
        return list;
    }

    /** The page asked for ("page" from 1, "page_size"; all when no size is given). */
    static List<Map<String, Object>> page(List<Map<String, Object>> list, Call call) {
        int size = call.getInt("page_size", 0);
        if (size <= 0) {
            return new ArrayList<Map<String, Object>>(list);
        }
        int from = (Math.max(call.getInt("page", 1), 1) - 1) * size;
        if (from >= list.size()) {
            return Collections.emptyList();
        }
        return new ArrayList<Map<String, Object>>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static int parseId(String appId) {
        try {
            return Integer.parseInt(appId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
