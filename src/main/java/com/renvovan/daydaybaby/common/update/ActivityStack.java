package com.renvovan.daydaybaby.common.update;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.renvovan.daydaybaby.common.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, oldest first. BaseActivity pushes each screen in onCreate and removes
 * it in onDestroy, so the last entry is the current screen.
 *
 * The business holder: while a login flow is open over a screen (LoginCheckActivity sets it
 * before it is created), the first activity pushed marks the start of that flow.
 * finishAllActivities then closes only the flow and leaves the screen it was opened from.
 */
public class ActivityStack {

    private static ActivityStack instance;

    private final List<Activity> activities = new ArrayList<>();
    private boolean businessHolder;
    private Activity businessStart;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public synchronized void pushActivity(Activity activity) {
        if (activity == null || activities.contains(activity)) {
            return;
        }
        activities.add(activity);
        if (businessHolder && businessStart == null) {
            businessStart = activity;
        }
    }

    /**
     * Forgets the activity without finishing it (it is being destroyed).
     */
    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
        if (activity == businessStart) {
            businessStart = null;
        }
    }

    /**
     * The newest activity, or null when none is open.
     */
    public synchronized Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * The newest open activity of the class, or null.
     */
    public synchronized Activity getActivity(Class<?> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    public synchronized void finishCurrentActivity() {
        finishActivity(getCurrentActivity());
    }

    /**
     * Finishes the newest activity and takes it off the stack at once.
     */
    public synchronized void popActivity() {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            removeActivity(activity);
            finish(activity);
        }
    }

    public synchronized void finishActivity(Activity activity) {
        if (activity != null) {
            removeActivity(activity);
            finish(activity);
        }
    }

    /**
     * Finishes every open activity of the class.
     */
    public synchronized void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * Finishes every open activity. Activities started just before the call are not open yet and
     * stay.
     */
    public synchronized void finishAll() {
        List<Activity> open = new ArrayList<>(activities);
        activities.clear();
        businessStart = null;
        for (Activity activity : open) {
            finish(activity);
        }
    }

    /**
     * Closes what the current business holds: with a login flow open over a screen, the flow
     * (its first activity and all above it); otherwise every activity. The holder is cleared.
     */
    public synchronized void finishAllActivities() {
        int start = businessStart == null ? -1 : activities.indexOf(businessStart);
        businessHolder = false;
        businessStart = null;
        if (start <= 0) {
            finishAll();
            return;
        }
        finishFrom(start);
    }

    /**
     * Finishes the current activity (the screen whose job is done); the screen it was opened from
     * stays.
     */
    public synchronized void finishActivities() {
        finishCurrentActivity();
    }

    /**
     * Goes back to the newest main page (MainActivity), finishing all above it; without one open,
     * back to the oldest activity.
     */
    public synchronized void finishToMain() {
        int main = -1;
        for (int i = activities.size() - 1; i >= 0; i--) {
            if ("MainActivity".equals(activities.get(i).getClass().getSimpleName())) {
                main = i;
                break;
            }
        }
        finishFrom(main < 0 ? 1 : main + 1);
    }

    /**
     * Keeps only the newest activity.
     */
    public synchronized void finishOtherActivities() {
        finishFrom(0, activities.size() - 1);
    }

    public synchronized void setBusinessHolder(boolean holder) {
        businessHolder = holder;
        if (!holder) {
            businessStart = null;
        }
    }

    /**
     * True when at most one activity is open.
     */
    public synchronized boolean isLastActivity() {
        return activities.size() <= 1;
    }

    private void finishFrom(int from) {
        finishFrom(from, activities.size());
    }

    /**
     * Finishes the activities at positions [from, to).
     */
    private void finishFrom(int from, int to) {
        if (from < 0) {
            from = 0;
        }
        if (to > activities.size()) {
            to = activities.size();
        }
        if (from >= to) {
            return;
        }
        List<Activity> closing = new ArrayList<>(activities.subList(from, to));
        for (Activity activity : closing) {
            removeActivity(activity);
            finish(activity);
        }
    }

    private static void finish(Activity activity) {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * True when one of the app's processes is in the foreground.
     */
    public static boolean isAppOnForeground() {
        Context context = AppContext.getContext();
        if (context == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes =
                manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = getPackageName(context);
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName != null && process.processName.startsWith(packageName)
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
