package com.common.android.iap;

/** Stand-in for the maker's billing: the outcome of set-up. */
public class IapResult {
    private final boolean success;

    public IapResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public String toString() {
        return "IapResult: billing " + (success ? "available" : "unavailable");
    }
}
