package com.ixvonia.sdk.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Activity stack helpers. The stack is kept from the Application's lifecycle callbacks (registered
 * by Utils.init), most recently shown first. A second, caller-managed list (addActivityList /
 * finishActivityList) groups activities of one flow so they can be closed together.
 * Written in Java so getTopActivity is a platform type: callers both null-check it and hand it on.
 */
public final class ActivityUtils {

    private static final LinkedList<Activity> ACTIVITY_LIST = new LinkedList<>();
    private static final List<Activity> FLOW_LIST = new ArrayList<>();
    private static Application registeredApp;

    private ActivityUtils() {
    }

    /** Starts tracking the app's activities; repeated calls for the same app do nothing. */
    static synchronized void register(Application app) {
        if (app == null || app == registeredApp) return;
        registeredApp = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                setTop(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                setTop(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                setTop(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (ACTIVITY_LIST) {
                    ACTIVITY_LIST.remove(activity);
                }
                synchronized (FLOW_LIST) {
                    FLOW_LIST.remove(activity);
                }
            }
        });
    }

    private static void setTop(Activity activity) {
        synchronized (ACTIVITY_LIST) {
            if (ACTIVITY_LIST.isEmpty() || ACTIVITY_LIST.getFirst() != activity) {
                ACTIVITY_LIST.remove(activity);
                ACTIVITY_LIST.addFirst(activity);
            }
        }
    }

    private static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** All tracked activities, the top one first. */
    public static List<Activity> getActivityList() {
        synchronized (ACTIVITY_LIST) {
            return new LinkedList<>(ACTIVITY_LIST);
        }
    }

    /** The tracked activities that are neither finishing nor destroyed, the top one first. */
    public static List<Activity> getAliveActivityList() {
        List<Activity> result = new LinkedList<>();
        for (Activity activity : getActivityList()) {
            if (isAlive(activity)) result.add(activity);
        }
        return result;
    }

    /** The topmost alive activity, or null when there is none. */
    public static Activity getTopActivity() {
        for (Activity activity : getActivityList()) {
            if (isAlive(activity)) return activity;
        }
        return null;
    }

    /** Adds the activity to the flow list that finishActivityList closes. */
    public static void addActivityList(Activity activity) {
        if (activity == null) return;
        synchronized (FLOW_LIST) {
            if (!FLOW_LIST.contains(activity)) FLOW_LIST.add(activity);
        }
    }

    /** Finishes every activity of the flow list and empties it. */
    public static void finishActivityList() {
        List<Activity> copy;
        synchronized (FLOW_LIST) {
            copy = new ArrayList<>(FLOW_LIST);
            FLOW_LIST.clear();
        }
        for (Activity activity : copy) {
            if (!activity.isFinishing()) activity.finish();
        }
    }

    /** Finishes every tracked activity of exactly this class. */
    public static void finishActivity(Class<? extends Activity> clz) {
        for (Activity activity : getActivityList()) {
            if (activity.getClass().equals(clz) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes the activities above the newest one of class clz, and that one too when
     * isIncludeSelf. Returns false, finishing nothing, when no activity of that class is tracked.
     */
    public static boolean finishToActivity(Class<? extends Activity> clz, boolean isIncludeSelf) {
        List<Activity> activities = getActivityList();
        int index = -1;
        for (int i = 0; i < activities.size(); i++) {
            if (activities.get(i).getClass().equals(clz)) {
                index = i;
                break;
            }
        }
        if (index < 0) return false;
        int end = isIncludeSelf ? index : index - 1;
        for (int i = 0; i <= end; i++) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) activity.finish();
        }
        return true;
    }

    /** Finishes every tracked activity. */
    public static void finishAllActivities() {
        for (Activity activity : getActivityList()) {
            if (!activity.isFinishing()) activity.finish();
        }
    }

    /** The top activity, or the Application when there is none (the intent then gets NEW_TASK). */
    private static Context startContext() {
        Activity top = getTopActivity();
        return top != null ? top : Utils.getApp();
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivity(Intent intent) {
        start(startContext(), intent);
    }

    public static void startActivity(Class<? extends Activity> clz) {
        Context context = startContext();
        start(context, new Intent(context, clz));
    }

    public static void startActivity(Bundle extras, Class<? extends Activity> clz) {
        Context context = startContext();
        Intent intent = new Intent(context, clz);
        if (extras != null) intent.putExtras(extras);
        start(context, intent);
    }

    public static void startActivity(Activity activity, Class<? extends Activity> clz) {
        activity.startActivity(new Intent(activity, clz));
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Bundle extras, Activity activity,
                                              Class<? extends Activity> clz, int requestCode) {
        Intent intent = new Intent(activity, clz);
        if (extras != null) intent.putExtras(extras);
        activity.startActivityForResult(intent, requestCode);
    }
}
