package com.common.android.analyticscenter.utils;

import android.util.Log;

/** Stand-in for the maker's analytics: logs the app's platform. */
public class AppPlateform {
    public static void setPlateform(int plateform) {
        Log.i("AppPlateform", "platform " + plateform);
    }
}
