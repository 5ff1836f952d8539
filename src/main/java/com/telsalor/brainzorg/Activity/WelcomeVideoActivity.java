/*
 * Plays a welcome video and shows a welcome note, then sends the user on to DashBoard. onCreate
 * sets up the toolbar, builds the static GiraffePlayer and wires views in findViews. Given a
 * network and the info key from SplashActivity.MAP_ALL_KEYS, it then calls Welcome_Video_API_call.
 * That method fetches the same info JSON as TermsAndCondition, starts playback of its
 * welcome-video URL and renders its welcome-note HTML. Video completion, the toolbar's close icon
 * and the go-to-dashboard text all start DashBoard and finish this activity. The lifecycle
 * overrides forward pause, resume, destroy, back and configuration changes to whichever player
 * instance the static field holds.
 */
package com.telsalor.brainzorg.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.telsalor.brainzorg.App.DataStorage;
import com.telsalor.brainzorg.CommonCls.DialogUtils;
import com.telsalor.brainzorg.CommonCls.URL;
import com.telsalor.brainzorg.CommonCls.Validations;
import com.telsalor.brainzorg.DashBoard;
import com.telsalor.brainzorg.GPlayer.GiraffePlayer;
import com.telsalor.brainzorg.Model.AboutPojo;
import com.telsalor.brainzorg.R;

import java.util.HashMap;

public class WelcomeVideoActivity extends AppCompatActivity {
    TextView welcomeNote,goToDashboard;
    String videoUrl;
    DataStorage dataStorage;
    /**
     * Static, so it is shared by every instance of this activity; each onCreate replaces it.
     */
    public static GiraffePlayer player;
    /**
     * Application context set in onCreate, used to read the resource strings for the toasts.
     */
    public static Context ctx;
    Toolbar toolbar;

    /**
     * Shows a progress dialog, then queues a GET on a new RequestQueue. The URL is
     * URL.ABout_brainzorg plus the key as S_Key, with only spaces encoded as %20.
     */
    public void Welcome_Video_API_call(String Get_Brainzorg_info_key) {
        DialogUtils.showProgressDialog(WelcomeVideoActivity.this,"");
        RequestQueue queue = Volley.newRequestQueue(WelcomeVideoActivity.this);
        System.out.println("URL.ABout_brainzorg "+URL.ABout_brainzorg);
        String Get_Brainzorg_info_api=(URL.ABout_brainzorg + "&S_Key=" + Get_Brainzorg_info_key).replace(" ", "%20");
        System.out.println("URL.Welcome_Video url url "+Get_Brainzorg_info_api);

        final StringRequest stringRequest = new StringRequest(Request.Method.GET,Get_Brainzorg_info_api,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        DialogUtils.hideProgressDialog();
                        // A null response becomes the text "null", which Gson maps to a null
                        // AboutPojo.
                        String result = "" + response;
                        System.out.println("RESPONSE " + result);
                        Gson gson = new Gson();
                        AboutPojo aboutPojo = gson.fromJson(result, AboutPojo.class);
                        if (aboutPojo == null) {
                            DialogUtils.Show_Toast(WelcomeVideoActivity.this,"Please try again Later");
                            return;
                        }
                        // videoUrl is assigned only here, once the response arrives; prefixing ""
                        // below passes the text "null" to play when the value is absent.
                        videoUrl = aboutPojo.getWelcomeVideo();
                        // Volley delivers this after onCreate has finished, so play goes to the
                        // player instance stored last in onCreate.
                        player.play(""+videoUrl);
                        player.setTitle("Welcome To BrainZorg");

                        String welcomeNoteHtml=aboutPojo.getWelcomeNote();
                        // Html.fromHtml renders the note's markup as styled text.
                        if (welcomeNoteHtml != null) {
                            welcomeNote.setText(Html.fromHtml(welcomeNoteHtml));
                        }
                        System.out.println("play_url_IN_API::::"+videoUrl);
                    }
                },


                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // On failure the dialog is closed and a retry toast is shown; no video is
                        // started and the note stays empty.
                        DialogUtils.hideProgressDialog();
                        DialogUtils.Show_Toast(WelcomeVideoActivity.this,"Please try again Later");
                        System.out.println(" ");

