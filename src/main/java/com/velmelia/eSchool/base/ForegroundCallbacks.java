/*
 * Keeps a list of started pages and reports app-wide transitions: the first page to start fires
 * onBecameForeground and the last recorded page to stop fires onBecameBackground. init registers
 * one shared instance with the Application, and every listener added to it is called on each
 * transition.
 */
package com.velmelia.eSchool.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听应用进入前台和后台：有页面可见时为前台，最后一个可见页面停止时为后台。
 */
public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {

    private static ForegroundCallbacks instance;
    private final List<Listener> listeners = new ArrayList<>();
    /**
     * Pages started since init; a page started before init is not counted when it stops.
     */
    private final List<Activity> startedActivities = new ArrayList<>();

    public static ForegroundCallbacks init(Application application) {
        // Later calls return the same instance without registering again, even if passed another
        // Application.
        if (instance == null) {
            instance = new ForegroundCallbacks();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities.add(activity);
        // Size 1 means the list went from empty to one page; moving from page A to B starts B
        // before A stops, so the size goes 1, 2, 1 and nothing fires in between.
        if (startedActivities.size() == 1) {
            // Iterates a copy so a listener may add listeners during the callback without a
            // ConcurrentModificationException.
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // remove returns false for a page that was never recorded, so its stop changes nothing.
        if (!startedActivities.remove(activity)) {
            return;
        }
        // Not while the page is only being recreated (e.g. rotation).
        if (startedActivities.isEmpty() && !activity.isChangingConfigurations()) {
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.onBecameBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }
}
