// Stand-in for the app's backend (tests/launcher only): accounts, sign-in, SMS codes, profile and children.
package com.renvovan.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import static com.renvovan.stubserver.StubServer.*;

final class LoginEndpoints {
    static final int BUSINESS_REGISTER = 1000, BUSINESS_RESET = 2000, SMS_WAIT_SECONDS = 60;
    static final long SMS_VALID_MS = 10 * MINUTE;

    private LoginEndpoints() {}

    static void register(StubServer s) {
        s.on("/uc/user/checkLogin", r -> obj("result", byPhone(s, phone(r)) != null));
        s.on("/uc/user/checkOpenLogin", r -> obj("result", byBinding(s, r.need("channel"), r.need("uid")) != null));
        s.on("/uc/user/getSMSCode", r -> {
            String phone = phone(r);
            int business = r.i("business", BUSINESS_REGISTER);
            if (business != BUSINESS_REGISTER && business != BUSINESS_RESET) throw new ApiError(BAD_PARAM, "业务类型错误");
            JSONObject u = byPhone(s, phone);
            if (business == BUSINESS_REGISTER && r.i("type", 0) == 0 && u != null) throw new ApiError(USER_EXISTS, "该手机号已注册");
            if (business == BUSINESS_RESET && u == null) throw new ApiError(NO_USER, "该手机号未注册");
            Object[] last = s.smsCodes.get(phone);
            long waited = last == null ? Long.MAX_VALUE : now() - (Long) last[2];
            if (last != null && (Integer) last[1] == business && waited < SMS_WAIT_SECONDS * 1000L) {
                return obj("time", (int) (SMS_WAIT_SECONDS - waited / 1000));
            }
            String code = String.format("%06d", s.random.nextInt(1000000));
            s.smsCodes.put(phone, new Object[]{code, business, now()});
            // The code is only printed to this server's console; no text message reaches the
            // phone, so during a test the code has to be read from that output.
            System.out.println("[stub-server] SMS code for " + phone + " (business " + business + "): " + code);
            return obj("time", SMS_WAIT_SECONDS);
        });
        s.on("/uc/user/checkSMSCode", r -> {
            checkSms(s, phone(r), r.need("smsCode"), r.i("business", BUSINESS_RESET), r.i("isUsable", 0) == 1);
            return new JSONObject();
        });
        s.on("/uc/user/userRegister", r -> {
            String phone = phone(r);
            int type = r.i("type", 0);
            JSONObject u = byPhone(s, phone);
            if (type == 0 && u != null) throw new ApiError(USER_EXISTS, "该手机号已注册");
            checkSms(s, phone, r.need("smsCode"), BUSINESS_REGISTER, false);
            if (type == 1) {
                JSONObject bound = byBinding(s, r.need("channel"), r.need("uid"));
                if (bound != null && bound != u) throw new ApiError(BOUND_ELSEWHERE, "该第三方账号已绑定其他手机号");
            }
            if (u == null) {
                u = obj("id", s.nextId(), "phone", phone, "userName", "用户" + phone.substring(7), "userIcon", "",
                        "userSex", 0, "userState", 0, "needInfo", true, "needState", true, "credit", 0,
                        "vipUntil", 0L, "packageType", "", "time", now());
                setPassword(s, u, r.need("pwd"));
                s.list("users").add(u);
            }
            if (type == 1) arr(u, "binds").add(r.str("channel") + ":" + r.str("uid"));
            s.smsCodes.remove(phone);
            return signIn(s, u);
        });
        s.on("/uc/user/login", r -> {
            JSONObject u;
            if (r.i("type", 0) == 1) {
                u = byBinding(s, r.need("channel"), r.need("uid"));
                if (u == null) throw new ApiError(NOT_BOUND, "该第三方账号未绑定手机号");
            } else {
                u = byPhone(s, r.need("account"));
                if (u == null) throw new ApiError(NO_USER, "该账号未注册");
                if (!passwordMatches(u, r.need("pwd"))) throw new ApiError(WRONG_PASSWORD, "密码错误");
            }
            return signIn(s, u);
        });
        s.on("/uc/user/forgetPassword", r -> {
            String phone = phone(r);
            JSONObject u = byPhone(s, phone);
            if (u == null) throw new ApiError(NO_USER, "该手机号未注册");
            checkSms(s, phone, r.need("smsCode"), BUSINESS_RESET, true);
            setPassword(s, u, r.need("pwd"));
            s.tokens.values().removeIf(("u:" + u.getLongValue("id"))::equals);
            return signIn(s, u);
        });
        s.on("/uc/user/initUserInfo", r -> {
            JSONObject u = r.user();
            profile(r, u);
            state(s, r, u);
            u.put("needInfo", false);
            u.put("needState", false);
            return new JSONObject();
        });
        s.on("/uc/user/updateUserInfo", r -> {
            JSONObject u = r.user();
            profile(r, u);
            if (r.i("userState", 0) > 0) u.put("userState", r.i("userState", 0));
            return new JSONObject();
        });
        s.on("/uc/user/fillUserInfo", r -> {
            JSONObject u = r.user();
            profile(r, u);
            u.put("needInfo", false);
            return new JSONObject();
        });
        s.on("/uc/user/fillUserStateAndChildInfo", r -> {
            JSONObject u = r.user();
            state(s, r, u);
            u.put("needState", false);
            return new JSONObject();
        });
        s.on("/uc/child/add", r -> {
            JSONObject u = r.user();
            JSONObject c = obj("childId", s.nextId(), "childName", r.need("childName"), "childIcon", r.str("childIcon"),
                    "childSex", r.i("childSex", 0), "relation", r.str("relation"), "childBirth", r.l("childBirth", 0));
            arr(u, "children").add(c);
            UserCenterEndpoints.awardTask(s, u, "edit_childinfo");
            return childInfo(s, c);
        });
        s.on("/uc/child/update", r -> {
            JSONObject c = child(r.user(), r.needLong("childId"));
            if (!r.str("childName").isEmpty()) c.put("childName", r.str("childName"));
            if (!r.str("childIcon").isEmpty()) c.put("childIcon", r.str("childIcon"));
            if (!r.str("relation").isEmpty()) c.put("relation", r.str("relation"));
            c.put("childSex", r.i("childSex", c.getIntValue("childSex")));
            c.put("childBirth", r.l("childBirth", c.getLongValue("childBirth")));
            return childInfo(s, c);
        });
    }

