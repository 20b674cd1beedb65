// Stand-in for the app's backend (tests/launcher only): baby-drip (time machine) messages, health records, feedback.
package com.renvovan.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.renvovan.stubserver.StubServer.*;

final class MessageEndpoints {
    static final int PAGE = 20, MSG_USER = 1;

    private MessageEndpoints() {}

    static void register(StubServer s) {
        s.on("/message/machine/publish", r -> {
            JSONObject u = r.user();
            JSONObject child = LoginEndpoints.child(u, r.needLong("childId"));
            int type = r.i("messageType", 1);
            if (type != 1 && type != 2) throw new ApiError(BAD_PARAM, "消息类型错误");
            JSONObject d = obj("id", s.nextId(), "childId", child.getLongValue("childId"), "userId", u.getLongValue("id"),
                    "msgType", MSG_USER, "messageType", type, "content", r.str("content"), "pics", r.list("messagePics"),
                    "videos", r.list("messageVideos"), "voices", r.list("messageVoices"),
                    "voiceLength", r.i("voiceLength", 0), "time", now());
            if (r.str("content").isEmpty() && d.getJSONArray("pics").isEmpty() && d.getJSONArray("videos").isEmpty()
                    && d.getJSONArray("voices").isEmpty()) {
                throw new ApiError(BAD_PARAM, "内容不能为空");
            }
            s.list("drips").add(d);
            UserCenterEndpoints.awardTask(s, u, "publish");
            return obj("messageId", d.getLongValue("id"), "messageSendTime", d.getLongValue("time"));
        });
        // BabyDripMessage: a page of messages grouped by month, newest first, each month with its health record.
        s.on("/message/machine/query", r -> {
            JSONObject u = r.user();
            long childId = LoginEndpoints.child(u, r.needLong("childId")).getLongValue("childId");
            List<JSONObject> all = s.where("drips", "childId", childId);
            int size = r.pageSize(PAGE);
            long before = r.l("queryTime", 0);
            List<JSONObject> rows = page(all, "time", before, size);
            Map<String, JSONArray> months = new LinkedHashMap<>();
            for (JSONObject d : rows) {
                String month = date(d.getLongValue("time"), "yyyy-MM");
                if (!months.containsKey(month)) months.put(month, new JSONArray());
                months.get(month).add(drip(s, d));
            }
            // Months with only a health record show on the pages whose span covers them.
            String oldest = rows.size() < size ? "" : date(rows.get(rows.size() - 1).getLongValue("time"), "yyyy-MM");
            String newest = before <= 0 ? "9999-99" : date(before, "yyyy-MM"); // that month showed on the page before
            for (JSONObject h : s.where("health", "childId", childId)) {
                String m = h.getString("month");
                if (!months.containsKey(m) && m.compareTo(oldest) >= 0 && m.compareTo(newest) < 0) {
                    months.put(m, new JSONArray());
                }
            }
            List<String> keys = new ArrayList<>(months.keySet());
            Collections.sort(keys, Collections.reverseOrder());
            JSONArray list = new JSONArray();
            for (String m : keys) {
                JSONObject h = health(s, childId, m);
                list.add(obj("time", monthStart(m), "healthInfo", h == null ? null : healthInfo(h), "messages", months.get(m)));
            }
            return obj("allMessageCount", all.size(), "messageList", list);
        });
        s.on("/message/machine/delete", r -> {
            JSONObject u = r.user();
            long childId = LoginEndpoints.child(u, r.needLong("childId")).getLongValue("childId");
            JSONObject d = s.need("drips", r.needLong("messageId"), "消息");
            if (d.getLongValue("childId") != childId) throw new ApiError(NOT_FOUND, "消息不存在");
            s.list("drips").remove(d);
            return obj("messageId", d.getLongValue("id"));
        });
        s.on("/message/machine/setChildHealthInfo", r -> {
            JSONObject u = r.user();
            long childId = LoginEndpoints.child(u, r.needLong("childId")).getLongValue("childId");
            String month = r.need("month");
            monthStart(month);
            int weight = r.i("weight", 0), height = r.i("height", 0);
            if (weight <= 0 || height <= 0) throw new ApiError(BAD_PARAM, "请填写身高和体重");
            JSONObject h = health(s, childId, month);
            if (h == null) s.list("health").add(h = obj("id", s.nextId(), "childId", childId, "month", month));
            h.put("weight", weight);
            h.put("height", height);
            return healthInfo(h);
        });
        s.on("/message/judgeUs/publish", r -> {
            int score = r.i("score", 5);
            if (score < 1 || score > 5) throw new ApiError(BAD_PARAM, "评分需在1到5之间");
            if (r.str("content").length() > 500) throw new ApiError(BAD_PARAM, "内容不能超过500个字");
            s.list("feedback").add(obj("id", s.nextId(), "caller", r.caller(), "score", score, "content", r.str("content"), "time", now()));
            return new JSONObject();
        });
    }

    private static JSONObject drip(StubServer s, JSONObject d) {
        JSONObject author = s.byId("users", d.getLongValue("userId"));
        return obj("messageId", d.getLongValue("id"), "messageSendTime", d.getLongValue("time"),
                "timeMachineMsgType", d.getIntValue("msgType"), "messageType", d.getIntValue("messageType"),
                "messageContent", d.getString("content"),
                "user", obj("userIcon", author == null ? "" : author.getString("userIcon"),
                        "userName", author == null ? "" : author.getString("userName")),
                "messagePics", arr(d, "pics"), "messageVideos", arr(d, "videos"), "messageVoices", arr(d, "voices"),
                "voiceLength", d.getIntValue("voiceLength"));
    }

    private static JSONObject health(StubServer s, long childId, String month) {
        for (JSONObject h : s.where("health", "childId", childId)) if (month.equals(h.getString("month"))) return h;
        return null;
    }

    /** HealthInfo; height in cm, weight in kg (grams when above 200): BMI above 19 reads as "偏胖". */
    private static JSONObject healthInfo(JSONObject h) {
        int w = h.getIntValue("weight"), ht = h.getIntValue("height");
        double kg = w > 200 ? w / 1000.0 : w, m = ht / 100.0;
        return obj("month", h.getString("month"), "height", ht, "weight", w, "health", kg / (m * m) <= 19 ? "健康" : "偏胖");
    }

    private static long monthStart(String month) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM");
        f.setLenient(false);
        try {
            if (!month.matches("\\d{4}-\\d{2}")) throw new ParseException(month, 0);
            return f.parse(month).getTime();
        } catch (ParseException e) {
            throw new ApiError(BAD_PARAM, "月份格式应为yyyy-MM");
        }
    }
}
