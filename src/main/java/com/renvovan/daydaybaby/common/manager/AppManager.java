package com.renvovan.daydaybaby.common.manager;

import android.app.Activity;

import com.renvovan.daydaybaby.common.update.ActivityStack;

/**
 * Closes screens through the app's ActivityStack.
 */
public class AppManager {

    private static AppManager instance;

    private AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * Closes the given screen (the one the caller is on); with null, the newest screen.
     */
    public void finishCurrent(Activity activity) {
        if (activity == null) {
            ActivityStack.getInstance().finishCurrentActivity();
        } else {
            ActivityStack.getInstance().finishActivity(activity);
        }
    }

    public void finishActivity(Activity activity) {
        ActivityStack.getInstance().finishActivity(activity);
    }
}
