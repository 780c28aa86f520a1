// Part of the platform server stand-in: campaign info and web-page data.
// Campaigns run between a start and an end time; each user is shown each running campaign once,
// right after login (the SDK asks for it then).
package com.garnorio.server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WebApi {
    private static final long DAY = 24L * 3600 * 1000;

    public static void register(final PlatformServer server) {
        final List<Map<String, Object>> campaigns = new ArrayList<Map<String, Object>>();
        final Set<String> shown = new HashSet<String>();
        long now = System.currentTimeMillis();
        Map<String, Object> campaign = new LinkedHashMap<String, Object>();
        campaign.put("id", "c1");
        campaign.put("title", "新服冲榜活动");
        campaign.put("content", "活动期间充值即可领取额外奖励，冲榜前十名获得限定称号。");
        campaign.put("imageUrl", "");
        campaign.put("desc", "活动时间：即日起至月底");
        campaign.put("url", "file:///android_asset/lion_campaign.html");
        campaign.put("isLocalPage", false);
        campaign.put("showFirstLabels", true);
        campaign.put("startTime", now - DAY);
        campaign.put("endTime", now + 30 * DAY);
        campaigns.add(campaign);

        // The running campaign this user has not been shown yet, or null.
        server.route("activity/info", call -> {
            String uid = call.requireUser().uid;
            long time = System.currentTimeMillis();
            for (Map<String, Object> c : campaigns) {
                boolean running = (Long) c.get("startTime") <= time && time < (Long) c.get("endTime");
                if (running && shown.add(uid + "/" + c.get("id"))) {
                    return c;
                }
            }
            return null;
        });
    }
}
