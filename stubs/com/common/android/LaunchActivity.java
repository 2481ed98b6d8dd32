package com.common.android;

import android.util.Log;

import com.common.android.analyticscenter.AnalyticsCenter;
import com.common.android.analyticscenter.listener.UnityMessageListener;
import com.common.android.iap.IapHelper;
import com.common.android.utils.BaseActivity;

/** Replacement for the maker's SDK: the base of the game screen. */
public abstract class LaunchActivity extends BaseActivity {
    protected IapHelper mIAPHelper = new IapHelper();
    private UnityMessageListener unityMessageListener;

    public abstract int getPlatformCode();

    public abstract boolean getDebugMode();

    public abstract boolean enableEvent();

    public void setUnityMessageListener(UnityMessageListener listener) {
        unityMessageListener = listener;
    }

    /** The SDK sends a message to Unity. */
    public void sendUnityMessage(String objName, String funName, String paramName) {
        unityMessageListener.sendMessage(objName, funName, paramName);
    }

    public void endSession() {
        AnalyticsCenter.getInstace().endSession(this);
    }

    /** Stand-in for the native bridge. */
    public void setupNativeEnvironment() {
        Log.i("LaunchActivity", "native bridge set up for " + getClass().getSimpleName());
    }
}
