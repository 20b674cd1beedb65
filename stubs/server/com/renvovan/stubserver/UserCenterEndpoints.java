// Stand-in for the app's backend (tests/launcher only): user centre (profile, credit, sign-in, tasks, sends, collections).
package com.renvovan.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static com.renvovan.stubserver.StubServer.*;

final class UserCenterEndpoints {
    static final int PAGE = 20;

    private UserCenterEndpoints() {}

    static void register(StubServer s) {
        s.on("/uc/user/getUserBaseInfo", r -> {
            JSONObject u = r.user();
            JSONObject info = pick(u, "userName", "userIcon", "userSex");
            info.put("userId", u.getLongValue("id"));
            info.put("phoneNum", u.getString("phone"));
            JSONArray children = new JSONArray();
            for (Object c : arr(u, "children")) children.add(LoginEndpoints.childInfo(s, (JSONObject) c));
            return obj("userInfo", info, "childInfos", children,
                    "vipInfo", obj("openStatus", s.isVip(u) ? 1 : 0, "packageType", u.getIntValue("packageType"),
                            "expireTime", u.getLongValue("vipUntil")),
                    "publishCount", sends(s, u).size(),
                    "collectionCount", s.where("collections", "userId", u.getLongValue("id")).size());
        });
        s.on("/credit/credit/getUserCreditAndSignInfo", r -> {
            JSONObject u = r.user();
            return obj("totalCredit", u.getLongValue("credit"), "todayCredit", todayCredit(s, u),
                    "todayRankPercent", rank(s, u), "todayHasSign", signedToday(u));
        });
        s.on("/credit/credit/sign", r -> {
            JSONObject u = r.user();
            if (signedToday(u)) throw new ApiError(ALREADY, "今天已经签到过了");
            int credit = s.db.getIntValue("signCredit");
            u.put("signedAt", now());
            s.credit(u, credit, "每日签到");
            return obj("credit", credit, "todayCredit", todayCredit(s, u), "totalCredit", u.getLongValue("credit"),
                    "todayHasSidn", true, "todayRankPercent", rank(s, u));
        });
        s.on("/credit/credit/getCreditDetailList", r -> {
            JSONObject u = r.user();
            JSONArray out = new JSONArray();
            for (JSONObject c : page(s.where("creditLog", "userId", u.getLongValue("id")), "time", r.l("queryTime", 0), r.pageSize(PAGE))) {
                out.add(obj("reason", c.getString("reason"), "credit", c.getIntValue("credit"),
                        "requestDate", date(c.getLongValue("time"), "yyyy-MM-dd"), "timeStamp", c.getLongValue("time")));
            }
            return out;
        });
        s.on("/credit/task/listCreditTask", r -> {
            JSONObject u = r.user();
            JSONArray out = new JSONArray();
            for (JSONObject t : s.all("tasks")) out.add(task(t, u));
            return out;
        });
        s.on("/message/myMessage/query", r -> {
            JSONObject u = r.user();
            JSONArray out = new JSONArray();
            for (JSONObject m : page(sends(s, u), "time", r.l("queryTime", 0), r.pageSize(PAGE))) {
                boolean drip = m.containsKey("childId");
                JSONObject act = drip ? null : s.byId("activities", m.getLongValue("activityId"));
                out.add(obj("id", m.getLongValue("id"), "publishTime", m.getLongValue("time"),
                        "internalUrl", drip ? "daydaybb://baby_drip" : "daydaybb://message_list?activityId=" + m.getLongValue("activityId"),
                        "content", drip ? m.getString("content") : m.getString("messageContent"),
                        "sourceTitle", drip ? "宝贝点滴" : act == null ? "" : act.getString("title"),
                        "pic", first(m, "pics"), "video", first(m, "videos"), "voice", first(m, "voices")));
            }
            return out;
        });
        s.on("/message/personCollection/query", r -> {
            JSONObject u = r.user();
            JSONArray out = new JSONArray();
            for (JSONObject c : page(s.where("collections", "userId", u.getLongValue("id")), "time", r.l("queryTime", 0), r.pageSize(PAGE))) {
                JSONObject live = s.byId("lives", c.getLongValue("liveId"));
                out.add(obj("id", c.getLongValue("id"), "sourceBizId", c.getLongValue("liveId"), "createDate", c.getLongValue("time"),
                        "internalUrl", "daydaybb://live_detail?id=" + c.getLongValue("liveId"),
                        "title", live == null ? "" : live.getString("name"), "sourceTitle", "直播",
                        "sourceIcon", "{base}files/img/source_live.png", "coverImg", live == null ? "" : live.getString("imageUrl")));
            }
            return out;
        });
        s.on("/message/personCollection/delete", r -> {
            JSONObject u = r.user();
            JSONObject c = s.need("collections", r.needLong("id"), "收藏");
            if (c.getLongValue("userId") != u.getLongValue("id")) throw new ApiError(NOT_FOUND, "收藏不存在");
            s.list("collections").remove(c);
            return obj("id", c.getLongValue("id"), "sourceBizId", c.getLongValue("liveId"));
        });
    }

