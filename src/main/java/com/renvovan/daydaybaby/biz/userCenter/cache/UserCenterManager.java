/*
 * Lazily created cache that mirrors personal-center objects between AppPreferences and a
 * UserCenterData. setUserCenterData stores an object as fastjson JSON under its class name and
 * records that name in the preferences key list. getCenterData then rebuilds the in-memory copy by
 * re-reading every listed class it recognises. The getters read only memory, so they show the last
 * load; clear blanks the stored values and the in-memory fields together.
 */
package com.renvovan.daydaybaby.biz.userCenter.cache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renvovan.daydaybaby.biz.userCenter.domain.Integration;
import com.renvovan.daydaybaby.biz.userCenter.domain.SignInInfo;
import com.renvovan.daydaybaby.biz.userCenter.domain.UserCenterInfo;
import com.renvovan.daydaybaby.biz.userCenter.domain.UserInfo;
import com.renvovan.daydaybaby.biz.userCenter.domain.VipInfo;
import com.renvovan.daydaybaby.common.preferences.AppPreferences;

public class UserCenterManager {

    private UserCenterData userData;

    private static UserCenterManager instance = null;

    /**
     * The constructor loads any cached data, so the first caller already sees the stored values.
     */
    public static UserCenterManager getInstance() {
        if (instance == null) {
            synchronized (UserCenterManager.class) {
                instance = new UserCenterManager();
            }
        }
        return instance;
    }

    private UserCenterManager() {
        // The holder must exist before getCenterData writes into it.
        userData = new UserCenterData();
        getCenterData();
    }

    /**
     * The runtime class name is the key, so a SignInInfo is stored under its class name and later
     * decoded as that type. Null input is ignored and nothing is written.
     */
    public <T> void setUserCenterData(T userCenterData) {
        if (userCenterData != null) {
            synchronized (UserCenterManager.class) {
                AppPreferences.getInstance().setKeylist(userCenterData.getClass().getName().toString());
                AppPreferences.getInstance().setString(userCenterData.getClass().getName().toString(), JSONObject.toJSONString(userCenterData));
                // Every listed key is re-read, not just the new one, so memory matches preferences
                // after the write.
                getCenterData();
            }
        }
    }

    /**
     * The key list is parsed as a JSON array of class names. Each name that matches one of the
     * five known types has its stored string decoded into that type and set on userData; other
     * names are skipped. Example: a list holding only the Integration and SignInInfo names
     * refreshes only those two fields.
     */
    private void getCenterData() {
        String keylist = AppPreferences.getInstance().getKeyList();
        if (!TextUtils.isEmpty(keylist)) {
            JSONArray classArray = JSONObject.parseArray(keylist);
            for (int i = 0; i < classArray.size(); i++) {
                if (UserInfo.class.getName().equals(classArray.get(i).toString())) {
                    userData.setUserinfo(JSONObject.parseObject(AppPreferences.getInstance().getString(classArray.get(i).toString(), null), UserInfo.class));
                } else if (VipInfo.class.getName().equals(classArray.get(i).toString())) {
                    userData.setVipInfo(JSONObject.parseObject(AppPreferences.getInstance().getString(classArray.get(i).toString(), null), VipInfo.class));
                } else if (Integration.class.getName().equals(classArray.get(i).toString())) {
                    userData.setIntegration(JSONObject.parseObject(AppPreferences.getInstance().getString(classArray.get(i).toString(), null), Integration.class));
                } else if (SignInInfo.class.getName().equals(classArray.get(i).toString())) {
                    userData.setSignInInfo(JSONObject.parseObject(AppPreferences.getInstance().getString(classArray.get(i).toString(), null), SignInInfo.class));
                } else if (UserCenterInfo.class.getName().equals(classArray.get(i).toString())) {
                    userData.setUserCenterInfo(JSONObject.parseObject(AppPreferences.getInstance().getString(classArray.get(i).toString(), null), UserCenterInfo.class));
                }
            }
        }
    }

    /**
     * Writes null under each key in the key list and leaves the key list itself as it is, then
     * nulls the in-memory fields.
     */
    public void clear() {
        String keylist = AppPreferences.getInstance().getKeyList();
        if (!TextUtils.isEmpty(keylist)) {
            JSONArray classArray = JSONObject.parseArray(keylist);
            for (int i = 0; i < classArray.size(); i++) {
                AppPreferences.getInstance().setString(classArray.get(i).toString(), null);
            }
        }
        userData.clear();
    }

    /**
     * Returns the UserInfo nested in the cached UserCenterInfo. If no UserCenterInfo has been
     * stored, getUserCenterInfo yields null and this call throws.
     */
    public UserInfo getUserInfo() {
        return userData.getUserCenterInfo().getUserInfo();
    }

    public UserCenterInfo getUserCenterData() {
        return userData.getUserCenterInfo();
    }

    public VipInfo getVipInfo() {
        return userData.getVipInfo();
    }

    public SignInInfo getSignInfo() {
        return userData.getSignInInfo();
    }

    public Integration getIntegration() {
        return userData.getIntegration();
    }
}
