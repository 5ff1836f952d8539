/*
 * Wraps one named SharedPreferences file for typed key-value storage. It also reads raw resources,
 * checks network state, and keeps social-login details and permission flags in the app's default
 * preferences. The two-argument constructor opens the named file and one editor, which every write
 * and clear reuses, committing each change at once. Methods that use ctx or FileName depend on
 * that constructor having run. Static fields hold values shared by every caller in the process.
 */
package com.telsalor.brainzorg.App;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DataStorage
{
	/**
	 * Type codes for read: 1 to 4 select int, float, String and boolean.
	 */
	public static final int INTEGER = 1;
	public static final int FLOAT = 2;
	public static final int STRING = 3;
	public static final int BOOLEAN = 4;
	public static final int DIALOG_ERROR_CONNECTION = 1;
	/**
	 * Both stay null unless the two-argument constructor runs, so write, read and clear need that
	 * constructor.
	 */
	SharedPreferences preferences = null;
	SharedPreferences.Editor editor = null;
	private String FileName;
	private Context ctx;
	/**
	 * Static, so one value is shared by every instance in the process.
	 */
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



	/**
	 * Removes every key from the named file and commits synchronously before returning.
	 */
	public void clear()
	{
		editor.clear();
		editor.commit();
	}
	
	
	public DataStorage(String FileName, Context ctx)
	{
		this.FileName=FileName;
		this.ctx=ctx;
		// The editor made next is kept for all later writes and clear.
		preferences = ctx.getSharedPreferences(FileName, ctx.MODE_PRIVATE);
		editor = preferences.edit();
	}
	
	/**
	 * Leaves preferences, editor, ctx and FileName unset; of the methods, only isOnline needs none
	 * of them.
	 */
	public DataStorage() {
		
	}

	/**
	 * Each write overload puts one value and commits, blocking until it is stored, and replaces
	 * any earlier value under the same key.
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
	 * Returns a boxed value chosen by the type code: 1 gives an Integer, 2 a Float, 3 a String, 4
	 * a Boolean. A missing key yields 0, 0f, "" or false. Any other code returns a plain new
	 * Object.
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
	
	/**
	 * Re-opens the named file through the given context and reads the stored string. A missing key
	 * gives "" and so false, a stored "0" also gives false, and "42" gives true.
	 */
	public boolean CheckLogin(String key,Context ctx)
	{
		this.ctx=ctx;
		preferences = ctx.getSharedPreferences(FileName, ctx.MODE_PRIVATE);
		String LoginId=""+preferences.getString(key, "");
        System.out.println("CheckLogin >>>>>>>>>>>> "+LoginId);
        if(LoginId.contentEquals("") || LoginId.contentEquals("0"))
           return false;
        else
            return true;
	}
	
	
	/**
	 * Reads a raw resource line by line through the stored context, adding a newline after each
	 * line, so lines a and b come back as "a\nb\n". On an IOException the lines read so far are
	 * returned.
	 */
	public String ReadFromIntenalStorage(int ResoursesId)
    {
    	StringBuffer Buffer=new StringBuffer();
    	InputStream Fileinpustream= ctx.getResources().openRawResource(ResoursesId);
    	InputStreamReader InputStreamReader=new InputStreamReader(Fileinpustream);
    	BufferedReader  Bufferreader=new BufferedReader(InputStreamReader);
    	
    	String line="";
    	try {
			while((line=Bufferreader.readLine())!=null)
			{
				 Buffer.append(line+"\n");
					
			}
		} catch (IOException e) {
			
			e.printStackTrace();
		}
		return Buffer.toString();
    	
    	
    }

	public void getFacebookUserInfo(){

		// Uses the app's default preferences file, not the named file opened by the constructor.
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);

		String name  = sp.getString("fb_name",null);
		String email = sp.getString("fb_email",null);

		Log.d("MyApp", "Name : "+name + "\nEmail : "+email);


	}

	public void getGoogleUserInfo(){
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
		String FullName  = sp.getString("google_name",null);
		String Email = sp.getString("profile_pic",null);
		Log.d("MyAppGoogle", "Name : "+FullName + "\ngoogle_email : "+Email);
	}

	public void saveFacebookUserInfo(String name, String fb_email){
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("name",name); //name
		editor.putString("fb_email",fb_email); //email
		// apply updates memory at once and writes to disk in the background, unlike the blocking
		// commit used by write.
		editor.apply();
		Log.d("MyApp", "Shared Name : "+name + "\nEmail : "+fb_email);
	}

	public void saveGoogleUserInfo(String FullName,String Email,String ProfileUrl) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
		SharedPreferences.Editor editor =sp.edit();
		editor.putString("google_name", FullName);
		editor.putString("google_email",Email);
		editor.putString("profile_pic", ProfileUrl);
		// Commit to storage
		editor.apply();
		Log.d("MyAppGoogle", "Gmail Full Name : " + FullName + "\nEmail : " + Email+""+"\nProfieUrl  :"+ProfileUrl);

	}


	public void permissionGrantedForCamera(boolean IS_CAMERA_PERMISSION_GRANTED) {

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("IS_CAMERA_PERMISSION_GRANTED", IS_CAMERA_PERMISSION_GRANTED);
		editor.apply();
	}

	/**
	 * Reads the app's default preferences, where permissionGrantedForCamera writes.
	 */
	public boolean isCameraPermissionGranted() {
		return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("IS_CAMERA_PERMISSION_GRANTED", false);
	}

	public void permissionGrantedForRecoredAudio(boolean IS_RECORED_AUDIO_PERMISSION_GRANTED) {

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("IS_RECORED_AUDIO_PERMISSION_GRANTED",IS_RECORED_AUDIO_PERMISSION_GRANTED);
		editor.apply();
	}

	public boolean isRecoredAudioPermisssionGranted() {
		return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("IS_RECORED_AUDIO_PERMISSION_GRANTED", false);
	}

	/**
	 * True only when an active network exists and reports itself connected; a null from
	 * getActiveNetworkInfo gives false.
	 */
	public boolean isOnline(Context context) {
		ConnectivityManager cm =
				(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnected();
	}


}
