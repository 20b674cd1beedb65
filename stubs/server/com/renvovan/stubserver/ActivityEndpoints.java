// Stand-in for the app's backend (tests/launcher only): activities, their messages, comments, praise, votes and joining.
package com.renvovan.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

import static com.renvovan.stubserver.StubServer.*;

final class ActivityEndpoints {
    /** Activity payType codes (the app's PayType enum must use the same): 0 is a free activity. */
    static final int PAY_FREE = 0, PAY_CASH = 1, PAY_CREDIT = 2, PAY_CREDIT_AND_CASH = 3;
    static final int PAGE = 20;

    private ActivityEndpoints() {}

    static void register(StubServer s) {
        s.on("/topic/activity/queryActivityMessage", r -> {
            JSONObject act = s.need("activities", r.needLong("activityId"), "活动");
            JSONArray out = new JSONArray();
            for (JSONObject m : page(s.where("messages", "activityId", act.getLongValue("id")), "time",
                    r.l("queryTime", 0), r.pageSize(PAGE))) {
                out.add(message(s, m, r.caller()));
            }
            return out;
        });
        s.on("/topic/activity/detailActivityMessage", r -> message(s, msg(s, r), r.caller()));
        s.on("/topic/activity/sendActivityMessage", r -> {
            JSONObject u = r.user();
            JSONObject act = s.need("activities", r.needLong("activityId"), "活动");
            JSONObject m = obj("id", s.nextId(), "activityId", act.getLongValue("id"), "userId", u.getLongValue("id"),
                    "messageTopic", r.str("messageTopic"), "messageContent", r.str("messageContent"),
                    "pics", r.list("messagePics"), "videos", r.list("messageVideos"), "voices", r.list("messageVoices"),
                    "voiceLength", r.i("voiceLength", 0), "time", now());
            if (r.str("messageContent").isEmpty() && m.getJSONArray("pics").isEmpty()
                    && m.getJSONArray("videos").isEmpty() && m.getJSONArray("voices").isEmpty()) {
                throw new ApiError(BAD_PARAM, "留言内容不能为空");
            }
            if (r.str("messageContent").length() > 1000) throw new ApiError(BAD_PARAM, "留言不能超过1000个字");
            s.list("messages").add(m);
            UserCenterEndpoints.awardTask(s, u, "publish");
            return obj("messageId", m.getLongValue("id"), "createDate", m.getLongValue("time"));
        });
        // Praise toggles: a second praise by the same user takes it back.
        s.on("/topic/activity/praiseActivityMessage", r -> {
            String who = "u:" + r.user().getLongValue("id");
            JSONObject m = msg(s, r);
            JSONArray by = arr(m, "praisedBy");
            boolean praised = !by.remove(who);
            if (praised) by.add(who);
            return obj("messageId", m.getLongValue("id"), "praiseCount", m.getIntValue("praiseCount") + by.size(),
                    "isPraised", praised ? "yes" : "no");
        });
        s.on("/topic/activity/voteActivityMessage", r -> {
            String who = "u:" + r.user().getLongValue("id");
            JSONObject m = msg(s, r);
            if (s.need("activities", m.getLongValue("activityId"), "活动").getIntValue("vote") != 1) {
                throw new ApiError(NOT_ALLOWED, "该活动不支持投票");
            }
            JSONArray by = arr(m, "votedBy");
            if (by.contains(who)) throw new ApiError(ALREADY, "您已经投过票了");
            by.add(who);
            return obj("voteCount", m.getIntValue("voteCount") + by.size());
        });
        s.on("/topic/activity/queryActivityMessagePraises",
                r -> String.valueOf(message(s, msg(s, r), "").getIntValue("praiseCount")));
        s.on("/topic/activity/queryVoteCount", r -> String.valueOf(message(s, msg(s, r), "").getIntValue("voteCount")));
        s.on("/topic/activity/commentActivityMessage", r -> {
            JSONObject u = r.user();
            JSONObject m = msg(s, r);
            String text = r.need("content");
            if (text.length() > 500) throw new ApiError(BAD_PARAM, "评论不能超过500个字");
            JSONObject c = obj("id", s.nextId(), "messageId", m.getLongValue("id"), "userId", u.getLongValue("id"),
                    "userName", u.getString("userName"), "userIcon", u.getString("userIcon"),
                    "isVip", s.isVip(u) ? 1 : 0, "content", text, "time", now());
            s.list("msgComments").add(c);
            return comment(c);
        });
        s.on("/topic/activity/queryActivityMessageComments", r -> {
            JSONObject m = msg(s, r);
            JSONArray out = new JSONArray();
            for (JSONObject c : page(s.where("msgComments", "messageId", m.getLongValue("id")), "time",
                    r.l("lastTime", 0), r.pageSize(PAGE))) {
                out.add(comment(c));
            }
            return out;
        });
        s.on("/topic/activity/getActivityPayInfo", r -> {
            JSONObject act = s.need("activities", r.needLong("activityId"), "活动");
            JSONObject u = r.userOrNull();
            JSONObject o = pick(act, "payType", "credit", "title", "price", "discount", "vipPrice");
            o.put("activityId", act.getLongValue("id"));
            o.put("userCredit", u == null ? 0 : u.getIntValue("credit"));
            o.put("vipUser", s.isVip(u) ? 1 : 0);
            return o;
        });
        // Free and credit activities are joined here; cash ones only after their order was paid.
        s.on("/topic/activity/joinActivity", r -> {
            JSONObject u = r.user();
            JSONObject act = s.need("activities", r.needLong("activityId"), "活动");
            String phone = r.need("contactPhone");
            if (!phone.matches("1\\d{10}")) throw new ApiError(BAD_PARAM, "手机号格式不正确");
            if (joined(act, u)) throw new ApiError(ALREADY, "您已报名该活动");
            int type = act.getIntValue("payType");
            if (type == PAY_CASH || type == PAY_CREDIT_AND_CASH) throw new ApiError(NOT_PAID, "请先完成支付");
            if (type == PAY_CREDIT) {
                int cost = act.getIntValue("credit");
                if (u.getIntValue("credit") < cost) throw new ApiError(NO_CREDIT, "积分不足");
                s.credit(u, -cost, "参加活动：" + act.getString("title"));
            }
            join(act, u, phone);
            return new JSONObject();
        });
    }

