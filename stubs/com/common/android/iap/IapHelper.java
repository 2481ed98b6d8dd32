package com.common.android.iap;

import android.util.Log;

/** Stand-in for the maker's billing: with no billing service, set-up ends unavailable (unpaid). */
public class IapHelper {
    private OnSetupListener setupListener;

    public void setPublicKey(String publicKey) {
        Log.i("IapHelper", "public key set: " + publicKey);
    }

    public void setSetupBillingListener(OnSetupListener listener) {
        setupListener = listener;
    }

    public void onStartSetupBilling() {
        Log.i("IapHelper", "billing set-up started");
        setupListener.onIabSetupFinished(new IapResult(false));
    }
}
