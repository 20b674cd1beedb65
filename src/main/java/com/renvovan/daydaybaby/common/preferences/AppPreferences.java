/*
 * Process-wide store for login session, account and app-state flags in the private "app"
 * SharedPreferences file. A lazily built singleton opens the file once through the application
 * context, and each accessor maps one fixed key onto the typed helpers of BasePreferences, whose
 * setters commit immediately. Some setters touch other keys too: marking a login also marks the
 * guide view as shown, and clearLoginInfo resets several session keys together.
 */
package com.renvovan.daydaybaby.common.preferences;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renvovan.daydaybaby.common.AppContext;

import java.util.ArrayList;

public class AppPreferences extends BasePreferences {

    /**
     * volatile so the double-checked lock in getInstance does not publish a partly built instance
     * to another thread.
     */
    private static volatile AppPreferences instance;

    private AppPreferences() {
        prefs = AppContext.getContext().getSharedPreferences("app",
                Context.MODE_PRIVATE);
    }

    public static AppPreferences getInstance() {
        // The unsynchronized check skips locking once the instance exists; the second check inside
        // the lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (AppPreferences.class) {
                if (instance == null) {
                    instance = new AppPreferences();
                }
            }
        }
        return instance;
    }

    /**
     * 获取userId
     *
     * @return
     */
    public String getUserId() {
        return getString("user_id", "");
    }

    /**
     * 保存userId
     *
     * @param userId
     */
    public void setUserId(String userId) {
        setString("user_id", userId);
    }

    /**
     * 获取userAccount
     *
     * @return
     */
    public String getUserAccount() {
        return getString("login_name", "");
    }

    /**
     * 保存userAccount
     *
     * @param userAccount
     */
    public void setUserAccount(String userAccount) {
        setString("login_name", userAccount);
    }

    /**
     * 获取loginToken
     *
     * @return
     */
    public String getLoginToken() {
        return getString("login_token", "");
    }

    /**
     * 保存loginToken
     *
     * @param loginToken
     */
    public void setLoginToken(String loginToken) {
        setString("login_token", loginToken);
    }

    /**
     * 保存服务器时间戳
     *
     * @param serverTime
     */
    public void setServerTimeStampNow(long serverTime) {
        setLong("server_time", serverTime);
    }

    /**
     * 获取服务器时间戳
     *
     * @return
     */
    public long getServerTimeStampNow() {
        // With no stored value this falls back to the device clock, so callers get a plausible
        // time before any server time is saved.
        return getLong("server_time", System.currentTimeMillis());
    }

    /**
     * 保存登录状态
     *
     * @param status true 登录 false未登录
     */
    public void setLoginStatus(boolean status) {
        // A successful login also records the guide view as shown; logging out leaves that flag
        // unchanged.
        if (status) {
            setHasShowGuaidView(true);
        }
        setBoolean("login_status", status);
    }

    /**
     * 获取保存的登录状态
     */
    public boolean getLoginStatus() {
        return getBoolean("login_status", false);
    }

    /**
     * 保存userCenterInfo
     *
     * @param userCenterInfo
     */
    public void setUserCenterInfo(String userCenterInfo) {
        setString("usercenter_info", userCenterInfo);
    }

    /**
     * 获取userCenterInfo
     */
    public String getUserCenterInfo() {
        // Unlike most string getters here, the default is null, so callers must handle null before
        // anything is saved; after clearLoginInfo it is the empty string instead.
        return getString("usercenter_info", null);
    }

    public long getNotification_time() {
        return getLong("notification_time", 0);
    }

    public void setNotification_time(long notification_time) {
        this.setLong("notification_time", notification_time);
    }

    /**
     * 清除个人信息
     */
    public void clearLoginInfo() {
        // Only these six session keys are reset; account name, app version, update and guide
        // flags, server time, notification time, key list and tourist flag are kept.
        setUserIcon("");
        setLoginStatus(false);
        setLoginToken("");
        setUserCenterInfo("");
        setUserId("");
        setThirdUserInfo("");
    }

    /**
     * 保存user_icon
     *
     * @param userCenterInfo
     */
    public void setUserIcon(String userCenterInfo) {
        setString("user_icon", userCenterInfo);
    }

    /**
     * 获取user_icon
     */
    public String getUserIcon() {
        return getString("user_icon", "");
    }

    /**
     * 保存app版本号
     *
     * @param versionCode
     */
    public void setAppVersionCode(int versionCode) {
        setInt("version_code", versionCode);
    }

    /**
     * 获取app版本号
     *
     * @return
     */
    public int getAppVersionCode() {
        return getInt("version_code", 0);
    }

    /**
     * 判断是否显示过引导页
     *
     * @return
     */
    public boolean getHasShowGuaidView() {
        return getBoolean("show_guaid_view", false);
    }

    /**
     * 保存是否已经显示过引导页
     */
    public void setHasShowGuaidView(boolean status) {
        setBoolean("show_guaid_view", status);
    }

    /**
     * 保存是否有新版本更新
     */
    public void setNewVersionUpdate(boolean state) {
        setBoolean("has_new_version", state);
    }

    /**
     * 是否有新版本更新
     */
    public boolean getNewVersionUpdate() {
        return getBoolean("has_new_version", false);
    }

    /**
     * 存放key，已存在时移到列表末尾
     *
     * @param
     */
    public void setKeylist(String key) {
        // Keeps the list as a JSON array string ordered from least to most recently stored.
        // Example: storing "a" into ["a","b"] removes and re-appends it, giving ["b","a"], while
        // storing "c" gives ["a","b","c"], so a repeated key is moved rather than added twice.
        String strKeyList = getInstance().getKeyList();
        if (strKeyList != null) {
            JSONArray array = JSONObject.parseArray(strKeyList);
            if (!array.contains(key)) {
                array.add(key);
            } else {
                array.remove(key);
                array.add(key);
            }
            setString("key_list", array.toJSONString());
        } else {
            // First key ever stored: with no saved list, a one-element array is written.
            ArrayList list = new ArrayList();
            list.add(key);
            setString("key_list", JSONObject.toJSONString(list));
        }

    }

    public String getKeyList() {
        return getString("key_list", null);
    }

    public void setThirdUserInfo(String thirdUserInfo) {
        setString("user_info_transfer_data_third_login", thirdUserInfo);
    }

    public String getThirdUserInfo() {
        return getString("user_info_transfer_data_third_login", "");
    }

    /**
     *
     * 是否是游客登录
     * @return
     */
    public boolean isTouristLogin() {
        return getBoolean("is_tourist_login", false);
    }

    /**
     *
     * 设置是否是游客登录
     * @param isTouristLogin
     */
    public void setIsTouristLogin(boolean isTouristLogin) {
        setBoolean("is_tourist_login", isTouristLogin);
    }
}
