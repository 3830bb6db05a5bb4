/*
 * Keeps a singleton list of open pages: pages add themselves when created and remove themselves
 * when destroyed, findActivity looks one up by exact class, and finishAllActivity closes them all
 * and sets isExit.
 */
package com.velmelia.eSchool.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开着的页面，用于查找某个页面或退出应用时全部关闭。
 */
public class MyActivityManager {

    private static MyActivityManager instance;
    private final List<Activity> activities = new ArrayList<>();
    /**
     * Set by finishAllActivity, so leaving the app is not reported as going to the background.
     */
    private boolean isExit;

    public static synchronized MyActivityManager getInstance() {
        if (instance == null) {
            instance = new MyActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Any new page clears the exit flag, so opening a page after finishAllActivity counts as a
        // fresh start.
        isExit = false;
        // The contains check keeps a page from being listed twice.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 返回最近打开的该类页面，没有时返回 null。
     */
    public Activity findActivity(Class<?> cls) {
        // Scans from the end, so the most recently added match wins; a subclass of cls does not
        // match.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass().equals(cls)) {
                return activities.get(i);
            }
        }
        return null;
    }

    public void finishAllActivity() {
        isExit = true;
        // A copy, because each page removes itself when it is destroyed.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared now because each page removes itself only later, in its own onDestroy.
        activities.clear();
    }

    public boolean isExit() {
        return isExit;
    }
}
