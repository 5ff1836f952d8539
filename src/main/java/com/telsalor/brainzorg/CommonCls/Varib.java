package com.telsalor.brainzorg.CommonCls;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * App-wide values: the web-service secret key and the run-time permissions asked for before a
 * course is opened (its files are kept on external storage).
 */
public class Varib {

    /**
     * The app's own web-service secret, the same literal SplashActivity.getAllKeys sends to
     * GET_API_KEY. The per-call keys come from SplashActivity.MAP_ALL_KEYS.
     */
    public static final String KEY = "YOUR_API_SECRET_KEY";

    public static final String[] RUN_TIME_PERMITIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * True when every given permission is granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
