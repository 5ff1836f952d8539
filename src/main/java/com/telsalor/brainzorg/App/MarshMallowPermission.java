package com.telsalor.brainzorg.App;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Run-time (Android 6+) storage permission: check it before files are read from or saved to
 * external storage, and ask the user for it. Asking needs an Activity as the context.
 */
public class MarshMallowPermission {

    private static final int EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 2;

    Context context;

    public MarshMallowPermission(Context context) {
        this.context = context;
    }

    /**
     * True when both reading and writing external storage are granted.
     */
    public boolean checkPermissionForExternalStorage() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the external storage permissions; the context must be an Activity.
     */
    public void requestPermissionForReadExtertalStorage() {
        ActivityCompat.requestPermissions((Activity) context,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE);
    }
}
