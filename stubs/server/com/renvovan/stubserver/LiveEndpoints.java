// Stand-in for the app's backend (tests/launcher only): lives (detail, comments, praise, collect, play).
package com.renvovan.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static com.renvovan.stubserver.StubServer.*;

final class LiveEndpoints {
    static final int PAGE = 20;

    private LiveEndpoints() {}

    static void register(StubServer s) {
        // A VIP live carries its stream URL only for VIP users.
        s.on("/topic/live/liveDetail", r -> {
            JSONObject live = live(s, r);
            JSONObject u = r.userOrNull();
            JSONObject info = pick(live, "id", "name", "description", "imageUrl", "virtualPraise", "virtualJoin", "isVip");
            boolean open = live.getIntValue("isVip") != 1 || s.isVip(u);
            info.put("liveUrl", open ? live.getString("liveUrl") : "");
            info.put("isPraise", arr(live, "praisedBy").contains(r.caller()) ? 1 : 0);
            info.put("praiseNum", praiseNum(live));
            info.put("isCollect", u != null && collection(s, u, live) != null ? 1 : 0);
            info.put("collectNum", collectNum(s, live));
            info.put("onlineNum", live.getIntValue("onlineNum") + live.getIntValue("plays"));
            return obj("liveInfo", info);
        });
        s.on("/topic/live/commentList", r -> {
            JSONObject live = live(s, r);
            int size = r.pageSize(PAGE);
            JSONArray out = new JSONArray();
            for (JSONObject c : page(s.where("liveComments", "liveId", live.getLongValue("id")), "time", r.l("queryTime", 0), size)) {
                out.add(ActivityEndpoints.comment(c));
            }
            return obj("commentInfos", out, "pageSize", size);
        });
        s.on("/topic/live/comment", r -> {
            JSONObject u = r.user();
            JSONObject live = live(s, r);
            String text = r.need("content");
            if (text.length() > 500) throw new ApiError(BAD_PARAM, "评论不能超过500个字");
            JSONObject c = obj("id", s.nextId(), "liveId", live.getLongValue("id"), "userId", u.getLongValue("id"),
                    "userName", u.getString("userName"), "userIcon", u.getString("userIcon"),
                    "isVip", s.isVip(u) ? 1 : 0, "content", text, "time", now());
            s.list("liveComments").add(c);
            return ActivityEndpoints.comment(c);
        });
        s.on("/topic/live/praise", r -> praise(s, r, true));
        s.on("/topic/live/cancelPraise", r -> praise(s, r, false));
        s.on("/topic/live/collect", r -> {
            JSONObject u = r.user();
            JSONObject live = live(s, r);
            if (collection(s, u, live) == null) {
                s.list("collections").add(obj("id", s.nextId(), "userId", u.getLongValue("id"),
                        "liveId", live.getLongValue("id"), "time", now()));
            }
            return obj("collectNum", collectNum(s, live));
        });
        s.on("/topic/live/cancelCollect", r -> {
            JSONObject u = r.user();
            JSONObject live = live(s, r);
            s.list("collections").remove(collection(s, u, live));
            return obj("collectNum", collectNum(s, live));
        });
        s.on("/topic/live/play", r -> {
            JSONObject live = live(s, r);
            live.put("plays", live.getIntValue("plays") + 1);
            return new JSONObject();
        });
    }

    private static JSONObject live(StubServer s, StubServer.Req r) {
        return s.need("lives", r.needLong("liveId"), "直播");
    }

    private static Object praise(StubServer s, StubServer.Req r, boolean on) {
        String who = "u:" + r.user().getLongValue("id");
        JSONObject live = live(s, r);
        JSONArray by = arr(live, "praisedBy");
        by.remove(who);
        if (on) by.add(who);
        return obj("praiseNum", praiseNum(live));
    }

    static long praiseNum(JSONObject live) { return live.getLongValue("praiseNum") + arr(live, "praisedBy").size(); }

    static long collectNum(StubServer s, JSONObject live) {
        return live.getLongValue("collectNum") + s.where("collections", "liveId", live.getLongValue("id")).size();
    }

    static JSONObject collection(StubServer s, JSONObject u, JSONObject live) {
        for (JSONObject c : s.where("collections", "userId", u.getLongValue("id"))) {
            if (c.getLongValue("liveId") == live.getLongValue("id")) return c;
        }
        return null;
    }
}
