/*
 * Runs the Unity player as this activity's whole content view and forwards lifecycle, focus,
 * configuration, key and motion events to it. onCreate starts billing, ads and analytics. Messages
 * to Unity go through a listener that locks on the player before calling UnitySendMessage. Once
 * sendEnterGame has set isEnterGame, pausing lays a black ImageView over the player. onResume
 * removes that overlay at once after an in-app activity. Otherwise it tells the game it is
 * entering the foreground and removes the overlay 1500 ms later; onPause cancels a removal that is
 * still pending.
 */
package com.zalranex.birthday.dessert.sweet;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.common.android.InternalInterfaceManager;
import com.common.android.LaunchActivity;
import com.common.android.ads.AdsManager;
import com.common.android.analyticscenter.AnalyticsCenter;
import com.common.android.analyticscenter.listener.UnityMessageListener;
import com.common.android.analyticscenter.utils.AppPlateform;
import com.common.android.iap.IapResult;
import com.common.android.iap.OnSetupListener;
import com.common.android.utils.CustomActivityManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends LaunchActivity {
    /**
     * Non-null only while a delayed overlay removal is pending; cleared together with runnable
     * when that removal runs or when onPause cancels it.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Non-null from the pause that adds the overlay until onResume removes it; the null checks in
     * onPause and onResume both depend on this.
     */
    private ImageView blackView;
    /**
     * Stays false until sendEnterGame is called, and while it is false pausing adds no overlay.
     */
    private boolean isEnterGame = false;
    private GoogleApiClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before setContentView, or the framework rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.RGBX_8888);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        initMessageListener();
        initSDK();
        changeSurfaceViewZOrder();
    }

    @Override
    protected void onDestroy() {
        // The player is shut down before the activity's own teardown runs.
        mUnityPlayer.quit();
        super.onDestroy();
    }

    public void sendEnterGame() {
        isEnterGame = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
        // The null check stops a second pause from stacking another overlay. Adding it to the
        // player view's parent places it above the player.
        if (isEnterGame && blackView == null) {
            blackView = new ImageView(this);
            blackView.setBackgroundColor(Color.BLACK);
            blackView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ViewGroup parent = (ViewGroup) mUnityPlayer.getView().getParent();
            parent.addView(blackView);
        }
        // Cancels a removal posted by the last onResume, so an overlay that is still showing stays
        // up until the next resume deals with it.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            handler = null;
            runnable = null;
        }

    }

    @Override
    public int getPlatformCode() {
        try {
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            return ai.metaData.getInt("PlatformCode");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 32;
    }

    @Override
    public boolean getDebugMode() {
        try {
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            return ai.metaData.getBoolean("DebugMode");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return true;

    }

    @Override
    public boolean enableEvent() {
        // Events are enabled exactly when debug mode is off.
        return !getDebugMode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
        // No overlay means nothing to remove, so the game also gets no foreground message.
        if (blackView == null) {
            return;
        }
        // After an in-app activity the overlay goes at once. Otherwise Unity is told it is
        // entering the foreground and the overlay stays for 1500 ms.
        if (!CustomActivityManager.getInstance().resumeFromInAppActivity(this)) {
            UnityPlayer.UnitySendMessage("[GlobalManager]", "OnApplicationWillEnterForeground", "");
            handler = new Handler();
            runnable = new Runnable() {
                @Override
                public void run() {
                    // The parent check skips removal if the overlay has already been detached.
                    if (blackView != null && blackView.getParent() != null)
                        ((ViewGroup) blackView.getParent()).removeView(blackView);
                    blackView = null;
                    handler = null;
                    runnable = null;
                }
            };
            handler.postDelayed(runnable, 1500L);
        } else {
            ((ViewGroup) blackView.getParent()).removeView(blackView);
            blackView = null;
        }

    }

    @Override
    public void onConfigurationChanged(Configuration paramConfiguration) {
        super.onConfigurationChanged(paramConfiguration);
        mUnityPlayer.configurationChanged(paramConfiguration);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    public boolean dispatchKeyEvent(KeyEvent paramKeyEvent) {
        // ACTION_MULTIPLE events go straight to the player. All other key events take the normal
        // dispatch path, which reaches onKeyDown and onKeyUp.
        if (paramKeyEvent.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(paramKeyEvent);
        return super.dispatchKeyEvent(paramKeyEvent);
    }

    /**
     * Each key-up, key-down and motion handler returns the player's injectEvent result, which
     * tells the framework whether the event was consumed.
     */
    public boolean onKeyUp(int keyCode, KeyEvent paramKeyEvent) {
        return mUnityPlayer.injectEvent(paramKeyEvent);
    }


    public boolean onKeyDown(int keyCode, KeyEvent paramKeyEvent) {
        return mUnityPlayer.injectEvent(paramKeyEvent);
    }


    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        return mUnityPlayer.injectEvent(paramMotionEvent);
    }


    /*API12*/
    public boolean onGenericMotionEvent(MotionEvent paramMotionEvent) {
        return mUnityPlayer.injectEvent(paramMotionEvent);
    }

    public void quitGame() {
        // endSession runs before finish, while the activity is still alive.
        endSession();
        finish();
    }

    private void initMessageListener() {
        setUnityMessageListener(new UnityMessageListener() {
            @Override
            public void sendMessage(String objName, String funName, String paramName) {
                // Locking on the player makes these sends run one at a time. A message with a null
                // object or method name is logged and dropped.
                synchronized (mUnityPlayer) {
                    if (objName != null && funName != null)
                        UnityPlayer.UnitySendMessage(objName, funName, paramName);
                    else
                        Log.e("LaunchActivity", "Unity message was sended with errors");
                }
            }
        });
    }

    private void initSDK() {
        // The platform value is set before the billing, ads and analytics setup that follows. The
        // last step turns off the rate-us dialog.
        AppPlateform.setPlateform(4);
        initIAP();
        initAds();
        initAnalytics();
        setupNativeEnvironment();
        InternalInterfaceManager.getInstance(this).setNeedRateUsDlg(false);
    }

    private void initIAP() {
        // The public key is set only for platform code 32, and always before billing setup starts.
        if (getPlatformCode() == 32) {
            mIAPHelper.setPublicKey("YOUR_GOOGLE_PLAY_LICENSE_KEY");
        }
        // The listener is registered before onStartSetupBilling so that it receives the result.
        // The result is only logged, with an extra line in debug mode.
        mIAPHelper.setSetupBillingListener(new OnSetupListener() {
            @Override
            public void onIabSetupFinished(IapResult result) {
                Log.i("SSCIAPHelper", "----------------SSCIAPHelper" + result.toString());
                if (result.isSuccess()) {
                    if (getDebugMode())
                        Log.i("", "=======Billing support======");
                } else {
                    if (getDebugMode())
                        Log.i("SSCIAPHelper", "=======Billing unsupported======");
                }
            }
        });
        mIAPHelper.onStartSetupBilling();
    }

    private void initAds() {
        AdsManager.getInstance(this).setup(21, getDebugMode());
    }

    private void initAnalytics() {
        // Debug mode and platform are set before startSession, so the session starts with both in
        // place.
        AnalyticsCenter.getInstace().setDebugMode(getDebugMode());
        AnalyticsCenter.getInstace().setPlateform(getPlatformCode());
        AnalyticsCenter.getInstace().startSession(this, 69);
    }

    private void changeSurfaceViewZOrder() {
        // Only the first SurfaceView child is changed. setZOrderOnTop(false) keeps its surface
        // behind the window, so views added over the player, such as blackView, draw above it.
        for (int i = 0; i < mUnityPlayer.getChildCount(); i++) {
            if (mUnityPlayer.getChildAt(i) instanceof SurfaceView) {
                ((SurfaceView) mUnityPlayer.getChildAt(i)).setZOrderOnTop(false);
                break;
            }
        }
    }

    /**
     * Assigned in onCreate; every lifecycle and input method here uses it without a null check.
     */
    protected UnityPlayer mUnityPlayer;
}
