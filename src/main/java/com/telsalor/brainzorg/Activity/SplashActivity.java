/*
 * Starts the app. onCreate creates the shared Volley queue and, when a network is present, fetches
 * the table of named API keys into the static MAP_ALL_KEYS that other screens read. After a usable
 * response the logo slides in, and a background thread waits three seconds, sets the static
 * is_Login flag from the stored learner id, then opens the welcome video on first run or the
 * dashboard otherwise. Login_user re-logs in with stored credentials through the same queue and
 * rewrites the stored profile. The screen finishes itself whenever it pauses.
 */
package com.telsalor.brainzorg.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.telsalor.brainzorg.App.DataStorage;
import com.telsalor.brainzorg.App.WelcomeVideostorage;
import com.telsalor.brainzorg.CommonCls.DialogUtils;
import com.telsalor.brainzorg.CommonCls.URL;
import com.telsalor.brainzorg.CommonCls.Validations;
import com.telsalor.brainzorg.CommonCls.Varib;
import com.telsalor.brainzorg.DashBoard;
import com.telsalor.brainzorg.Model.APIKeys;
import com.telsalor.brainzorg.Model.login_pojo;
import com.telsalor.brainzorg.R;

import java.util.HashMap;

public class SplashActivity extends AppCompatActivity {
    ImageView logoImage;
    Context context;
    /**
     * Static, and replaced with a fresh empty map at the start of each getAllKeys call. Lookups
     * return null until the response has been parsed.
     */
    public static HashMap<String, String> MAP_ALL_KEYS = new HashMap<>();
    /**
     * Written from the timer thread in getAllKeys, not from the main thread.
     */
    public static boolean is_Login=false;
    /**
     * Static, and created in onCreate; both requests in this class are added to it.
     */
    public static RequestQueue queue;
    DataStorage loginDetailStorage;
    WelcomeVideostorage videoStorage;
    login_pojo loginData;



