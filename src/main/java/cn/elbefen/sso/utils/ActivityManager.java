package cn.elbefen.sso.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps named screens of the organisation/workbench choice so they can be closed together.
 */
public class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();

    private final Map<String, Activity> activities = new LinkedHashMap<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(String key, Activity activity) {
        activities.put(key, activity);
    }

    /**
     * Forgets the screen under key, so a later finishAll leaves it open.
     */
    public synchronized void removeActivity(String key) {
        activities.remove(key);
    }

    /**
     * Finishes every registered screen that is not finishing yet, and forgets them all.
     */
    public synchronized void finishAll() {
        List<Activity> list = new ArrayList<>(activities.values());
        activities.clear();
        for (Activity activity : list) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
