package com.common.android;

import android.content.Context;
import android.util.Log;

/** Stand-in for the maker's rate-us dialog: shows none, logs whether one is wanted. */
public class InternalInterfaceManager {
    private static final InternalInterfaceManager INSTANCE = new InternalInterfaceManager();

    public static InternalInterfaceManager getInstance(Context context) {
        return INSTANCE;
    }

    public void setNeedRateUsDlg(boolean needRateUsDlg) {
        Log.i("InternalInterfaceManager", "rate-us dialog " + needRateUsDlg);
    }
}
