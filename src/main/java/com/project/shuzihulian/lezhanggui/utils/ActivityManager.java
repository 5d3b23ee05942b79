/*
 * Keeps one process-wide list of activities that callers register and unregister. It finishes
 * either all of them or only those of one exact class. The finish loops iterate over a copy,
 * because finishing can lead to removeActivity changing the list during the loop.
 */
package com.project.shuzihulian.lezhanggui.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The live activities; BaseActivity adds each in onCreate and removes it in onDestroy.
 */
public class ActivityManager {
    private static final ActivityManager instance = new ActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finshActivities(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            // This is an exact class match, so instances of subclasses of cls are not finished.
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    public void finshAllActivities() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
