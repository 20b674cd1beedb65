package com.renvovan.daydaybaby.common.session;

import com.renvovan.daydaybaby.common.preferences.AppPreferences;

/**
 * Facts about the signed-in user that screens branch on. The tourist flag is the one login keeps
 * in AppPreferences; the teacher role and the count of unanswered calls are kept beside it
 * ("is_teacher", "unreceive_call_count") when the server reports them.
 */
public class UserSession {

    private static UserSession instance;

    private UserSession() {
    }

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public boolean isTouristLogin() {
        return AppPreferences.getInstance().isTouristLogin();
    }

    /**
     * The user centre (user, VIP, counts) as the JSON last stored at login or refresh, or null.
     */
    public String getUserCenterInfo() {
        return AppPreferences.getInstance().getUserCenterInfo();
    }

    /**
     * True when the user is a teacher (育儿师) who answers calls.
     */
    public boolean getIsTeacher() {
        return AppPreferences.getInstance().getBoolean("is_teacher", false);
    }

    /**
     * Calls to the user that were not answered.
     */
    public int getUnReceiveCallCount() {
        return AppPreferences.getInstance().getInt("unreceive_call_count", 0);
    }
}
