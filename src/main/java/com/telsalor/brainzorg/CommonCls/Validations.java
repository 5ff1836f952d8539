package com.telsalor.brainzorg.CommonCls;

import android.content.Context;
import android.graphics.Typeface;
import android.provider.Settings;

import com.telsalor.brainzorg.App.DataStorage;

/**
 * Checks and values shared by the screens: network state, the app font, the device id and a
 * numeric test.
 */
public class Validations {

    private static Typeface regularTypeface;

    /**
     * True when a network connection is up (DataStorage.isOnline).
     */
    public static boolean haveNetworkConnection(Context context) {
        return new DataStorage().isOnline(context);
    }

    /**
     * The app's regular font, assets/fonts/PoppinsRegular.otf, loaded once.
     */
    public static Typeface setTypeface(Context context) {
        if (regularTypeface == null) {
            regularTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/PoppinsRegular.otf");
        }
        return regularTypeface;
    }

    /**
     * The device id sent with the push token (Settings.Secure.ANDROID_ID).
     */
    public static String GetDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * True for a whole or decimal number such as "12", "-3" or "12.5".
     */
    public static boolean isNumeric(String str) {
        return str != null && str.matches("-?\\d+(\\.\\d+)?");
    }
}
