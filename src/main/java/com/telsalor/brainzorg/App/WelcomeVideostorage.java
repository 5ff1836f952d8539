/*
 * Stores typed values under string keys in one named SharedPreferences file. The two-argument
 * constructor opens that file together with a single editor, which all writes and clear share.
 * read returns a boxed value selected by the type-code constants. Static fields hold process-wide
 * values shared by every instance.
 */
package com.telsalor.brainzorg.App;

import android.content.Context;
import android.content.SharedPreferences;

public class WelcomeVideostorage
{
    public static final int INTEGER = 1;
    public static final int FLOAT = 2;
    public static final int STRING = 3;
    public static final int BOOLEAN = 4;
    public static final int DIALOG_ERROR_CONNECTION = 1;
    SharedPreferences preferences = null;
    /**
     * Both stay null after the no-argument constructor, so write, read and clear then throw
     * NullPointerException.
     */
    SharedPreferences.Editor editor = null;
    private String FileName;
    private Context ctx;
    public static String is_Enroll;
    public static String Course_ID;
    public static String Topic_ID;
    public static String enroll_video_url;
    public static String CATEGORY_ID;
    public static final String LOGIN = null;


    public static final int NOTIFICATION_ID = 100;
    public static final int NOTIFICATION_ID_BIG_IMAGE = 101;

    public static final String PACKAGE_NAME = "com.telsalor.brainzorg";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String PUSH_NOTIFICATION = "pushNotification";
    public static final String TOPIC_GLOBAL = "global";
    public static final String SHARED_PREF = "ah_firebase";



    public void clear()
    {
        editor.clear();
        editor.commit();
    }


    public WelcomeVideostorage(String FileName, Context ctx)
    {
        this.FileName=FileName;
        this.ctx=ctx;
        preferences = ctx.getSharedPreferences(FileName, ctx.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public WelcomeVideostorage() {

    }

    /**
     * Each overload commits right away, blocking until the value is stored, and overwrites any
     * earlier value for the key.
     */
    public void write(String key, float value)
    {
        editor.putFloat(key, value);
        editor.commit();
    }

    public void write(String key, int value)
    {
        editor.putInt(key, value);
        editor.commit();
    }

    public void write(String key, String value)
    {
        editor.putString(key, value);
        editor.commit();
    }

    public void write(String key, boolean value)
    {
        editor.putBoolean(key, value);
        editor.commit();
    }


    /**
     * Type codes 1 to 4 give Integer, Float, String and Boolean, with 0, 0f, "" or false for a
     * missing key. For example, read("k", 3) on an absent key returns "". Any other code returns a
     * new plain Object.
     */
    public Object read (String key, int Typeofdatatype)
    {
        Object value= new Object();
        if(Typeofdatatype==INTEGER)
            value= preferences.getInt(key, 0);
        else if(Typeofdatatype==FLOAT)
            value= preferences.getFloat(key, 0f);
        else if(Typeofdatatype==STRING)
            value= ""+preferences.getString(key, "");
        else if(Typeofdatatype==BOOLEAN)
            value= preferences.getBoolean(key, false);

        return value;

    }

}
