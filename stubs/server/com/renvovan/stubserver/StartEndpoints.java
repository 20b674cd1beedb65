// Stand-in for the app's backend (tests/launcher only): start-up endpoints (welcome page, version, device, banners).
package com.renvovan.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static com.renvovan.stubserver.StubServer.*;

final class StartEndpoints {
    private StartEndpoints() {}

    static void register(StubServer s) {
        // SplashData: shown while the server clock is within [beginTime, endTime]; the photo is made
        // at the screen size the app sends.
        s.on("/boss/config/getWelcomePage", r -> {
            JSONObject w = s.db.getJSONObject("welcome");
            int width = Math.max(1, Math.min(2000, r.i("width", 720)));
            int height = Math.max(1, Math.min(3000, r.i("height", 1280)));
            long begin = s.startedAt - DAY;
            return obj("beginTime", begin, "endTime", begin + w.getIntValue("days") * DAY,
                    "photoUrl", "{base}files/img/" + w.getString("image") + "_" + width + "x" + height + ".png",
                    "url", w.getString("url"));
        });
        // The update file the version check names, held like an upload: an empty zip archive (22 bytes).
        s.files.put(s.db.getJSONObject("version").getString("apk"), java.util.Arrays.copyOf(new byte[] {'P', 'K', 5, 6}, 22));
        // VersionUpdate: 0 none, 1 normal, 2 forced (below minVersionCode).
        s.on("/boss/config/checkVersion", r -> {
            if (r.i("clientType", 0) != 0) throw new ApiError(BAD_PARAM, "不支持的客户端类型");
            int code = (int) r.needLong("versionCode");
            JSONObject v = s.db.getJSONObject("version");
            if (code >= v.getIntValue("versionCode")) {
                return obj("updateType", 0, "version", v.getString("version"), "versionIntro", "", "downLoadUrl", "");
            }
            return obj("updateType", code < v.getIntValue("minVersionCode") ? 2 : 1,
                    "version", v.getString("version"), "versionIntro", v.getString("versionIntro"),
                    "downLoadUrl", "{base}files/" + v.getString("apk"));
        });
        // Tourist sign-in: one device id per device (machineUuid, else imei, else mac), a new token each time.
        s.on("/uc/user/registerDeviceInfo", r -> {
            String key = !r.str("machineUuid").isEmpty() ? r.str("machineUuid")
                    : !r.str("imei").isEmpty() ? r.str("imei") : r.str("mac");
            JSONObject device = null;
            if (!key.isEmpty()) for (JSONObject d : s.all("devices")) if (key.equals(d.getString("key"))) device = d;
            if (device == null) {
                device = obj("id", s.nextId(), "key", key, "imei", r.str("imei"), "mac", r.str("mac"), "time", now());
                device.put("deviceId", "D" + device.getLongValue("id"));
                s.list("devices").add(device);
            }
            String who = "d:" + device.getString("deviceId");
            s.tokens.values().removeIf(who::equals);
            return obj("dtoken", s.newToken(who), "deviceId", device.getString("deviceId"));
        });
        // The newest pop-up banner.
        s.on("/boss/config/getPopBanner", r -> {
            JSONObject best = null;
            for (JSONObject b : s.where("banners", "location", "pop")) {
                if (best == null || b.getLongValue("id") > best.getLongValue("id")) best = b;
            }
            if (best == null) throw new ApiError(NOT_FOUND, "暂无活动");
            return pick(best, "id", "url", "image", "type");
        });
        s.on("/boss/config/listTabBannerInfo", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject b : s.where("banners", "location", r.need("tabLocation"))) {
                out.add(pick(b, "id", "image", "url", "type"));
            }
            return out;
        });
    }
}
