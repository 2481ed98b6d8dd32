package com.common.android.analyticscenter.utils;

import android.app.Application;

import com.common.android.utils.CustomActivityManager;

/** Replacement for the maker's SDK: the Application, starts CustomActivityManager's watching. */
public class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(CustomActivityManager.getInstance());
    }
}
