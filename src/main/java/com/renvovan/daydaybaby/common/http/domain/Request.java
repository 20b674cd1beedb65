package com.renvovan.daydaybaby.common.http.domain;

import android.text.TextUtils;

import com.renvovan.daydaybaby.common.AppContext;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The body of every server call, sent as one flat JSON object of its parameters. Requests also
 * carry the session of the signed-in user ("userId", "token") unless the caller set those keys,
 * since many calls (user info, sign-in, lists of one's own) name no user.
 */
public class Request {

    private final Map<String, Object> params;

    private Request(Map<String, Object> params) {
        this.params = params;
    }

    public Map<String, Object> getParams() {
        return Collections.unmodifiableMap(params);
    }

    public Object getParam(String key) {
        return params.get(key);
    }

    public static class Builder {
        private final Map<String, Object> params = new LinkedHashMap<>();

        public Builder withParam(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Request build() {
            Map<String, Object> body = new LinkedHashMap<>(params);
            if (AppContext.getContext() != null) {
                AppPreferences preferences = AppPreferences.getInstance();
                String userId = preferences.getUserId();
                String token = preferences.getLoginToken();
                if (!body.containsKey("userId") && !TextUtils.isEmpty(userId)) {
                    body.put("userId", userId);
                }
                if (!body.containsKey("token") && !TextUtils.isEmpty(token)) {
                    body.put("token", token);
                }
            }
            return new Request(body);
        }
    }
}
