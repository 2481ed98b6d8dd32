package com.common.android.utils;

import android.app.Activity;

import com.common.android.permission.PermissionHelper;

/** Replacement for the maker's SDK: base Activity, hands permission answers to PermissionHelper. */
public class BaseActivity extends Activity {
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
