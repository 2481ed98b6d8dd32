package com.common.android;

import android.content.Context;
import android.util.Log;

/** Stand-in for the maker's rate-us dialog: shows none, keeps and logs whether one is wanted. */
public class InternalInterfaceManager {
    private static final InternalInterfaceManager INSTANCE = new InternalInterfaceManager();
    private boolean needRateUsDlg;

    public static InternalInterfaceManager getInstance(Context context) {
        return INSTANCE;
    }

    public void setNeedRateUsDlg(boolean needRateUsDlg) {
        this.needRateUsDlg = needRateUsDlg;
        Log.i("InternalInterfaceManager", "rate-us dialog " + needRateUsDlg);
    }
}
