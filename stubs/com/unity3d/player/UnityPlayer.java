package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

/** Stand-in for the Unity engine's player view: it draws nothing and logs what it is told. */
public class UnityPlayer extends FrameLayout {
    private static final String TAG = "UnityPlayer";

    public UnityPlayer(Activity activity) {
        super(activity);
        setFocusableInTouchMode(true);
        SurfaceView surface = new SurfaceView(activity);
        // Starts on top; the hosting activity decides.
        surface.setZOrderOnTop(true);
        addView(surface);
    }

    public View getView() {
        return this;
    }

    /**
     * This only logs, as do the calls below, while Unity's player drives its engine with them.
     */
    public void pause() {
        Log.i(TAG, "pause");
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    public void quit() {
        Log.i(TAG, "quit");
    }

    public void configurationChanged(Configuration configuration) {
        Log.i(TAG, "configurationChanged " + configuration);
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.i(TAG, "windowFocusChanged " + hasFocus);
    }

    public boolean injectEvent(KeyEvent event) {
        Log.i(TAG, "injectEvent " + event);
        return true;
    }

    public boolean injectEvent(MotionEvent event) {
        Log.i(TAG, "injectEvent " + event);
        return true;
    }

    /**
     * This only logs, while Unity's version delivers the message to a named GameObject.
     */
    public static void UnitySendMessage(String objName, String funName, String paramName) {
        Log.i(TAG, "UnitySendMessage " + objName + " " + funName + " " + paramName);
    }
}
