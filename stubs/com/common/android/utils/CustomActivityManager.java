package com.common.android.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Replacement for the maker's SDK: an activity resumes from another of the app's when that one paused last. */
public class CustomActivityManager implements Application.ActivityLifecycleCallbacks {
    private static final CustomActivityManager INSTANCE = new CustomActivityManager();
    private Activity lastPaused;

    public static CustomActivityManager getInstance() {
        return INSTANCE;
    }

    public boolean resumeFromInAppActivity(Activity activity) {
        return lastPaused != null && lastPaused != activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        lastPaused = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {}

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
