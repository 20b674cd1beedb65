/*
 * Per-user flags kept in a separate SharedPreferences file named from the current user id stored
 * in AppPreferences. getInstance recomputes that name on each call and swaps in a new instance
 * bound to the new file when the user has changed, so settings of one account do not leak into
 * another.
 */
package com.renvovan.daydaybaby.common.preferences;

import android.content.Context;

import com.renvovan.daydaybaby.common.AppContext;

public class UserScopedPreferences extends BasePreferences {

    private static UserScopedPreferences instance = null;

    private final String fileName;

    private UserScopedPreferences() {
        // The file is chosen from the user id when this instance is built. getInstance builds
        // a new instance when the user id has changed since then.
        fileName = "user_" + AppPreferences.getInstance().getUserId();
        prefs = AppContext.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static UserScopedPreferences getInstance() {
        // Example: user id "42" gives file "user_42"; with no user saved the id defaults to empty,
        // giving "user_".
        String fileName = "user_" + AppPreferences.getInstance().getUserId();
        if (instance == null || !instance.fileName.equals(fileName)) {
            synchronized (UserScopedPreferences.class) {
                if (instance == null || !instance.fileName.equals(fileName)) {
                    instance = new UserScopedPreferences();
                }
            }
        }
        // A reference held from an earlier call keeps pointing at the old user's file.
        return instance;
    }

    /**
     * Each banner index has its own key, e.g. index 2 reads "is_show_pop_banner2"; it stays true
     * until setShowPopBanner writes false for that index.
     */
    public boolean isShowPopBanner(int index) {
        return getBoolean("is_show_pop_banner" + index, true);
    }

    public void setShowPopBanner(int index) {
        setBoolean("is_show_pop_banner" + index, false);
    }

    public boolean isFirstOpenBabyDrip() {
        return getBoolean("is_first_open_baby_drip", false);
    }

    public void setIsFirstOpenBabyDrip(boolean isOpen) {
        setBoolean("is_first_open_baby_drip", isOpen);
    }

    /**
     * 设置是否需要确认完善用户信息
     *
     * @param needConfirm
     */
    public void setNeedConfirmUserInfo(boolean needConfirm) {
        setBoolean("need_confirm_userinfo", needConfirm);
    }

    public boolean getNeedConfirmUserInfo() {
        return getBoolean("need_confirm_userinfo", false);
    }

    /**
     * 是否需要完善用户状态和宝宝信息
     * @param needConfirmUserStateAndChildInfo
     */
    public void setNeedConfirmUserStateAndChildInfo(boolean needConfirmUserStateAndChildInfo) {
        setBoolean("need_confirm_userstate_and_childinfo", needConfirmUserStateAndChildInfo);
    }

    public boolean getNeedConfirmUserStateAndChildInfo() {
        return getBoolean("need_confirm_userstate_and_childinfo", false);
    }
}
