package com.common.android.ads;

import android.content.Context;
import android.util.Log;

/** Stand-in for the maker's ads: shows none, keeps and logs its set-up. */
public class AdsManager {
    private static final AdsManager INSTANCE = new AdsManager();
    private int adsId;
    private boolean debug;

    public static AdsManager getInstance(Context context) {
        return INSTANCE;
    }

    public void setup(int adsId, boolean debug) {
        this.adsId = adsId;
        this.debug = debug;
        Log.i("AdsManager", "setup " + adsId + ", debug " + debug);
    }
}
