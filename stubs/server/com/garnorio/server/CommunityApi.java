// Part of the platform server stand-in: community plates, posts, comments and follows.
// Each game's plate and its posts and comments are made the first time the game is asked for (the
// platform's content); follows are kept per user.
package com.garnorio.server;

import static com.garnorio.server.UserCenterApi.map;
import static com.garnorio.server.UserCenterApi.page;

import com.garnorio.server.PlatformServer.ApiException;
import com.garnorio.server.PlatformServer.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CommunityApi {
    private static final String VIDEO = "v3-video-new";
    private static final String ESSENCE = "v3-recommend-new";
    private static final String[][] AUTHORS = {{"u1", "小明"}, {"u2", "小红"}, {"u3", "阿强"}};

    /** A game's plate with its posts (newest first) and each post's comments (oldest first). */
    static class Plate {
        final Map<String, Object> info;
        final List<Map<String, Object>> posts = new ArrayList<Map<String, Object>>();
        final Map<String, List<Map<String, Object>>> comments = new HashMap<String, List<Map<String, Object>>>();
        final Set<String> followers = new HashSet<String>();

        /**
         * In this stub every plate is filled with the same 42 generated posts from three fixed
         * authors, each post an hour older than the one before and carrying 15 comments when its
         * number leaves 3 after dividing by 4, else 2, instead of content that users have written.
         */
        Plate(String appId) {
            String sectionId = "s" + appId;
            info = map("sectionId", sectionId, "name", "综合讨论", "icon", "", "description", "玩家交流、攻略分享");
            long now = System.currentTimeMillis();
            for (int i = 1; i <= 42; i++) {
                String[] author = AUTHORS[i % AUTHORS.length];
                String subjectId = sectionId + "-p" + i;
                boolean top = i <= 2;
                String content = top ? "版规：请文明发言。活动详见<url=https://www.example.com/news>活动公告</url>"
                        : "第" + i + "篇帖子的内容，欢迎讨论" + (i % 5 == 0 ? "，<user_id=u1>小明</user_id>" : "");
                Map<String, Object> post = map("subjectId", subjectId, "userId", author[0], "userName", author[1],
                        "title", (i % 2 == 0 ? "视频：" : "讨论：") + "帖子" + i,
                        "content", content, "createTime", now - i * 3600_000L, "top", top,
                        "essence", i % 3 == 0, "videoUrl", i % 2 == 0 ? "https://www.example.com/video/" + i + ".mp4" : "");
                List<Map<String, Object>> floors = new ArrayList<Map<String, Object>>();
                int count = i % 4 == 3 ? 15 : 2;
                for (int n = 1; n <= count; n++) {
                    String[] who = AUTHORS[n % AUTHORS.length];
                    floors.add(map("commentId", subjectId + "-c" + n, "userId", who[0], "userName", who[1],
                            "content", "第" + n + "楼评论", "createTime", now - i * 3600_000L + n * 60_000L, "floor", n));
                }
                comments.put(subjectId, floors);
                post.put("commentCount", count);
                posts.add(post);
            }
        }

        List<Map<String, Object>> list(String type) {
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> post : posts) {
                if (Boolean.TRUE.equals(post.get("top"))) {
                    continue;
                }
                boolean video = !"".equals(post.get("videoUrl"));
                if (type.isEmpty() || (VIDEO.equals(type) && video) || (ESSENCE.equals(type) && Boolean.TRUE.equals(post.get("essence")))) {
                    list.add(post);
                }
            }
            return list;
        }
    }

    private final Map<String, Plate> plates = new HashMap<String, Plate>();

    public static void register(final PlatformServer server) {
        final CommunityApi api = new CommunityApi();
        server.route("community/plate", call -> {
            Plate plate = api.plate(call.get("app_id"));
            Map<String, Object> info = new HashMap<String, Object>(plate.info);
            info.put("postCount", plate.posts.size());
            info.put("followCount", plate.followers.size());
            return info;
        });
        server.route("community/plate_posts", call -> {
            Plate plate = api.section(call);
            List<Map<String, Object>> top = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> post : plate.posts) {
                if (Boolean.TRUE.equals(post.get("top"))) {
                    top.add(post);
                }
            }
            List<Map<String, Object>> all = plate.list("");
            return map("topPosts", top, "posts", all.subList(0, Math.min(10, all.size())));
        });
        server.route("community/posts", call -> page(api.section(call).list(call.get("type")), call));
        server.route("community/follow", call -> {
            Store.User user = call.requireUser();
            Plate plate = api.section(call);
            if (call.getInt("follow", 1) == 1) {
                plate.followers.add(user.uid);
            } else {
                plate.followers.remove(user.uid);
            }
            return plate.followers.contains(user.uid);
        });
        server.route("community/search", call -> {
            String text = call.require("search_text", "请输入搜索内容");
            api.plate(call.get("app_id"));
            boolean byUser = "user_id".equals(call.get("keyword"));
            List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
            for (Plate plate : api.plates.values()) {
                for (Map<String, Object> post : plate.posts) {
                    if (byUser ? text.equals(post.get("userId"))
                            : String.valueOf(post.get("title")).contains(text) || String.valueOf(post.get("content")).contains(text)) {
                        found.add(post);
                    }
                }
            }
            return page(found, call);
        });
        server.route("community/comments", call -> page(api.comments(call.get("subject_id")), call));
        server.route("community/comment", call -> {
            Store.User user = call.requireUser();
            String subjectId = call.get("subject_id");
            String content = call.require("content", "请输入评论内容");
            List<Map<String, Object>> comments = api.comments(subjectId);
            Map<String, Object> comment = map("commentId", subjectId + "-c" + (comments.size() + 1), "userId", user.uid,
                    "userName", user.account, "content", content, "createTime", System.currentTimeMillis(),
                    "floor", comments.size() + 1);
            comments.add(comment);
            api.post(subjectId).put("commentCount", comments.size());
            return comment;
        });
        server.route("community/subject", call -> {
            String subjectId = call.get("subject_id");
            List<Map<String, Object>> comments = api.comments(subjectId);
            return map("subject", api.post(subjectId), "comments", comments.subList(0, Math.min(10, comments.size())));
        });
    }

    private Plate plate(String appId) {
        Plate plate = plates.get(appId);
        if (plate == null) {
            plate = new Plate(appId);
            plates.put(appId, plate);
        }
        return plate;
    }

    private Plate section(Call call) throws ApiException {
        for (Plate plate : plates.values()) {
            if (plate.info.get("sectionId").equals(call.get("section_id"))) {
                return plate;
            }
        }
        throw new ApiException(1400, "版块不存在");
    }

    private Map<String, Object> post(String subjectId) throws ApiException {
        for (Plate plate : plates.values()) {
            for (Map<String, Object> post : plate.posts) {
                if (post.get("subjectId").equals(subjectId)) {
                    return post;
                }
            }
        }
        throw new ApiException(1401, "帖子不存在");
    }

    private List<Map<String, Object>> comments(String subjectId) throws ApiException {
        post(subjectId);
        for (Plate plate : plates.values()) {
            List<Map<String, Object>> comments = plate.comments.get(subjectId);
            if (comments != null) {
                return comments;
            }
        }
        return new ArrayList<Map<String, Object>>();
    }
}