    static String phone(StubServer.Req r) {
        String phone = r.need("phone");
        if (!phone.matches("1\\d{10}")) throw new ApiError(BAD_PARAM, "手机号格式不正确");
        return phone;
    }

    static JSONObject byPhone(StubServer s, String phone) {
        for (JSONObject u : s.all("users")) if (phone.equals(u.getString("phone"))) return u;
        return null;
    }

    static JSONObject byBinding(StubServer s, String channel, String uid) {
        for (JSONObject u : s.all("users")) if (arr(u, "binds").contains(channel + ":" + uid)) return u;
        return null;
    }

    /** Codes are kept per phone; a code made for another business, a wrong one or an old one is refused. */
    static void checkSms(StubServer s, String phone, String code, int business, boolean consume) {
        Object[] c = s.smsCodes.get(phone);
        if (c == null || (Integer) c[1] != business || !c[0].equals(code)) throw new ApiError(BAD_SMS, "验证码错误");
        if (now() - (Long) c[2] > SMS_VALID_MS) throw new ApiError(SMS_EXPIRED, "验证码已过期，请重新获取");
        if (consume) s.smsCodes.remove(phone);
    }

    /** The app sends an already salted MD5; the server keeps only its own salted SHA-256 of it. */
    static void setPassword(StubServer s, JSONObject u, String pwd) {
        String salt = hex(s.randomBytes(8));
        u.put("pwdSalt", salt);
        u.put("pwdHash", digest("SHA-256", salt + pwd));
    }