    /**
     * Reads the stored email and password with the "" prefix, so a missing value is sent as the
     * text "null". A null parse result or any status other than "1" returns silently. On success
     * it rewrites the profile fields, storing the password under both "learner_password" and
     * "Lerrner_PASSWORD"; the latter is the key read on the next call. loginDetailStorage must
     * already exist, and it is only assigned in the getAllKeys timer thread.
     */
    public void Login_user() {
        String url = URL.LOGIN_USER_SECOND_TIME + "&S_Key=" + Varib.KEY
                + "&learner_email=" + Uri.encode("" + loginDetailStorage.read("learner_email", 3))
                + "&learner_password=" + Uri.encode("" + loginDetailStorage.read("Lerrner_PASSWORD", 3));
        StringRequest str = new StringRequest(Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                String Response = "" + response;
                System.out.println("THIS IS RESPONSE of login splash" + Response);

                Gson gson = new Gson();

                loginData = gson.fromJson(Response,
                        login_pojo.class);
                if (loginData == null || !"1".equals(loginData.getStatus())) {
                    return;
                }


                // USER SUCCESSFULLY LOGIN
                System.out.println("LOGIN SUCCESSFULLY:::::::::::::::::::::::::::::::::::::::::::::::::");


                // THIS IS STORE DATA SHARE PREFERENCE FOR FURTHER USE

                loginDetailStorage.write("learner_email", "" + loginData.getUname());
                loginDetailStorage.write("learner_password", "" + loginData.getPwd());
                loginDetailStorage.write("Lerrner_Id", ""+loginData.getLerrner_Id());
                loginDetailStorage.write("Lerrner_NAME", ""+loginData.getFullname());
                loginDetailStorage.write("Lerrner_PASSWORD", ""+loginData.getPwd());
                loginDetailStorage.write("Lerrner_IMAGE", ""+loginData.getLImage());
                loginDetailStorage.write("Lerrner_HEADLINE", ""+loginData.getHeadline());
                // Written as returned, without the "" prefix the other fields use.
                loginDetailStorage.write("Lerrner_BIOGRAPHY", loginData.getBiography());
                loginDetailStorage.write("Lerrner_LANGUAGE", ""+loginData.getDef_language());
                loginDetailStorage.write("Lerrner_SHORT_NAME", ""+loginData.getShortName());
                loginDetailStorage.write("Lerrner_WISH_LIST_COUNT", ""+loginData.getWishlistCount());
                loginDetailStorage.write("Lerrner_INSTITUTE", ""+loginData.getInstitute());
                loginDetailStorage.write("Lerrner_SHARE_URL", ""+loginData.getShareurl());

                System.out.println("THIS IS RESPONSE " + Response);

            }

        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.Show_Toast(SplashActivity.this, "Please Try Again later");
            }
        });

        queue.add(str);

    }
    /**
     * Clears MAP_ALL_KEYS before sending, so other readers see an empty map while the request is
     * in flight. The body is treated as a JSON array, wrapped as {"api_name": ...}, and each
     * entry's key is stored under its name. A duplicate name keeps the later entry.
     */
    public void getAllKeys() {
        MAP_ALL_KEYS = new HashMap<String, String>();
        String url = URL.GET_API_KEY + "&S_Key=YOUR_API_SECRET_KEY";
        System.out.println("GET_API_KEY API>>>>>>>>>>>>>>> " + url);

        StringRequest str = new StringRequest(Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String Response = "" + response;
                System.out.println("THIS IS RESPONSE " + Response);
                System.out.println("THIS IS RESPONSE " + Response);

                {
                    // A body of ten characters or fewer shows the contact message, and the screen
                    // goes no further.
                    if (Response.length() > 10) {
                        String result11 = "{  \"api_name\":" + Response + "}";
                        Gson gson = new Gson();
                        APIKeys keys = new APIKeys();
                        keys = gson.fromJson(result11, APIKeys.class);
                        if (keys != null) {
                            for (int i = 0; i < keys.getApi_name().size(); i++) {
                                // Matched case-insensitively. This one key is also committed to
                                // the "ah_firebase" preferences so it outlives the in-memory map.
                                if (keys.getApi_name().get(i).getApi_name().compareToIgnoreCase("Update_LearnerMobile_Id_API") == 0) {
                                    SharedPreferences preferences = getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.putString("REGISTER_TOKEN_KEY", "" +keys.getApi_name().get(i).getApi_key());
                                    editor.commit();
                                }
                                // The "" prefix turns a missing key into the text "null", so a
                                // lookup by that name is never null.
                                MAP_ALL_KEYS.put(keys.getApi_name().get(i).getApi_name(), "" + keys.getApi_name().get(i).getApi_key());
                            }

                            // THIS IS TOP TO DOWN ANIMATION LOGO
                            Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
                            logoImage.startAnimation(myAnim);

                            // THIS IS LOGO VISIBLE THEN FURTHER PROCESS RUN

                            final Thread timer = new Thread() {
                                public void run() {
                                    try {
                                        sleep(3000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    } finally {
                                        // The storages are created only here, so Login_user
                                        // depends on this block having run first.
                                        loginDetailStorage = new DataStorage("Login_Detail", SplashActivity.this);
                                        videoStorage = new WelcomeVideostorage("Video_Detail", SplashActivity.this);
                                        // THIS IS CHECK LOGIN CONDITION FOR USER
                                        if (loginDetailStorage.CheckLogin("Lerrner_Id",
                                                SplashActivity.this)) {
                                            // A stored id that is empty or "0" counts as logged
                                            // out, the same as having no stored id.
                                            if (("" + loginDetailStorage.read(
                                                    "Lerrner_Id", 3)).contentEquals("") || ("" + loginDetailStorage
                                                    .read("Lerrner_Id", 3)).contentEquals("0")) {
                                                // LOGIN FALSE
                                                is_Login = false;
                                            } else {
                                                // LOGIN TRUE
                                                is_Login = true;
                                            }
                                        } else {
                                            // USER NOT LOGIN
                                            is_Login = false;
                                        }

                                        // The flag is set to true before the welcome video starts,
                                        // so every later launch goes straight to the dashboard.
                                        if (videoStorage.read("is_video", 4).equals(false)) {
                                            System.out.println();
                                            videoStorage.write("is_video", true);
                                            Intent i = new Intent(SplashActivity.this, WelcomeVideoActivity.class);
                                            startActivity(i);
                                        } else {
                                            System.out.println("CONDITIONFALSE>>>>>>>>>>>>>>>>>>>>>");
                                            Intent i = new Intent(SplashActivity.this, DashBoard.class);
                                            startActivity(i);
                                        }
                                    }
                                }

                            };
                            timer.start();


                        }

                    } else {
                        // Uses context, which onCreate sets before any request is queued.
                        DialogUtils.Show_Toast(SplashActivity.this, context.getResources().getString(R.string.contact_));
                    }
                }
            }


        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.Show_Toast(SplashActivity.this,context.getResources().getString(R.string.contact_));

            }
        });

        queue.add(str);

    }


    /**
     * The queue must exist before getAllKeys adds its request to it. Without a network, a dialog
     * is shown and its OK button closes the app's entry screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        logoImage=(ImageView)findViewById(R.id.ivlogo);
        queue = Volley.newRequestQueue(this);
        context = this;
        if (Validations.haveNetworkConnection(this)) {
            getAllKeys();
        } else {
            DialogUtils.showDialog4Activity(this, "", context.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE), new DialogUtils.DailogCallBackOkButtonClick() {
                @Override
                public void onDialogOkButtonClicked() {
                    SplashActivity.this.finish();
                }
            });
        }

    }

    /**
     * Finishing on pause keeps the splash screen out of the back stack once the next screen covers
     * it. The timer thread is not stopped, so a pause during the wait still leads to navigation.
     */
    @Override
    protected void onPause() {
        super.onPause();
        finish();
    }
}