    /** The user's activity messages and baby-drip messages. */
    static List<JSONObject> sends(StubServer s, JSONObject u) {
        List<JSONObject> out = new ArrayList<>(s.where("messages", "userId", u.getLongValue("id")));
        out.addAll(s.where("drips", "userId", u.getLongValue("id")));
        return out;
    }

    private static String first(JSONObject m, String key) {
        JSONArray a = m.getJSONArray(key);
        return a == null || a.isEmpty() ? "" : a.getString(0);
    }

    static boolean signedToday(JSONObject u) { return sameDay(u.getLongValue("signedAt"), now()); }

    static int todayCredit(StubServer s, JSONObject u) {
        int sum = 0;
        for (JSONObject c : s.where("creditLog", "userId", u.getLongValue("id"))) {
            if (c.getIntValue("credit") > 0 && sameDay(c.getLongValue("time"), now())) sum += c.getIntValue("credit");
        }
        return sum;
    }

    /** Share of users who earned no more credit today than this one, e.g. "80%". */
    static String rank(StubServer s, JSONObject u) {
        List<JSONObject> users = s.all("users");
        int mine = todayCredit(s, u), notAbove = 0;
        for (JSONObject o : users) if (todayCredit(s, o) <= mine) notAbove++;
        return (users.isEmpty() ? 0 : notAbove * 100 / users.size()) + "%";
    }

    private static boolean finished(JSONObject t, JSONObject u) {
        JSONArray subs = t.getJSONArray("subTasks");
        if (subs != null && !subs.isEmpty()) {
            for (Object o : subs) if (!finished((JSONObject) o, u)) return false;
            return true;
        }
        return "sign".equals(t.getString("key")) ? signedToday(u) : arr(u, "tasksDone").contains(t.getString("key"));
    }

    private static JSONObject task(JSONObject t, JSONObject u) {
        JSONObject o = pick(t, "title", "credit", "remark", "btnTitle", "icon", "url");
        o.put("key", t.getString("key"));
        o.put("isFinished", finished(t, u) ? 1 : 0);
        JSONArray subs = new JSONArray();
        if (t.getJSONArray("subTasks") != null) for (Object st : t.getJSONArray("subTasks")) subs.add(task((JSONObject) st, u));
        o.put("hasSubTask", subs.isEmpty() ? 0 : 1);
        o.put("subTasks", subs);
        return o;
    }

    /** Gives a one-time task's credit the first time it is done, and its parent's once all siblings are done. */
    static void awardTask(StubServer s, JSONObject u, String key) {
        for (JSONObject parent : s.all("tasks")) {
            JSONArray subs = parent.getJSONArray("subTasks");
            List<JSONObject> level = new ArrayList<>();
            level.add(parent);
            if (subs != null) for (Object o : subs) level.add((JSONObject) o);
            for (JSONObject t : level) {
                if (!key.equals(t.getString("key")) || arr(u, "tasksDone").contains(key)) continue;
                arr(u, "tasksDone").add(key);
                s.credit(u, t.getIntValue("credit"), "完成任务：" + t.getString("title"));
                if (t != parent && finished(parent, u) && !arr(u, "tasksDone").contains(parent.getString("key"))) {
                    arr(u, "tasksDone").add(parent.getString("key"));
                    s.credit(u, parent.getIntValue("credit"), "完成任务：" + parent.getString("title"));
                }
            }
        }
    }
}