    static boolean passwordMatches(JSONObject u, String pwd) {
        byte[] want = u.getString("pwdHash").getBytes(StandardCharsets.UTF_8);
        byte[] got = digest("SHA-256", u.getString("pwdSalt") + pwd).getBytes(StandardCharsets.UTF_8);
        return MessageDigest.isEqual(want, got);
    }

    static JSONObject signIn(StubServer s, JSONObject u) {
        return obj("userId", u.getLongValue("id"), "token", s.newToken("u:" + u.getLongValue("id")),
                "loginNumber", u.getString("phone"), "needConfirmUserInfo", u.getBooleanValue("needInfo"),
                "needConfirmUserState", u.getBooleanValue("needState"));
    }

    private static void profile(StubServer.Req r, JSONObject u) {
        if (!r.str("userName").isEmpty()) {
            if (r.str("userName").length() > 20) throw new ApiError(BAD_PARAM, "昵称不能超过20个字");
            u.put("userName", r.str("userName"));
        }
        if (!r.str("userIcon").isEmpty()) u.put("userIcon", r.str("userIcon"));
        u.put("userSex", r.i("userSex", u.getIntValue("userSex")));
    }

    /** userState 1 preparing, 2 pregnant, 3 has a child: the first child is made from childSex/childBirth. */
    private static void state(StubServer s, StubServer.Req r, JSONObject u) {
        int state = r.i("userState", 0);
        if (state < 1 || state > 3) throw new ApiError(BAD_PARAM, "请选择当前状态");
        u.put("userState", state);
        int sex = r.i("childSex", -1);
        if (state == 3 && sex >= 0 && arr(u, "children").isEmpty()) {
            arr(u, "children").add(obj("childId", s.nextId(), "childName", "宝宝", "childIcon", "", "childSex", sex,
                    "relation", u.getIntValue("userSex") == 1 ? "爸爸" : "妈妈", "childBirth", birth(r.str("childBirth"))));
        }
    }

    private static long birth(String text) {
        if (text.isEmpty()) return 0;
        if (text.matches("\\d{9,}")) return Long.parseLong(text);
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(text).getTime();
        } catch (ParseException e) {
            throw new ApiError(BAD_PARAM, "生日格式不正确");
        }
    }

    static JSONObject child(JSONObject u, long childId) {
        for (Object o : arr(u, "children")) {
            if (((JSONObject) o).getLongValue("childId") == childId) return (JSONObject) o;
        }
        throw new ApiError(NOT_FOUND, "宝宝不存在");
    }

    static JSONObject childInfo(StubServer s, JSONObject c) {
        JSONObject o = pick(c, "childId", "childIcon", "childName", "childSex", "childBirth");
        o.put("childBirthStr", age(c.getLongValue("childBirth")));
        o.put("childMessageNum", s.where("drips", "childId", c.getLongValue("childId")).size());
        o.put("relation", c.getString("relation"));
        return o;
    }

    /** "1岁2个月", "3个月5天", "5天"; a future date is a due date. */
    static String age(long birth) {
        if (birth <= 0) return "";
        if (birth > now()) return "预产期 " + date(birth, "yyyy-MM-dd");
        Calendar b = Calendar.getInstance(), n = Calendar.getInstance();
        b.setTimeInMillis(birth);
        int months = (n.get(Calendar.YEAR) - b.get(Calendar.YEAR)) * 12 + n.get(Calendar.MONTH) - b.get(Calendar.MONTH);
        if (n.get(Calendar.DAY_OF_MONTH) < b.get(Calendar.DAY_OF_MONTH)) months--;
        b.add(Calendar.MONTH, months);
        int days = (int) ((n.getTimeInMillis() - b.getTimeInMillis()) / DAY);
        if (months >= 12) return months / 12 + "岁" + (months % 12 > 0 ? months % 12 + "个月" : "");
        if (months > 0) return months + "个月" + (days > 0 ? days + "天" : "");
        return days + "天";
    }
}
