/*
 * Application base that stores itself in a static field in onCreate. Through lifecycle callbacks
 * it tracks each activity from creation until it is destroyed. exitApp finishes each tracked
 * activity, and subclasses supply initSdks.
 */
package com.brarefen.common.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Application base: one instance reachable from anywhere, and the open screens, so that the app
 * can close all of them.
 */
public abstract class VTBApplication extends Application {
    /**
     * Null until onCreate runs, so getInstance returns null before that.
     */
    private static VTBApplication instance;
    /**
     * Filled and emptied by the lifecycle callbacks below, which the framework calls on the main
     * thread.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static VTBApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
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
        });
    }

    /**
     * Starts the third-party SDKs; called only after the user agrees.
     */
    public abstract void initSdks();

    public void exitApp() {
        // Walks a copy so that removals by onActivityDestroyed never change the list being
        // iterated.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
