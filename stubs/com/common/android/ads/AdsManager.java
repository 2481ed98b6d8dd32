package com.common.android.ads;

import android.content.Context;
import android.util.Log;

/** Stand-in for the maker's ads: shows none, logs its set-up. */
public class AdsManager {
    private static final AdsManager INSTANCE = new AdsManager();

    public static AdsManager getInstance(Context context) {
        return INSTANCE;
    }

    public void setup(int adsId, boolean debug) {
        Log.i("AdsManager", "setup " + adsId + ", debug " + debug);
    }
}
