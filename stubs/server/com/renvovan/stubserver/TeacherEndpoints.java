// Stand-in for the app's backend (tests/launcher only): teachers ("呼呼" calls), call records and the user's money account.
package com.renvovan.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import static com.renvovan.stubserver.StubServer.*;

/**
 * The account is a ledger: accountLog rows (gift, call fees, teacher income, withdrawals) plus paid
 * recharge orders (orderType 3). A teacher is the user with a seed teacher's phone. A connected call
 * costs her price per started minute past her free minutes (at least her minimum), at most the balance.
 */
final class TeacherEndpoints {
    static final int PAGE = 20, TEACHER_PAGE = 5, ORDER_RECHARGE = 3;

    private TeacherEndpoints() {}

    static void register(StubServer s) {
        s.on("/account/userAccount/getUserAccount", r -> {
            JSONObject u = r.user();
            List<JSONObject> log = ledger(s, u);
            long minutes = 0;
            JSONObject t = teacherOf(s, u);
            if (t != null) for (JSONObject c : s.where("calls", "infantcareId", id(t))) minutes += (c.getIntValue("seconds") + 59) / 60;
            return obj("balance", sum(log, null), "totalCashed", sum(log, "withdraw").negate(), "totalDuration", minutes,
                    "totalIncome", sum(log, "income"), "paymentInfo", payments(log, r));
        });
        s.on("/account/userAccount/getAccountDetail", r -> payments(ledger(s, r.user()), r));
        s.on("/account/userAccount/canRefund", r -> obj("canRefund", r.user() != null && refundDay(s) ? 1 : 0));
        s.on("/account/userAccount/getPayChannels", r -> s.db.getJSONArray("payChannels"));
        s.on("/account/userAccount/withdraw", r -> {
            JSONObject u = r.user();
            String openId = r.need("openId");
            JSONObject days = s.db.getJSONObject("refundDays");
            if (!refundDay(s)) throw new ApiError(NOT_ALLOWED, "每月" + days.get("from") + "--" + days.get("to") + "日可提现");
            List<JSONObject> log = ledger(s, u);
            // Gift coupons pay for calls only: they are spent last and never paid out.
            BigDecimal amount = sum(log, null).subtract(sum(log, "gift").max(BigDecimal.ZERO));
            if (amount.signum() <= 0) throw new ApiError(NO_CREDIT, "没有可提现的余额");
            log(s, "userId", id(u), "withdraw", "提现到微信", amount.negate()).put("openId", openId);
            return new JSONObject();
        });
        s.on("/call/callBell/getCallBellList", r -> {
            JSONObject u = r.user();
            JSONArray out = new JSONArray();
            for (JSONObject c : page(s.where("calls", "userId", id(u)), "time", r.l("queryTime", 0), r.pageSize(PAGE))) {
                JSONObject t = s.byId("teachers", c.getLongValue("infantcareId"));
                out.add(bell(c, 0, t.getString("name"), t.getString("icon")));
            }
            return out;
        });
        s.on("/call/callBell/getReceiveCallBellList", r -> {
            JSONObject t = teacherOf(s, r.user());
            if (t == null) throw new ApiError(NOT_ALLOWED, "仅育儿师可查看接听记录");
            List<JSONObject> calls = new ArrayList<>();
            int state = r.i("receiveState", 1);
            for (JSONObject c : s.where("calls", "infantcareId", id(t))) if (c.getIntValue("connected") == state) calls.add(c);
            JSONArray out = new JSONArray();
            for (JSONObject c : page(calls, "time", r.l("queryTime", 0), r.pageSize(PAGE))) {
                JSONObject caller = s.byId("users", c.getLongValue("userId"));
                out.add(bell(c, 1, caller.getString("userName"), caller.getString("userIcon")));
            }
            return out;
        });
        s.on("/huhu/call/targetUser", r -> {
            long id = r.needLong("userId");
            JSONObject t = s.byId("teachers", id), u = s.byId("users", id);
            if (t != null) return pick(t, "name", "icon");
            if (u == null) throw new ApiError(NOT_FOUND, "用户不存在");
            return obj("name", u.getString("userName"), "icon", u.getString("userIcon"));
        });
        s.on("/huhu/call/record", r -> {
            JSONObject u = r.user(), t = teacher(s, r.needLong("userId"));
            boolean connected = r.i("connected", 0) == 1;
            int seconds = connected ? r.i("time", 0) : 0;
            if (seconds < 0) throw new ApiError(BAD_PARAM, "参数time格式错误");
            int billed = (seconds + 59) / 60 - t.getIntValue("freeTime");
            if (billed > 0) billed = Math.max(billed, t.getIntValue("minimumTime"));
            BigDecimal cost = billed <= 0 ? BigDecimal.ZERO
                    : t.getBigDecimal("price").multiply(BigDecimal.valueOf(billed)).min(sum(ledger(s, u), null).max(BigDecimal.ZERO));
            JSONObject c = obj("id", s.nextId(), "userId", id(u), "infantcareId", id(t),
                    "seconds", seconds, "connected", connected ? 1 : 0, "cost", cost, "time", now());
            s.list("calls").add(c);
            if (cost.signum() > 0) {
                log(s, "userId", id(u), "call", "呼叫" + t.getString("name"), cost.negate());
                log(s, "infantcareId", id(t), "income", "接听" + u.getString("userName"), cost);
            }
            return obj("huhuRecordId", id(c), "cost", cost, "minutes", Math.max(0, billed));
        });
        s.on("/huhu/call/evaluate", r -> {
            JSONObject u = r.user(), c = s.need("calls", r.needLong("huhuRecordId"), "通话记录");
            if (c.getLongValue("userId") != id(u)) throw new ApiError(NOT_FOUND, "通话记录不存在");
            long teacherId = r.l("infantcareUserId", 0);
            if (teacherId != 0 && teacherId != c.getLongValue("infantcareId")) throw new ApiError(BAD_PARAM, "育儿师与通话记录不符");
            if (c.getIntValue("connected") != 1) throw new ApiError(NOT_ALLOWED, "未接通的通话不能评价");
            if (c.containsKey("score")) throw new ApiError(ALREADY, "该通话已评价");
            int score = r.i("score", 0);
            String content = r.str("content");
            if (score < 1 || score > 5) throw new ApiError(BAD_PARAM, "评分应为1到5星");
            if (content.length() > 200) throw new ApiError(BAD_PARAM, "评价不能超过200个字");
            c.putAll(obj("score", score, "content", content, "evaluatedAt", now()));
            return new JSONObject();
        });
        s.on("/teacher/infantcare/getRecommendList", r -> {
            List<JSONObject> rec = s.where("teachers", "recommend", 1);
            Collections.sort(rec, (a, b) -> b.getIntValue("accepting") != a.getIntValue("accepting")
                    ? b.getIntValue("accepting") - a.getIntValue("accepting") : Double.compare(score(s, b), score(s, a)));
            JSONArray out = new JSONArray();
            for (JSONObject t : rec) out.add(info(s, t));
            return out;
        });
        // The coupon is given once, on the first ask of a user who is not a teacher.
        s.on("/teacher/infantcare/isGiftCashCoupon", r -> {
            JSONObject u = r.user();
            if (teacherOf(s, u) != null || sum(s.where("accountLog", "userId", id(u)), "gift").signum() > 0) {
                return obj("isGifting", 0);
            }
            log(s, "userId", id(u), "gift", "呼叫代金券", s.db.getBigDecimal("giftCoupon"));
            return obj("isGifting", 1);
        });
        s.on("/teacher/infantcare/getInfo", r -> info(s, teacher(s, r.needLong("infantcareId"))));
        s.on("/teacher/infantcare/list", r -> {
            int page = r.i("page", 1), size = r.pageSize(TEACHER_PAGE);
            if (page < 1) throw new ApiError(BAD_PARAM, "参数page格式错误");
            List<JSONObject> all = s.all("teachers");
            JSONArray rows = new JSONArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) rows.add(info(s, all.get(i)));
            return obj("page", page, "rows", rows);
        });
        s.on("/teacher/infantcare/getAcceptingStatus", r -> {
            JSONObject u = r.user(), t = teacher(s, r.needLong("infantcareId"));
            return obj("isAccepting", t.getIntValue("accepting"), "freeTime", t.getIntValue("freeTime"), "minimumTime",
                    t.getIntValue("minimumTime"), "breakTime", t.getIntValue("breakTime"), "balance", sum(ledger(s, u), null));
        });
    }

    static long id(JSONObject o) { return o.getLongValue("id"); }

    static JSONObject log(StubServer s, String owner, long ownerId, String kind, String title, BigDecimal amount) {
        JSONObject o = obj("id", s.nextId(), owner, ownerId, "kind", kind, "title", title, "amount", amount, "time", now());
        s.list("accountLog").add(o);
        return o;
    }

    static JSONObject teacher(StubServer s, long id) { return s.need("teachers", id, "育儿师"); }

    /** The seed teacher signed in as this user (same phone), or null. */
    static JSONObject teacherOf(StubServer s, JSONObject u) {
        List<JSONObject> t = s.where("teachers", "phone", u.getString("phone"));
        return t.isEmpty() ? null : t.get(0);
    }

    /** The user's account rows: logged rows, her teacher income, paid recharges. */
    static List<JSONObject> ledger(StubServer s, JSONObject u) {
        List<JSONObject> out = new ArrayList<>(s.where("accountLog", "userId", id(u)));
        JSONObject t = teacherOf(s, u);
        if (t != null) out.addAll(s.where("accountLog", "infantcareId", id(t)));
        for (JSONObject o : s.where("orders", "userId", id(u))) {
            if (o.getIntValue("orderType") == ORDER_RECHARGE && "paid".equals(o.getString("status"))) {
                out.add(obj("id", id(o), "kind", "recharge", "title", "账户充值",
                        "amount", o.getBigDecimal("totalFee"), "time", o.getLongValue("paidAt")));
            }
        }
        return out;
    }

    /** Sum of the rows of one kind (null: all), in yuan. */
    static BigDecimal sum(List<JSONObject> log, String kind) {
        BigDecimal v = BigDecimal.ZERO;
        for (JSONObject o : log) if (kind == null || kind.equals(o.getString("kind"))) v = v.add(o.getBigDecimal("amount"));
        return v.setScale(2, java.math.RoundingMode.HALF_UP);
    }

    static JSONArray payments(List<JSONObject> log, StubServer.Req r) {
        JSONArray out = new JSONArray();
        for (JSONObject o : page(log, "time", r.l("queryTime", 0), r.pageSize(PAGE))) {
            out.add(obj("id", id(o), "kind", o.getString("kind"), "title", o.getString("title"),
                    "amount", o.getBigDecimal("amount"), "createDate", o.getLongValue("time")));
        }
        return out;
    }

    static boolean refundDay(StubServer s) {
        JSONObject days = s.db.getJSONObject("refundDays");
        int d = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        return d >= days.getIntValue("from") && d <= days.getIntValue("to");
    }

    static JSONObject bell(JSONObject c, int type, String name, String icon) {
        return obj("id", id(c), "type", type, "reciverType", c.getIntValue("connected"), "name", name, "icon", icon,
                "duration", c.getIntValue("seconds"), "cost", c.getBigDecimal("cost"), "score", c.getIntValue("score"),
                "createDate", c.getLongValue("time"));
    }

    /** Seed score with its ratings, averaged with the evaluations of her calls. */
    static double score(StubServer s, JSONObject t) {
        int n = t.getIntValue("ratings");
        double total = t.getDoubleValue("score") * n;
        for (JSONObject c : s.where("calls", "infantcareId", id(t))) {
            if (c.containsKey("score")) { total += c.getIntValue("score"); n++; }
        }
        return n == 0 ? 0 : Math.round(total / n * 10) / 10.0;
    }

    static JSONObject info(StubServer s, JSONObject t) {
        JSONObject o = pick(t, "icon", "name", "title", "intro", "cover", "special", "price");
        int answered = t.getIntValue("totalAccept");
        for (JSONObject c : s.where("calls", "infantcareId", id(t))) answered += c.getIntValue("connected");
        o.putAll(obj("infantcareId", id(t), "totalAccept", answered, "score", score(s, t),
                "isAccepting", t.getIntValue("accepting")));
        return o;
    }
}
