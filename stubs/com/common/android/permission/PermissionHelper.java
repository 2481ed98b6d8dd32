package com.common.android.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

/** Replacement for the maker's SDK: asks Android for permissions and tells the listener the outcome. */
public class PermissionHelper {
    private static final PermissionHelper INSTANCE = new PermissionHelper();
    private PermissionListener listener;

    public static PermissionHelper getInstance() {
        return INSTANCE;
    }

    public void requestPermission(Activity activity, PermissionListener listener, String... permissions) {
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                this.listener = listener;
                activity.requestPermissions(permissions, 1);
                return;
            }
        }
        listener.onPermissionGranted(permissions);
    }

    /** No results: the prompt was cancelled. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.onPermissionGranted(permissions);
        } else {
            listener.onPermissionDenied();
        }
    }
}
