package com.common.android.analyticscenter;

import android.app.Activity;
import android.util.Log;

import com.common.android.LaunchActivity;

/** Stand-in for the maker's analytics: logs session events if the activity's enableEvent() allows. */
public class AnalyticsCenter {
    private static final String TAG = "AnalyticsCenter";
    private static final AnalyticsCenter INSTANCE = new AnalyticsCenter();
    private int plateform;
    private int sessionId;

    public static AnalyticsCenter getInstace() {
        return INSTANCE;
    }

    public void setDebugMode(boolean debugMode) {
        Log.i(TAG, "debug mode " + debugMode);
    }

    public void setPlateform(int plateform) {
        this.plateform = plateform;
        Log.i(TAG, "platform " + plateform);
    }

    public void startSession(Activity activity, int sessionId) {
        this.sessionId = sessionId;
        Log.i(TAG, "session " + sessionId + " started on platform " + plateform);
        sendEvent(activity, "session_start");
    }

    public void endSession(Activity activity) {
        Log.i(TAG, "session " + sessionId + " ended");
        sendEvent(activity, "session_end");
    }

    private void sendEvent(Activity activity, String event) {
        if (((LaunchActivity) activity).enableEvent()) {
            Log.i(TAG, "event sent: " + event);
        }
    }
}
