/*
 * Opens the game: it reads the integer PlatformCode from the app's manifest meta-data. When that
 * value is 32, it first asks for external storage write permission. For any other value it starts
 * UnityPlayerActivity at once. It finishes itself after starting the game, so it does not stay in
 * the back stack.
 */
package com.zalranex.birthday.dessert.sweet;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.common.android.permission.PermissionHelper;
import com.common.android.permission.PermissionListener;
import com.common.android.utils.BaseActivity;

public class FirstActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getPlatformCode also returns 32 when the package lookup fails, so that case takes the
        // permission path too.
        if (getPlatformCode() == 32) {
            this.request();
        } else {
            this.toGameActivity();
        }
    }

    private void request() {
        String[] permission = {
                "android.permission.WRITE_EXTERNAL_STORAGE"
        };
        // The game opens whether the permission is granted or denied.
        PermissionHelper.getInstance().requestPermission(this, new PermissionListener() {
            public void onPermissionGranted(String... permissions) {
                toGameActivity();
            }

            public void onPermissionDenied() {
                toGameActivity();
            }
        }, permission);
    }

    /**
     * finish after startActivity keeps this screen out of the back stack, so Back leaves the game
     * instead of returning here.
     */
    private void toGameActivity() {
        Intent intent = new Intent(this, UnityPlayerActivity.class);
        startActivity(intent);
        this.finish();
    }

    /**
     * Bundle.getInt gives 0 when the PlatformCode key is absent; only a NameNotFoundException
     * leads to the fallback of 32.
     */
    public int getPlatformCode() {
        try {
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            return ai.metaData.getInt("PlatformCode");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 32;
    }
}
