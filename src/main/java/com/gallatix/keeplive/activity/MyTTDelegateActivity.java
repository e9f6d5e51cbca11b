/*
 * Static helper that, given an activity, collects the manifest's requested permissions that are
 * not yet granted and asks for all of them in a single system request, then records in MMKV that
 * the request step has run.
 */
package com.gallatix.keeplive.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

/**
 * Asks once for the permissions the manifest declares.
 */
public final class MyTTDelegateActivity {
    private static final String TAG = "MyTTDelegateActivity::";
    private static final String KEY_PERMISSION_SHOW = "permission_show";
    /**
     * The result comes back to the activity's onRequestPermissionsResult under this code.
     */
    private static final int REQUEST_CODE = 100;

    private MyTTDelegateActivity() {
    }

    /**
     * Asks for the declared permissions that are not granted; afterwards permission_show is
     * false, so MainActivity asks no more.
     */
    public static void requestPermissionIfNecessary(Activity activity) {
        ArrayList<String> missing = new ArrayList<>();
        try {
            // GET_PERMISSIONS fills requestedPermissions, which is null when the manifest declares
            // none.
            String[] requested = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (requested != null) {
                for (String permission : requested) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // After a failed lookup the list stays empty, so no request is made.
            Log.e(TAG, "requestPermissionIfNecessary: ", e);
        }
        Log.d(TAG, "requestPermissionIfNecessary: " + missing);
        // An empty list means nothing is missing, so no dialog is shown.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
        // Written in every case, whether or not a request went out, and it needs MMKV to have been
        // initialized, as AnswerApplication.onCreate does.
        MMKV.defaultMMKV().encode(KEY_PERMISSION_SHOW, false);
    }
}
