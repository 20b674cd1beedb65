// Stand-in for the app's backend (tests/launcher only): topics, subscriptions, articles and article comments.
package com.renvovan.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static com.renvovan.stubserver.StubServer.*;

final class SubscribeEndpoints {
    static final int SELECTION_PAGE = 20, TOPIC_PAGE = 10;

    private SubscribeEndpoints() {}

    static void register(StubServer s) {
        s.on("/topic/topic/listTopicSectionInfo", r -> {
            JSONArray subs = subs(s, r.caller());
            JSONArray out = new JSONArray();
            for (JSONObject sec : s.all("sections")) {
                JSONArray rows = new JSONArray();
                for (JSONObject t : s.where("topics", "section", sec.getLongValue("id"))) {
                    rows.add(obj("isSubscribe", subs.contains(t.getIntValue("id")) ? 1 : 0,
                            "articleNum", s.where("articles", "topicId", t.getIntValue("id")).size(),
                            "topicInfo", pick(t, "id", "name", "subscribeNum", "description", "icon")));
                }
                out.add(obj("sectionInfo", pick(sec, "id", "name"), "topicInfoUserables", rows));
            }
            return out;
        });
        s.on("/topic/topic/subscribeTopic", r -> {
            JSONObject t = s.need("topics", r.needLong("topicId"), "频道");
            int type = r.i("subscribeType", -1);
            if (type != 0 && type != 1) throw new ApiError(BAD_PARAM, "订阅类型错误");
            JSONArray subs = subs(s, r.caller());
            Integer id = t.getIntValue("id");
            if (type == 1 && !subs.contains(id)) {
                subs.add(id);
                t.put("subscribeNum", t.getIntValue("subscribeNum") + 1);
            } else if (type == 0 && subs.remove(id)) {
                t.put("subscribeNum", Math.max(0, t.getIntValue("subscribeNum") - 1));
            }
            return obj("topicId", id, "isSubscribe", type, "subscribeNum", t.getIntValue("subscribeNum"));
        });
        s.on("/topic/topic/listTopicInfo", r -> {
            JSONArray out = new JSONArray();
            for (Object id : subs(s, r.caller())) out.add(pick(s.byId("topics", (Integer) id), "id", "name"));
            return out;
        });
        // topicIds "3,7,12": the given subscribed topics first in that order, the rest after them.
        s.on("/topic/topic/setUserTopicSort", r -> {
            JSONArray subs = subs(s, r.caller());
            List<Integer> order = new ArrayList<>();
            for (String part : r.need("topicIds").split(",")) {
                if (part.trim().isEmpty()) continue;
                Integer id;
                try {
                    id = Integer.valueOf(part.trim());
                } catch (NumberFormatException e) {
                    throw new ApiError(BAD_PARAM, "参数topicIds格式错误");
                }
                if (!subs.contains(id)) throw new ApiError(NOT_FOUND, "未订阅的频道: " + id);
                if (!order.contains(id)) order.add(id);
            }
            for (Object id : subs) if (!order.contains(id)) order.add((Integer) id);
            subs.clear();
            subs.addAll(order);
            return obj("topicIds", order);
        });
        // Channel grid: the live list first (topicType 0), then the grid topics (topicType 1).
        s.on("/topic/topic/findTopicInfo", r -> {
            JSONArray out = new JSONArray();
            if (!s.all("lives").isEmpty()) out.add(obj("id", 0, "name", s.db.getString("liveChannel"), "isHot", 1, "topicType", 0));
            for (JSONObject t : s.where("topics", "grid", 1)) {
                out.add(obj("id", t.getIntValue("id"), "name", t.getString("name"), "isHot", t.getIntValue("hot"), "topicType", 1));
            }
            return out;
        });
        s.on("/topic/topic/listArticleInfo", r -> {
            JSONObject t = s.need("topics", r.needLong("topicId"), "频道");
            int size = r.pageSize(TOPIC_PAGE);
            JSONArray rows = new JSONArray();
            for (JSONObject a : page(s.where("articles", "topicId", t.getIntValue("id")), "time", r.l("requestTime", 0), size)) {
                JSONObject row = pick(a, "id", "title", "description", "imageUrl", "praiseNum", "readNum");
                row.put("pubTime", a.getLongValue("time"));
                row.put("showType", a.getIntValue("showType"));
                row.put("createDate", a.getLongValue("time"));
                rows.add(row);
            }
            return obj("rows", rows, "userdata", obj("topicId", t.getIntValue("id"), "topicName", t.getString("name"),
                    "isSubscribe", subs(s, r.caller()).contains(t.getIntValue("id")) ? 1 : 0), "pagesize", size);
        });
        // Selection: articles of subscribed topics first (isSubscribe 1); once they run out the page is
        // filled from the other topics and isSubscribe 0 comes back, which the app sends next time.
        s.on("/topic/selection/listSelectionArticle", r -> {
            JSONArray subs = subs(s, r.caller());
            List<JSONObject> mine = new ArrayList<>(), others = new ArrayList<>();
            for (JSONObject a : s.all("articles")) (subs.contains(a.getIntValue("topicId")) ? mine : others).add(a);
            int size = r.pageSize(SELECTION_PAGE), isSubscribe = r.i("isSubscribe", 1);
            long before = r.l("requestTime", 0);
            List<JSONObject> rows = new ArrayList<>();
            if (isSubscribe == 1) {
                rows.addAll(page(mine, "time", before, size));
                if (rows.size() < size) {
                    isSubscribe = 0;
                    rows.addAll(page(others, "time", 0, size - rows.size()));
                }
            } else {
                rows.addAll(page(others, "time", before, size));
            }
            JSONArray out = new JSONArray();
            for (JSONObject a : rows) out.add(article(s, a));
            return obj("isSubscribe", isSubscribe, "pageIndex", r.i("pageIndex", 1), "articleInfoDTOs", out);
        });
        s.on("/topic/article/sendArticleComment", r -> {
            JSONObject u = r.user();
            JSONObject a = s.need("articles", r.needLong("articleId"), "文章");
            String text = r.need("comment");
            if (text.length() > 500) throw new ApiError(BAD_PARAM, "评论不能超过500个字");
            JSONObject c = obj("id", s.nextId(), "articleId", a.getIntValue("id"), "userId", u.getLongValue("id"),
                    "content", text, "time", now());
            s.list("articleComments").add(c);
            return obj("commentId", c.getLongValue("id"), "commentNum", s.where("articleComments", "articleId", a.getIntValue("id")).size());
        });
    }

    static JSONObject article(StubServer s, JSONObject a) {
        JSONObject t = s.byId("topics", a.getIntValue("topicId"));
        JSONObject o = pick(a, "id", "showType", "title", "description", "readNum", "praiseNum");
        o.put("commentNum", s.where("articleComments", "articleId", a.getIntValue("id")).size());
        o.put("imageUrl", a.getString("imageUrl"));
        o.put("topicName", t == null ? "" : t.getString("name"));
        o.put("icon", t == null ? "" : t.getString("icon"));
        o.put("pubTime", a.getLongValue("time"));
        return o;
    }

    /** The caller's subscribed topic ids in its order; a new caller starts with the default topics. */
    static JSONArray subs(StubServer s, String caller) {
        JSONObject all = s.db.getJSONObject("subs");
        if (all == null) s.db.put("subs", all = new JSONObject());
        JSONArray mine = all.getJSONArray(caller);
        if (mine == null) {
            mine = new JSONArray();
            for (JSONObject t : s.where("topics", "default", 1)) mine.add(t.getIntValue("id"));
            if (!caller.isEmpty()) all.put(caller, mine);
        }
        return mine;
    }
}
