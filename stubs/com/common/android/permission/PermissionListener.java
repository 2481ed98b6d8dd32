package com.common.android.permission;

/** Replacement for the maker's SDK: hears the outcome of PermissionHelper's request. */
public interface PermissionListener {
    void onPermissionGranted(String... permissions);

    void onPermissionDenied();
}
