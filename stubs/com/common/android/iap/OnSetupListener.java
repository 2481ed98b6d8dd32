package com.common.android.iap;

/** Stand-in for the maker's billing: hears the outcome of set-up. */
public interface OnSetupListener {
    void onIabSetupFinished(IapResult result);
}
