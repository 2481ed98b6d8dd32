/*
 * Runs the app's start as one JUnit test. Logs go to standard output, the launcher is built, any
 * permissions it asks for are granted, and the game is built from the intent the launcher started.
 */
package com.zalranex.birthday.dessert.sweet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;

/** The start, not a test: launches the launcher, allows its prompt, starts what it asks for. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() {
        ShadowLog.stream = System.out;
        FirstActivity first = Robolectric.setupActivity(FirstActivity.class);
        PermissionsRequest request = shadowOf(first).getLastRequestedPermission();
        // The request is null when the launcher asked for nothing.
        if (request != null) {
            System.out.println("host: Allow " + String.join(", ", request.requestedPermissions));
            shadowOf(first.getApplication()).grantPermissions(request.requestedPermissions);
            // A new int array is all zeros, which is PERMISSION_GRANTED for each name.
            answer(first, request, new int[request.requestedPermissions.length]);
        }
        Robolectric.buildActivity(UnityPlayerActivity.class, shadowOf(first).getNextStartedActivity()).setup();
    }

    /** Answers a permission prompt as Android does. */
    static void answer(Activity activity, PermissionsRequest request, int[] results) {
        Intent data = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // The "@android:requestPermissions:" who-string makes Activity hand the names and results
        // to onRequestPermissionsResult with this request code.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:",
                request.requestCode, Activity.RESULT_OK, data);
    }
}