                        error.printStackTrace();


                    }
                });

        queue.add(stringRequest);

    }

    /**
     * Must run after setContentView, since it looks up views. onCreate calls it before the
     * request, so welcomeNote is ready when the response arrives.
     */
    public void findViews()
    {
        dataStorage=new DataStorage("Login_Detail",WelcomeVideoActivity.this);
        welcomeNote=(TextView)findViewById(R.id.txt_welcome_note);
        goToDashboard=(TextView)findViewById(R.id.txt_go_to_dashboard);
        goToDashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing after starting DashBoard keeps this screen off the back stack,
                // matching the close icon and the completion callbacks.
                Intent i=new Intent(WelcomeVideoActivity.this, DashBoard.class);
                startActivity(i);
                finish();
            }
        });
    }



    /**
     * The player gets the first chance to handle back; the activity closes only when the player
     * returns false.
     */
    @Override
    public void onBackPressed() {
        if (player != null && player.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Forwards every configuration change the activity receives to the player; the null check
     * covers a call arriving before onCreate has built it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (player != null) {
            player.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_video);
        ctx=getApplicationContext();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Posted so the close icon is set after setSupportActionBar has configured the toolbar.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                Drawable myIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.close, null);
                toolbar.setNavigationIcon(myIcon);
            }
        });
        setSupportActionBar(toolbar);
        // Unlike TermsAndCondition, the navigation icon here leads forward to DashBoard instead of
        // going back.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i=new Intent(WelcomeVideoActivity.this, DashBoard.class);
                startActivity(i);
                finish();
            }
        });

        // The settings and bookmark callbacks are no-ops here; only completion is acted on, by
        // opening DashBoard and finishing.
        player = new GiraffePlayer(this, new GiraffePlayer.OnSettingsClickedInterface() {
            @Override
            public void OnSettingsClicked(String url, String title) {

            }
        }, new GiraffePlayer.OnBookmarkClickedInterface() {
            @Override
            public void OnBookmarkClicked(HashMap<String, String> bookmark, String Note, String currentTime, String videoUrl, Long videoCurrentPosition) {


            }
        }, new GiraffePlayer.OnVideoCompletedInterface() {
            @Override
            public void OnVideoCompleted() {
                System.out.println("Welcome video completedddddddddddddddddddddddddddddddddd");
                Intent intent=new Intent(WelcomeVideoActivity.this, DashBoard.class);
                startActivity(intent);
                WelcomeVideoActivity.this.finish();

            }
        });

        findViews();

        // The request runs only with a network and a known key; otherwise a toast explains why and
        // the player is never given a URL.
        if(Validations.haveNetworkConnection(this))
        {
            String Get_Brainzorg_info_key=SplashActivity.MAP_ALL_KEYS.get("Get_Brainzorg_info");
            if(Get_Brainzorg_info_key!=null)
            {
                Welcome_Video_API_call(Get_Brainzorg_info_key);
            }
            else
            {
                DialogUtils.Show_Toast(this,ctx.getResources().getString(R.string.contact_));
            }
        }
        else
        {
            DialogUtils.Show_Toast(this,ctx.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
        }

            // Set on the instance built above, which the second one below replaces; completion is
            // then handled by the second instance's own callback.
            player.onComplete(new Runnable() {
                @Override
                public void run() {

                    Toast.makeText(getApplicationContext(), "video play completed",
                            Toast.LENGTH_SHORT).show();
                    Intent intent=new Intent(WelcomeVideoActivity.this, DashBoard.class);
                    startActivity(intent);
                   WelcomeVideoActivity.this.finish();


                }
            });



        // Replaces the static player, so from here on the response handler and the lifecycle
        // overrides all work on this second instance. Its completion callback also shows a toast
        // before opening DashBoard.
        player = new GiraffePlayer(WelcomeVideoActivity.this, new GiraffePlayer.OnSettingsClickedInterface() {
            @Override
            public void OnSettingsClicked(String url, String title) {

            }
        }, new GiraffePlayer.OnBookmarkClickedInterface() {
            @Override
            public void OnBookmarkClicked(HashMap<String, String> bookmark, String Note, String currentTime, String videoUrl, Long videoCurrentPosition) {


            }
        }, new GiraffePlayer.OnVideoCompletedInterface() {
            @Override
            public void OnVideoCompleted() {

                System.out.println("Welcome video completedddddddddddddddddddddddddddddddddd");
                Toast.makeText(getApplicationContext(),"video play completed",Toast.LENGTH_SHORT).show();
                Intent intent=new Intent(WelcomeVideoActivity.this, DashBoard.class);
                startActivity(intent);
                WelcomeVideoActivity.this.finish();
            }
        });

            // onInfo and onError each return the player, so both listeners are chained onto the
            // instance that plays.
            player.onInfo(new GiraffePlayer.OnInfoListener() {
                @Override
                public void onInfo(int what, int extra) {
                    switch (what) {
                        case 703: // network bandwidth
                            ((TextView) findViewById(R.id.tv_speed)).setText(Formatter.formatFileSize(getApplicationContext(), extra) + "/s");
                            break;
                        case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                            // Once frames appear the speed label is hidden for good; nothing in
                            // this activity shows it again.
                            findViewById(R.id.tv_speed).setVisibility(View.GONE);
                            break;
                    }
                }
            }).onError(new GiraffePlayer.OnErrorListener() {
                @Override
                public void onError(int what, int extra) {

                    // Playback errors only show a toast; the user stays here and can leave through
                    // the close icon or the dashboard text.
                    Toast.makeText(getApplicationContext(), "video play error",
                            Toast.LENGTH_SHORT).show();

                }
            });

        System.out.println("play_url::::"+videoUrl);

    }

    /**
     * Forwards destruction to the player; because player is static, this acts on whichever
     * instance the most recent onCreate stored.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.onDestroy();
        }

    }

    /**
     * Pause is forwarded so playback follows the activity leaving the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.onPause();
        }
    }

    /**
     * Resume is forwarded to pair with onPause, so the player is told when the activity becomes
     * active again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.onResume();
        }
    }
}