    static boolean joined(JSONObject act, JSONObject u) {
        for (Object o : arr(act, "joined")) if (((JSONObject) o).getLongValue("userId") == u.getLongValue("id")) return true;
        return false;
    }

    static void join(JSONObject act, JSONObject u, String phone) {
        arr(act, "joined").add(obj("userId", u.getLongValue("id"), "contactPhone", phone, "time", now()));
    }

    /** What the user pays in cash for an activity: the VIP price for VIPs (price less the VIP discount), else the price. */
    static BigDecimal price(StubServer s, JSONObject act, JSONObject u) {
        return s.isVip(u) ? act.getBigDecimal("vipPrice") : act.getBigDecimal("price");
    }

    private static JSONObject msg(StubServer s, StubServer.Req r) {
        return s.need("messages", r.needLong("messageId"), "留言");
    }

    /** ActivityMessage as the app reads it; isVoted is "" when the activity has no vote. */
    static JSONObject message(StubServer s, JSONObject m, String caller) {
        JSONObject author = m.containsKey("userId") ? s.byId("users", m.getLongValue("userId")) : null;
        JSONObject act = s.byId("activities", m.getLongValue("activityId"));
        JSONArray praised = arr(m, "praisedBy"), voted = arr(m, "votedBy");
        return obj("messageId", m.getIntValue("id"), "activityId", m.getLongValue("activityId"), "createDate", m.getLongValue("time"),
                "userIcon", author != null ? author.getString("userIcon") : m.getString("userIcon"),
                "userName", author != null ? author.getString("userName") : m.getString("userName"),
                "isVipUser", author != null ? (s.isVip(author) ? 1 : 0) : m.getIntValue("isVipUser"),
                "messageTopic", m.getString("messageTopic"), "messageContent", m.getString("messageContent"),
                "messagePics", arr(m, "pics"), "messageVideos", arr(m, "videos"), "messageVoices", arr(m, "voices"),
                "voiceLength", m.getIntValue("voiceLength"),
                "commentCount", s.where("msgComments", "messageId", m.getLongValue("id")).size(),
                "praiseCount", m.getIntValue("praiseCount") + praised.size(),
                "isPraised", praised.contains(caller) ? "yes" : "no",
                "isVoted", act == null || act.getIntValue("vote") != 1 ? "" : voted.contains(caller) ? "yes" : "no",
                "voteCount", m.getIntValue("voteCount") + voted.size());
    }

    /** LiveComments.CommentInfosBean, also used for live comments. */
    static JSONObject comment(JSONObject c) {
        JSONObject o = pick(c, "id", "userName", "userIcon", "content");
        o.put("createTime", c.getLongValue("time"));
        o.put("isVip", c.getIntValue("isVip"));
        return o;
    }
}
