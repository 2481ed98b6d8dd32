package com.common.android.analyticscenter.utils;

import android.util.Log;

/** Stand-in for the maker's analytics: keeps and logs the app's platform. */
public class AppPlateform {
    private static int plateform;

    public static void setPlateform(int plateform) {
        AppPlateform.plateform = plateform;
        Log.i("AppPlateform", "platform " + plateform);
    }
}
