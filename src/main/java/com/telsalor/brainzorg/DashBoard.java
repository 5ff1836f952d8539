/*
 * The main screen of the app: a tabbed ViewPager of fragments under a toolbar with a profile icon
 * and an alerts item that shows an unread-count badge. onCreate copies the API key map from
 * SplashActivity, re-validates any stored login with a GET request, and checks the installed
 * version against the server. A successful re-login rewrites the stored learner fields and
 * registers the Firebase token with the server. Each server call first looks up its key in
 * MAP_ALL_KEYS and sends nothing when the key is missing. onResume rebuilds the wish-list and
 * enrolment ID lists from the course list and refreshes the badge, and onPause unregisters the
 * broadcast receiver.
 */
package com.telsalor.brainzorg;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.telsalor.brainzorg.Activity.ABoutUSActiivty;
import com.telsalor.brainzorg.Activity.ChangePassword;
import com.telsalor.brainzorg.Activity.CorporateActivity;
import com.telsalor.brainzorg.Activity.DisplayAllNotification;
import com.telsalor.brainzorg.Activity.FaQSActivity;
import com.telsalor.brainzorg.Activity.InstituteActivity;
import com.telsalor.brainzorg.Activity.LoginActivity;
import com.telsalor.brainzorg.Activity.NewsActivity;
import com.telsalor.brainzorg.Activity.PrivacyPolicy;
import com.telsalor.brainzorg.Activity.SplashActivity;
import com.telsalor.brainzorg.Activity.TermsAndCondition;
import com.telsalor.brainzorg.Activity.WelcomeVideoActivity;
import com.telsalor.brainzorg.Adapter.ViewPager_DashboardAdapter;
import com.telsalor.brainzorg.App.DataStorage;
import com.telsalor.brainzorg.CommonCls.CustomButton;
import com.telsalor.brainzorg.CommonCls.CustomEditText;
import com.telsalor.brainzorg.CommonCls.CustomTextView;
import com.telsalor.brainzorg.CommonCls.CustomTypefaceSpan;
import com.telsalor.brainzorg.CommonCls.DialogUtils;
import com.telsalor.brainzorg.CommonCls.URL;
import com.telsalor.brainzorg.CommonCls.Validations;
import com.telsalor.brainzorg.CommonCls.Varib;
import com.telsalor.brainzorg.Fragment.BrowseFragment_Duplicate;
import com.telsalor.brainzorg.Fragment.HomeFragment;
import com.telsalor.brainzorg.Model.Unreadnoti;
import com.telsalor.brainzorg.Model.login_pojo;
import com.telsalor.brainzorg.Model.login_response;
import com.telsalor.brainzorg.Model.popularcoursespojo;
import com.telsalor.brainzorg.Model.versionPOJO;
import com.telsalor.brainzorg.Rest.Api_client;
import com.telsalor.brainzorg.Rest.Api_interface;
import com.shobhitpuri.custombuttons.GoogleSignInButton;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Much of its state is public static so that fragments and other screens can reach it, and
 * onCreate must run before any request method here, because every Volley request goes through the
 * static queue and uses ctx for toasts.
 */
public class DashBoard extends AppCompatActivity {
    Toolbar toolbar;
    /**
     * Public so that another class can assign it; logindataapicall cancels it after a successful
     * login, and only when it is non-null.
     */
    public Dialog mBottomSheetDialog;
    /**
     * Together with psdedtlogin, read by logindataapicall as the typed credentials; both must be
     * bound to views before that method runs or reading their text fails.
     */
    private CustomEditText usernameedtlogin;
    private CustomEditText psdedtlogin;
    private CustomButton login;
    private ImageView txtregistration;
    private CustomTextView txtforgotpsw ,tvusername;
    private CustomTextView acc;
    private CustomButton signinloginpage;
    private GoogleSignInButton btnsignin;
    private LoginButton activitymainbtnlogin;
    /**
     * Static, set in onPrepareOptionsMenu from the alert item's action view;
     * getUserNotificationCounter writes the unread count into it once a response arrives.
     */
    public  static  TextView countTextView;
    /**
     * Red circle behind the count; shown only when the server reports more than zero unread
     * notifications, and hidden while logged out or when the count cannot be read.
     */
    FrameLayout alertBadgeLayout;


    /**
     * Application context set in onCreate and used for toasts, DataStorage, Glide and the tooltip
     * builders; getUserNotificationCounter returns without doing anything while it is still null.
     */
    public static Context ctx;
    public static   String CURRENT_COURSE="0";
    /**
     * Created in onCreate; every StringRequest in this class is added to it, so a request method
     * called before onCreate has no queue to use.
     */
    public static RequestQueue queue;
    private TabLayout slidingtabs;
    /**
     * Maps an API name to its server key. onCreate assigns SplashActivity.MAP_ALL_KEYS to it, so
     * from then on both names refer to the same map object and changes through either name are
     * visible through the other.
     */
    public static   HashMap<String, String> MAP_ALL_KEYS =new HashMap<>();
    /**
     * Static so that tooltip rows and other classes can switch pages; setting an item fires the
     * page listener installed in onCreate.
     */
    public   static ViewPager viewpager;
    public static DashBoard dashBoardActivity;
    /**
     * Page a logged-out user tried to open, stored by the page listener before it opens the login
     * screen; onCreate jumps to it when it is non-zero and then resets it to 0.
     */
    public static  int CURRENT_PG=0 ;
/**
 * Store named "Login_Detail" holding the learner id, email, password, name, image and share URL;
 * onResume replaces this instance with a new one for the same name.
 */
DataStorage dataStorage ;
String logTag="DashBoardActivity";
/**
 * Course IDs as strings, filled by Courses_list_API_call from courses whose wish-list flag (or,
 * for EnrollIDs, enrol flag) reads "1". Each ID is added at most once, and onCreate replaces both
 * lists with empty ones.
 */
public  static  ArrayList<String>WishListIDs ;
public  static  ArrayList<String>EnrollIDs ;
    String placeholder = "";
    /**
     * Decided once in onCreate from the stored learner id; only onCreate reads it, to choose
     * whether to send the re-login request.
     */
    boolean isLoggedIn=false;
    /**
     * Last response parsed by Login_user; it stays at its previous value when a response cannot be
     * parsed.
     */
    login_pojo loginPojo;
    String baseUrl = "https://www.learnhub.example/";
    /**
     * Tooltip currently built by either tooltip method; each row's listener dismisses it through
     * this field, so opening a new tooltip replaces the reference.
     */
    SimpleTooltip tooltip;
    ImageView profileImageView;
    /**
     * Static copy of the stored image URL, refreshed each time the logged-in tooltip is built.
     */
    public static String profile_pic;
    /**
     * A second DataStorage for the same "Login_Detail" name, used by the page listener and the
     * menu methods to test login; onPageScrolled replaces it with a new instance.
     */
    DataStorage loginStorage ;
    versionPOJO versionInfo;
    /**
     * Handles the registration and push broadcasts; it is registered in onResume and unregistered
     * in onPause, so it reacts only while this screen is in the foreground.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    String firebaseToken;
    /**
     * Called from Login_user after a successful re-login. It reads the current FCM token and
     * stores it in preferences even when it is empty, then sends it to the server only when it has
     * text.
     */
    private void RegFirebaseRegId(String userId) {
        firebaseToken = FirebaseInstanceId.getInstance().getToken();
        System.out.println("refreshedToken>>>>" + firebaseToken);
        storeRegIdInPref(firebaseToken);
        Log.e(logTag, "Firebase reg id: " + firebaseToken);
        // TextUtils.isEmpty is true for both null and "", so no registration request is made
        // before Firebase has issued a token.
        if (!TextUtils.isEmpty(firebaseToken)) {
            System.out.println("Firebase reg id:::"+firebaseToken);
                String deviceID = Validations.GetDeviceID(this);
                _doRegDeviceAndToken(firebaseToken, deviceID,""+userId);
        } else {
            System.out.println("Firebase reg id not received yet");
        }
    }
    /**
     * Sends the learner id, device id and FCM token to the server as query parameters of a GET
     * request. Nothing is sent when offline or when the key is missing, and the response is only
     * logged.
     */
    private void _doRegDeviceAndToken(String regId, String deviceID, String userId) {
        if (Validations.haveNetworkConnection(DashBoard.this)) {
            System.out.println("nEtworkkkkkkkkkkkkkkkkkkkkkkkkkkk");
            String key = MAP_ALL_KEYS.get("Update_LearnerMobile_Id_API");
            // A null key sends nothing; the else branch only logs whether the map holds the name
            // with a null value or lacks it entirely.
            if (key != null) {
                String mobile_reg_API = URL.Update_LearnerMobile_Id_API + "&S_Key=" + key + "&Learner_id=" + userId + "&Learner_Mobile_id=" + deviceID + "&Learner_FCM_id=" + regId;
                // Only spaces are escaped; for example a device id "ab c" goes out as "ab%20c",
                // while other characters are sent unchanged.
                mobile_reg_API = mobile_reg_API.replace(" ", "%20");
                System.out.println("_doRegDeviceAndToken Url API " + mobile_reg_API);
                StringRequest stringRequest = new StringRequest(Request.Method.GET, mobile_reg_API,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse( String response) {
                                System.out.println("_doRegDeviceAndToken Response " + response);

                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println("ERROR IN TO _doRegDeviceAndToken :");

                    }
                }
                );
                // The request runs asynchronously, and Volley delivers the listener callbacks
                // later on the main thread, so this method returns before any response.
                queue.add(stringRequest);
            } else {
                if (SplashActivity.MAP_ALL_KEYS.containsKey("Update_LearnerMobile_Id_API"))
                    System.out.println("dashboard reg not success ");
                else
                    System.out.println("dashboard reg not success 2222222222222 ");
            }
        }
    }


    /**
     * Reads back the token that storeRegIdInPref saved under "regId" in "ah_firebase" and only
     * logs it; the receiver calls it when a registration-complete broadcast arrives.
     */
    private void displayFirebaseRegId() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        String regId = pref.getString("regId", null);
        Log.e(logTag, "Firebase reg id: " + regId);
        if (!TextUtils.isEmpty(regId)) {
            System.out.println("Firebase reg id:::"+regId);
        } else {
            System.out.println("Firebase reg id not received yet");
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard);

        // ctx and queue are set first because the re-login and version-check requests below
        // enqueue on queue and show toasts with ctx.
        ctx = getApplicationContext();
        queue = Volley.newRequestQueue(ctx);
        dataStorage = new DataStorage( "Login_Detail", ctx);


        //  LOGIN_*************
        if (!dataStorage.CheckLogin("Lerrner_Id", ctx)) {
            isLoggedIn = false;
        } else {
            isLoggedIn = true;

            System.out.println("Logintrueeeeeeeeeeeeeeeeeeeeeeeeeeeeeee @@@@@@@@@@@@@@@@@@@@@@@");

        }
        // The key map has to be in place before the lookups below; on a first launch the static
        // field still holds the empty map from its initializer.
        MAP_ALL_KEYS=SplashActivity.MAP_ALL_KEYS;

        // Re-login runs only when a learner id is already stored, so it refreshes the stored
        // profile without user input; Login_user sends the stored email and password.
        if (isLoggedIn) {
            if (Validations.haveNetworkConnection(DashBoard.this)) {
                loginCheckKey = MAP_ALL_KEYS.get("Check_Login_Details");
                System.out.println("keyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyy"+loginCheckKey);

                // Both branches below show the same contact message; the containsKey test only
                // separates a key stored as null from a key that is absent.
                if (loginCheckKey != null) {
                    Login_user(loginCheckKey);
                } else {
                    if (MAP_ALL_KEYS.containsKey("Check_Login_Details")) {
                        DialogUtils.Show_Toast(DashBoard.this, getResources().getString(R.string.contact_));
                    } else {
                        DialogUtils.Show_Toast(DashBoard.this, getResources().getString(R.string.contact_));
                    }
                }

            } else {
                // Without a network only this dialog appears, and the stored login is kept
                // unchanged.
                DialogUtils.showDialog(DashBoard.this,
                        getResources().getString(R.string.app_name),
                        getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
            }

        }
        viewpager = (ViewPager) findViewById(R.id.viewpager);

        slidingtabs = (TabLayout) findViewById(R.id.sliding_tabs);
        ViewPager_DashboardAdapter viewPager_dashboardAdapter = new ViewPager_DashboardAdapter(getSupportFragmentManager(), this);
        viewpager.setAdapter(viewPager_dashboardAdapter);

        // Makes the pager read the page count before the tabs are built from it on the next lines.
        viewpager.getAdapter().notifyDataSetChanged();

        // Same view as slidingtabs (same id). setupWithViewPager creates one tab per adapter page,
        // and it must run before applyFontedTab, which replaces each tab's view through getTabAt.
        TabLayout tabs = (TabLayout) findViewById(R.id.sliding_tabs);
        tabs.setupWithViewPager(viewpager);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The profile icon lives inside the toolbar's layout, so it is looked up from the toolbar.
        profileImageView = (ImageView) toolbar.findViewById(R.id.iv_profile);
        // Both lists start empty on every creation; they stay empty until the course list response
        // in onResume fills them.
        WishListIDs =new ArrayList<>();
        EnrollIDs =new ArrayList<>();


        // A stored learner id of "" or "0" counts as logged out; for example, after sign-out
        // clears the store the id reads as empty and the tooltip without profile rows is shown.
        profileImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("THIS IS PROFILE ");
                String learner_id = ""+ dataStorage.read("Lerrner_Id", DataStorage.STRING);

                if(!learner_id.contentEquals("")&& !learner_id.contentEquals("0")) {
                    displayProfileTooltip(view);
                }else{
                    DisplayTooltipWithoutLogin( view );

                }
            }
        });

        // Separate instance from dataStorage but over the same "Login_Detail" store; the page
        // listener and the options menu read login state through this field.
        loginStorage= new DataStorage( "Login_Detail", ctx);

        // Same pattern as the re-login check: only with a network and a non-null key is the
        // version request sent; otherwise the user sees a toast or dialog.
        if (Validations.haveNetworkConnection(DashBoard.this)) {
            versionCheckKey =MAP_ALL_KEYS.get("check_version_api");
            if(versionCheckKey!=null) {
                APP_Update_API_Call(versionCheckKey);
            }
            else{
                if(MAP_ALL_KEYS.containsKey("check_version_api")){
                    DialogUtils.Show_Toast(DashBoard.this,getResources().getString(R.string.contact_));
                }
                else{
                    DialogUtils.Show_Toast(DashBoard.this,getResources().getString(R.string.contact_));
                }
            }
        }
        else{
            DialogUtils.showDialog(DashBoard.this,
                    getResources().getString(R.string.app_name),
                    getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
        }

        // Runs after setupWithViewPager so that each tab exists when its custom view is set.
        applyFontedTab(DashBoard.this,viewpager,tabs);
      viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
          @Override
          public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
              // A fresh instance is created on every scroll callback, and onPageSelected tests
              // login through this field.
              loginStorage = new DataStorage( "Login_Detail", ctx );
              System.out.println("THIS IS POSTION "+position);


          }

          @Override
          public void onPageSelected(int position) {
              System.out.println("THIS IS PG selected "+position);
              if(position==0){

                  System.out.println("THIS IS POS 1111111111111111111 >>>>>>>>>>>>>>>>>>>>>>>>");

              }
              // pages 2 to 6 need a logged-in learner, otherwise the login screen is opened
              if(position==2){
                  if (loginStorage.CheckLogin("Lerrner_Id", ctx)) {
                      System.out.println("this si enroll");
                  } else {
                      CURRENT_PG=2;
                      Intent intent = new Intent(DashBoard.this, LoginActivity.class);
                      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                      ctx.startActivity(intent);
                  }

              }
              else  if(position==3){
                  if (loginStorage.CheckLogin("Lerrner_Id", ctx)) {
                  } else {
                      CURRENT_PG=3;
                      Intent intent = new Intent(DashBoard.this, LoginActivity.class);
                      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                      ctx.startActivity(intent);
                  }

              }
              else  if(position==4){
                  if (loginStorage.CheckLogin("Lerrner_Id", ctx)) {
                  } else {
                      CURRENT_PG=4;
                      Intent intent = new Intent(DashBoard.this, LoginActivity.class);
                      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                      ctx.startActivity(intent);
                  }

              }
              else  if(position==5){
                  if (loginStorage.CheckLogin("Lerrner_Id", ctx)) {
                  } else {
                      CURRENT_PG=5;
                      Intent intent = new Intent(DashBoard.this, LoginActivity.class);
                      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                      ctx.startActivity(intent);
                  }

              }
              else  if(position==6){
                  if (loginStorage.CheckLogin("Lerrner_Id", ctx)) {
                  } else {
                      CURRENT_PG=5;
                      Intent intent = new Intent(DashBoard.this, LoginActivity.class);
                      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                      ctx.startActivity(intent);
                  }

              }
              else{
                  // Reached for pages 0 and 1 and any index above 6, so an earlier remembered page
                  // is cleared once the user moves to one of these pages.
                  CURRENT_PG=0;
              }


          }

          @Override
          public void onPageScrollStateChanged(int state) {
              System.out.println("THIS IS PG onPageScrollStateChanged ");


          }
      });

        // With a remembered page of, say, 4, the pager opens on page 4. Because the page listener
        // is already attached, this jump calls onPageSelected for that page and repeats its login
        // check, and CURRENT_PG is cleared only afterwards, so the jump happens once.
        if(CURRENT_PG!=0) {
            viewpager.setCurrentItem(CURRENT_PG);
            CURRENT_PG=0;
        }




        // Displaying Firebase reg Id =======================================
        firebaseToken = FirebaseInstanceId.getInstance().getToken();
        System.out.println("refreshedToken>>>>" + firebaseToken);
        // On a registration-complete action it subscribes to the "global" topic and logs the
        // stored id; on a push action it only logs the "message" extra. Any other action is
        // ignored.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // subscribe to the `global` topic to receive app wide notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");

                    displayFirebaseRegId();

                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received
                    String message = intent.getStringExtra("message");
                    System.out.println("FirebaseMessage>>>"+message);

                }
            }
        };


    }
/**
 * Keys from MAP_ALL_KEYS kept as fields; they stay "" until onCreate reads the map, and hold null
 * when the map lacks the name.
 */
String versionCheckKey="";
    String loginCheckKey="";
    /**
     * Sends the installed versionCode with the key, for example version 12 gives
     * "&S_Key=<key>&version=12" after the base URL. The reply is parsed into versionPOJO: status 1
     * shows a dialog with yes and no, status 2 a dialog with only an OK callback, and any other
     * status shows nothing.
     */
    public void APP_Update_API_Call(String Key) {


        PackageInfo info = null;
        try {
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
            System.out.println("versioncode>>>>"+info.versionCode);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        assert info != null;
        System.out.println("versioncode>>>>"+info.versionCode);
        String API = URL.App_update_By_Version + "&S_Key=" + Key + "&version="+info.versionCode;

        System.out.println("Version Check URL API " + API);
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.GET, API,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String strResonse = "" + response;
                        System.out.println("THIS IS RESPONSE of app update " + strResonse);
                        // An empty body is skipped, so parsing runs only when the server returned
                        // text.
                        if (strResonse.length() > 0) {
                            Gson gson = new Gson();

                            versionInfo = gson.fromJson(strResonse, versionPOJO.class);
                                   if (versionInfo != null) {

                            // status 1: optional update, status 2: forced update
                           if (versionInfo.getStatus()==1) {

                                           DialogUtils.showDialog4YNo(DashBoard.this,
                                                   "Update", "New version available.Would you like to update your app ?", new DialogUtils.DailogCallBackOkButtonClick() {
                                               @Override
                                               public void onDialogOkButtonClicked() {
                                                   try {
                                                       // The store app is tried first with the market
                                                       // scheme; when no activity can handle it,
                                                       // ActivityNotFoundException switches to the store's
                                                       // web page instead.
                                                       try {
                                                           Intent intent=new Intent(Intent.ACTION_VIEW,
                                                                   Uri.parse("market://details?id=com.telsalor.brainzorg"));
                                                           startActivity(intent);
                                                           // This screen is finished after the store opens, so
                                                           // pressing back from the store does not return to
                                                           // it.
                                                           finish();
                                                       } catch (ActivityNotFoundException ex) {
                                                           startActivity(new Intent(Intent.ACTION_VIEW,
                                                                   Uri.parse("http://play.google.com/store/apps/details?id=com.telsalor.brainzorg")));
                                                           finish();
                                                       }
                                                   } catch (Exception e) {

                                                   }
                                               }
                                           }, new DialogUtils.DailogCallBackCancelButtonClick() {
                                               @Override
                                               public void onDialogCancelButtonClicked() {

                                               }
                                           });
                                       }
                                    else if (versionInfo.getStatus()==2) {

                                           // Only an OK callback is passed here, unlike the status
                                           // 1 dialog, which also takes a cancel callback.
                                           DialogUtils.showDialog4Yes(DashBoard.this,
                                                   "Update", "New version available.Would you like to update your app ?", new DialogUtils.DailogCallBackOkButtonClick() {
                                               @Override
                                               public void onDialogOkButtonClicked() {
                                                   try {
                                                       try {
                                                           Intent intent=new Intent(Intent.ACTION_VIEW,
                                                                   Uri.parse("market://details?id=com.telsalor.brainzorg"));
                                                           startActivity(intent);
                                                           finish();
                                                       } catch (ActivityNotFoundException ex) {
                                                           startActivity(new Intent(Intent.ACTION_VIEW,
                                                                   Uri.parse("http://play.google.com/store/apps/details?id=com.telsalor.brainzorg")));
                                                           finish();
                                                       }
                                                   } catch (Exception e) {

                                                   }
                                               }
                                           });
                                       }

                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed version request only shows this toast; the dashboard stays usable.
                DialogUtils.Show_Toast(ctx,"Please Try Again later");
            }

        }
        );

        queue.add(jsonObjectRequest);
    }

     /**
      * Fetches the popular-course list for the stored learner and, for a logged-in learner, merges
      * the wish-list and enrolment flags into the static ID lists, then notifies the course
      * adapters. An empty list shows "No records found", an unsuccessful HTTP status shows "Error
      * in", and a network failure is ignored.
      */
     public  void Courses_list_API_call(String Key){
    // A stored empty id becomes "0", which the server call receives and the callback treats as
    // logged out; when dataStorage is null the previous field value, initially "0", is used.
    if(dataStorage != null){
        learner_id=""+dataStorage.read("Lerrner_Id", DataStorage.STRING);
        if(learner_id.contentEquals(""))
            learner_id="0";
    }
        System.out.println("THIS IS CALLED? REFRESH>>>>>>>>>>>>>>>>>>>>>>>> Courses_list_API_call "+learner_id);
        Api_interface apiService = Api_client.getClient().create(Api_interface.class);

        Call<ArrayList<popularcoursespojo>> call = apiService.get_mostpopular_course_main_page(""+learner_id,Key);
        call.enqueue(new Callback<ArrayList<popularcoursespojo>>() {
            @Override
            public void onResponse(Call<ArrayList<popularcoursespojo>> call, retrofit2.Response<ArrayList<popularcoursespojo>> response) {
                if (response.isSuccessful()) {
                    if (response.body().size() >= 1) {
                        ArrayList<popularcoursespojo>courses_main_data_pojo=response.body();
                         if(WishListIDs==null){
                            WishListIDs =new ArrayList<>();
                        }
                        if(EnrollIDs==null){
                            EnrollIDs=new ArrayList<>();
                        }

                        // Learner "0" or "" skips the whole merge, so a logged-out user's lists
                        // stay as they were.
                        if(!learner_id.contentEquals("") && !learner_id.contentEquals("0")){

                            if(EnrollIDs ==null || EnrollIDs .size()<=0){
                                EnrollIDs =new ArrayList<>();
                            }
                            if(WishListIDs ==null || WishListIDs .size()<=0){
                                WishListIDs =new ArrayList<>();
                            }
                            // This loop only adds IDs; the lists are emptied only when onCreate
                            // creates new ones, so an ID dropped by the server stays until then.
                            for(int i=0;i<courses_main_data_pojo.size();i++){
                                popularcoursespojo coursesMainDataPojo=courses_main_data_pojo.get(i);
                                // Prefixing "" turns any flag value into a string, so both a
                                // numeric 1 and the text "1" match, while 0 or null become "0" or
                                // "null" and are skipped.
                                String wishlist = ""+ coursesMainDataPojo.getIswishlist();
                                if(wishlist.contentEquals("1")){
                                    // The contains test keeps each ID once; for example, course 42
                                    // flagged in two responses is stored only once.
                                    if(!WishListIDs.contains(""+coursesMainDataPojo.getCOURSE_ID()))
                                        WishListIDs.add(""+coursesMainDataPojo.getCOURSE_ID());

                                }
                                String enroll = ""+ coursesMainDataPojo.getIsEnroll();
                                System.out.println("THIS IS LEARNER ID !!! "+learner_id);
                                System.out.println("THIS IS EnrollIDs ID !!! "+EnrollIDs.toString());

                                if(enroll.contentEquals("1")){
                                    if(!EnrollIDs.contains(""+coursesMainDataPojo.getCOURSE_ID()))
                                        EnrollIDs.add(""+coursesMainDataPojo.getCOURSE_ID());

                                }


                            }
                            // The home list is redrawn only after both ID lists are up to date, so
                            // its items reflect the new wish-list and enrolment state.
                            if(HomeFragment.courses_main_adapter!=null) {
                                HomeFragment.courses_main_adapter.notifyDataSetChanged();
                                System.out.println("this is notify calledddddddddddddddddddddHome DASHBOARD RESUME >>>>>>>>>>>>>>>>>> ");
                                System.out.println("THIS IS EnrollIDs ID ::::::::::::::::::: !aaqqqqqqqqqqq!! DASHBOARD RESUME  "+EnrollIDs.toString());

                            }
                            // Each logged-in course response resets the stored "IS_Institute"
                            // value to "0".
                            dataStorage.write("IS_Institute", "0");
                            // adapter_ is read through a newly created BrowseFragment_Duplicate
                            // object, and the refresh happens only when that adapter is non-null.
                            BrowseFragment_Duplicate browseFragment_duplicate = new BrowseFragment_Duplicate();
                            if (browseFragment_duplicate.adapter_ != null) {
                                System.out.println("REFRESH COURSE ADAPTER");

                                browseFragment_duplicate.adapter_.notifyDataSetChanged();
                            } else {
                                System.out.println("NULL  browseFragment_duplicate.adapter_");
                            }
                        }


                    }
                    else{
                        Toast.makeText(ctx, "No records found", Toast.LENGTH_LONG).show();

                    }


                } else {

                    Toast.makeText(ctx, "Error in", Toast.LENGTH_LONG).show();
                }

            }


            @Override
            public void onFailure(Call<ArrayList<popularcoursespojo>> call, Throwable t) {

            }
        });
    }
/**
 * Shared by Courses_list_API_call and its response callback; it starts as "0" and holds the last
 * learner id read from storage.
 */
String learner_id="0";
    public  void Login_user(String Key){
            String LOGIN_API_URL = URL.LOGIN_USER_SECOND_TIME + "&S_Key=" + Key + "&learner_email=" + Uri.encode("" + dataStorage.read("learner_email", DataStorage.STRING)) + "&learner_password=" + Uri.encode("" + dataStorage.read("Lerrner_PASSWORD", DataStorage.STRING));


            System.out.println("LOGIN URL API " + URL.LOGIN_USER_SECOND_TIME);

            StringRequest stringRequest = new StringRequest(Request.Method.GET, LOGIN_API_URL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse( String response) {
                            String strResonse=""+response;
                            System.out.println("THIS IS RESPONSE "+strResonse);
                            Gson gson = new Gson();

                            loginPojo = gson.fromJson(strResonse, login_pojo.class);
                            System.out.println("LOGIN SUCCESSFULLY::::::::::::::::::::::::::::::::::::::::::::::::: "+(loginPojo != null ? loginPojo.getStatus() : null));
                            if(strResonse !=null) {
                               // Comparing with "1".equals works even when the status is null, so
                               // a reply without a status counts as a failed login.
                               if(loginPojo!=null && "1".equals(loginPojo.getStatus())){

                                   // Token registration uses the id straight from the response, so
                                   // it does not depend on the writes below having finished.
                                   RegFirebaseRegId(""+loginPojo.getLerrner_Id());
                                   dataStorage.write("learner_email", "" + loginPojo.getUname());
                                   dataStorage.write("Lerrner_PASSWORD", "" + loginPojo.getPwd());
                                   dataStorage.write("Lerrner_Id", "" + loginPojo.getLerrner_Id());
                                   dataStorage.write("Lerrner_NAME", "" + loginPojo.getFullname());
                                   dataStorage.write("Lerrner_IMAGE", "" + loginPojo.getLImage());
                                   dataStorage.write("Lerrner_HEADLINE", "" + loginPojo.getHeadline());
                                   dataStorage.write("Lerrner_BIOGRAPHY", loginPojo.getBiography());
                                   dataStorage.write("Lerrner_LANGUAGE", "" + loginPojo.getDef_language());
                                   dataStorage.write("Lerrner_SHORT_NAME", "" + loginPojo.getShortName());
                                   dataStorage.write("Lerrner_WISH_LIST_COUNT", "" + loginPojo.getWishlistCount());
                                   dataStorage.write("Lerrner_INSTITUTE", "" + loginPojo.getInstitute());
                                   dataStorage.write("Lerrner_SHARE_URL", "" + loginPojo.getShareurl());
                                   System.out.println("THIS IS RESPONSE " + strResonse);
                                   System.out.println("LOGIN SUCCESSFULLY Againnnnnnnnnnnnnnnnnnnnnnnnnnnnnnnnnnnnnn::::::::::::::::::::::::::::::::::::::::::::::::: " + loginPojo.getStatus());
                                   System.out.println("plz try again ");
                               }

                            }


                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network or server error only shows this toast; the stored login data stays
                    // as it was.
                    DialogUtils.Show_Toast(ctx,"Please Try Again later");

                }
            }
            );
            queue.add(stringRequest);
    }


    /**
     * Replaces each tab's title with a TextView inflated from layout_txt_tab, set in the asset
     * font and marked selected for the pager's current page. It assumes the tab layout already has
     * one tab per adapter page, so getTabAt(j) exists for each j below the count.
     */
    public void applyFontedTab(Activity activity, ViewPager viewpager, TabLayout tabLayout) {
        for (int j = 0; j < viewpager.getAdapter().getCount(); j++) {
            TextView tv = (TextView) activity.getLayoutInflater().inflate(R.layout.layout_txt_tab, null);
            if (j == viewpager.getCurrentItem()) {
                tv.setSelected(true);
            }
            tv.setText(viewpager.getAdapter().getPageTitle(j));
            Typeface tf = Typeface.createFromAsset(activity.getAssets(), "fonts/fontawesome_webfont.ttf");
            tv.setTypeface(tf);
            tabLayout.getTabAt(j).setCustomView(tv);
        }

    }
    /**
     * Logs in with the typed username and password. Offline it shows the connection dialog; with
     * both fields filled it sends them with Varib.KEY and, on status "1", stores the email,
     * password and learner id and closes the bottom sheet. With a field empty, each empty field
     * gets its own error, so both can show at once.
     */
    public void logindataapicall() {
            if (!dataStorage.isOnline(DashBoard.this)) {
                showDialog(DataStorage.DIALOG_ERROR_CONNECTION);
            } else {
                if (!TextUtils.isEmpty(usernameedtlogin.getText().toString()) && !TextUtils.isEmpty(psdedtlogin.getText().toString())) {
                    Api_interface apiService = Api_client.getClient().create(Api_interface.class);
                    Call<login_response> call = apiService.Login(usernameedtlogin.getText().toString(), psdedtlogin.getText().toString(), Varib.KEY);
                    call.enqueue(new Callback<login_response>() {
                        @Override
                        public void onResponse(Call<login_response> call, retrofit2.Response<login_response> response) {
                            if (response.isSuccessful()) {
                                if (response.body().getstatus().equals("1")) {
                                    dataStorage.write("learner_email", usernameedtlogin.getText().toString());
                                    dataStorage.write("learner_password", psdedtlogin.getText().toString());
                                    dataStorage.write("Lerrner_Id", response.body().getLearner_id());

                                    DialogUtils.Show_Toast(DashBoard.this, "SUCCESFULLY LOGIN");
                                    if (mBottomSheetDialog != null)
                                        mBottomSheetDialog.cancel();
                                } else {
                                    DialogUtils.Show_Toast(DashBoard.this, "Invalid Username/Password");
                                }

                            } else {
                                DialogUtils.Show_Toast(DashBoard.this, "Please Try Again Later");
                            }
                        }

                        @Override
                        public void onFailure(Call<login_response> call, Throwable t) {
                            DialogUtils.Show_Toast(DashBoard.this, "Please Try Again Later");

                        }
                    });

                } else {

                    if (TextUtils.isEmpty(usernameedtlogin.getText().toString())) {

                        usernameedtlogin.setError("enter username");
                    }
                    if (TextUtils.isEmpty(psdedtlogin.getText().toString())) {

                        psdedtlogin.setError("enter password");

                    }
                }

            }



    }

    /**
     * Wraps the whole title in a span from index 0 to its length, so every character uses the
     * given font; SPAN_INCLUSIVE_INCLUSIVE lets the span cover text inserted at either end.
     */
    private void applyFontToMenuItem(MenuItem mi, Typeface font) {
        SpannableString mNewTitle = new SpannableString(mi.getTitle());
        mNewTitle.setSpan(new CustomTypefaceSpan("", font), 0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(mNewTitle);
    }

    /**
     * Loads the font once and applies it to every top-level item and to the items of its submenu;
     * submenus nested deeper than one level keep the default font.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu, menu);
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/PoppinsRegular.otf");

        for (int i = 0, size = menu.size(); i < size; i++) {
            MenuItem mi = menu.getItem(i);
            SubMenu subMenu = mi.getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0, subSize = subMenu.size(); j < subSize; j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    applyFontToMenuItem(subMenuItem, font);
                }
            }
            applyFontToMenuItem(mi, font);
        }

        return super.onCreateOptionsMenu(menu);
    }



    /**
     * Tapping the profile item while logged out opens login, and while logged in it does nothing
     * here. The alerts item opens login (with FLAG_ACTIVITY_NEW_TASK, since it starts from ctx) or
     * the notification list. Either way the superclass result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent=null;

        switch (item.getItemId()){
            case R.id.profile:
                if (!loginStorage.CheckLogin("Lerrner_Id", ctx)) {
                     intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.activity_main_alerts_menu_item:
            {
                if (!loginStorage.CheckLogin("Lerrner_Id", ctx)) {
                    intent = new Intent(this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ctx.startActivity(intent);
                }
                else {
                     intent = new Intent(this, DisplayAllNotification.class);
                    startActivity(intent);
                }
            }

        }

        return super.onOptionsItemSelected(item);

    }

    /**
     * Runs each time the menu is prepared, so the notification count is requested again on each
     * run for a logged-in learner.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Get view for alert menu item
        final MenuItem alertMenuItem = menu.findItem(R.id.activity_main_alerts_menu_item);
        // The alerts item uses a custom action view, and clicks on such a view do not reach
        // onOptionsItemSelected by themselves, so this listener forwards them.
        FrameLayout rootView = (FrameLayout) alertMenuItem.getActionView();
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handle clicking on alerts
                onOptionsItemSelected(alertMenuItem);
            }
        });

        // Get count red circle and text view
         alertBadgeLayout = (FrameLayout) rootView.findViewById(R.id.view_alert_red_circle);
         countTextView = (TextView) rootView.findViewById(R.id.view_alert_count_textview);

        // Draws the count above the red circle, which shares the same parent layout.
        countTextView.bringToFront();


        if (!loginStorage.CheckLogin("Lerrner_Id", ctx)) {
            alertBadgeLayout.setVisibility(View.INVISIBLE);
        } else {
            getUserNotificationCounter("" + loginStorage.read("Lerrner_Id", DataStorage.STRING));
        }

       // The profile item's title follows login state, "Login" or "Profile", matching what
       // onOptionsItemSelected does for it.
       MenuItem  profile = menu.findItem(R.id.profile);
        if (!loginStorage.CheckLogin("Lerrner_Id", ctx)) {

            profile.setTitle("Login");

        }
        else{
            profile.setTitle("Profile");

        }


        return super.onPrepareOptionsMenu(menu);
    }


    /**
     * Registers the same receiver under two filters, refreshes the course list when its key exists
     * (a missing key sends nothing), and refreshes the badge for a learner whose id is neither ""
     * nor "0".
     */
    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter(DataStorage.REGISTRATION_COMPLETE));
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter(DataStorage.PUSH_NOTIFICATION));
        System.out.println("this is on resume called ::::: ");
        String GET_POPULAR_COURSE_LIST_API = MAP_ALL_KEYS.get("GET_POPULAR_COURSE_LIST_API");
        if (GET_POPULAR_COURSE_LIST_API != null) {
            Courses_list_API_call(GET_POPULAR_COURSE_LIST_API);
        } else {
            if (MAP_ALL_KEYS.containsKey("GET_POPULAR_COURSE_LIST_API")) {

            } else {

            }
        }

        // This notify runs before the course request answers, so the home list first shows the IDs
        // from the previous response; Courses_list_API_call notifies again when the new one
        // arrives.
        if(HomeFragment.courses_main_adapter!=null) {
            HomeFragment.courses_main_adapter.notifyDataSetChanged();
            System.out.println("this is notify calleddddddddddddddddddddd");

        }else
           System.out.println("this is null :::::::::::::::: ");

        if(ctx != null){
            // A new store instance is taken on each resume, so login or logout done on another
            // screen is seen here.
            dataStorage= new DataStorage( "Login_Detail", ctx);
            if(dataStorage != null && dataStorage.CheckLogin("Lerrner_Id", ctx)){
                String learner_id=""+dataStorage.read("Lerrner_Id",DataStorage.STRING);
                if(!learner_id.contentEquals("")&& !learner_id.contentEquals("0")){
                    getUserNotificationCounter(learner_id);

                }
            }
        }

    }

    @Override
    protected void onPause() {
        // One unregister call removes the receiver from both filters registered in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    /**
     * Builds a modal tooltip below the profile icon from profile_tooltip and hides the rows that
     * need an account: change password, name, picture, sign-out and my profile. The other rows
     * open their screens or switch pages and dismiss the tooltip.
     */
    private void DisplayTooltipWithoutLogin(View view) {
        tooltip = new SimpleTooltip.Builder(ctx)
                .anchorView(view)
                .gravity(Gravity.BOTTOM)
                .modal(true)
                .arrowColor(ContextCompat.getColor(ctx, R.color.colorPrimary))
                .text(getString(R.string.app_name))
                .contentView(R.layout.profile_tooltip)

                .build();

        View ll_corporate = tooltip.findViewById(R.id.ll_corporate);
        View ll_browse_course = tooltip.findViewById(R.id.ll_browse_course);
        View ll_welcome_video = tooltip.findViewById(R.id.ll_welcome_video);
        View ll_Login = tooltip.findViewById(R.id.ll_Login);
        View ll_institute_tooltip = tooltip.findViewById(R.id.ll_institute_tooltip);
        View ll_news = tooltip.findViewById(R.id.ll_news);
        View ll_faqs = tooltip.findViewById(R.id.ll_faqs);
        View tv_privacy_policy = tooltip.findViewById(R.id.tv_ViewPrivacyPolicy);
        View ll_meeting = tooltip.findViewById(R.id.llMeeting);
        View ll_visitsite = tooltip.findViewById(R.id.ll_visitsite);


        View ll_change_psw = tooltip.findViewById(R.id.ll_change_psw);

        View ll_my_profile = tooltip.findViewById(R.id.ll_my_profile);
        ll_change_psw.setVisibility(View.GONE);
        View tv_terms_of_use = tooltip.findViewById(R.id.tv_terms_of_use);


        View tv_name = tooltip.findViewById(R.id.tv_name);
        View iv_profile = tooltip.findViewById(R.id.iv_profile);
        View lin_signout = tooltip.findViewById(R.id.lin_signout);
        iv_profile.setVisibility(View.GONE);
        tv_name.setVisibility(View.GONE);
        lin_signout.setVisibility(View.GONE);
        ll_my_profile.setVisibility(View.GONE);

        ll_browse_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Page 1 does not require login, so the page listener lets a logged-out user stay
                // on it.
                viewpager.setCurrentItem(1);
                tooltip.dismiss();
            }
        });

        ll_welcome_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashBoard.this, WelcomeVideoActivity.class);
                startActivity(intent);
                tooltip.dismiss();
            }
        });


        ll_Login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashBoard.this, LoginActivity.class);
                startActivity(intent);
                tooltip.dismiss();
            }
        });

        ll_corporate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tooltip.dismiss();
                Intent intent = new Intent(DashBoard.this, CorporateActivity.class);
                startActivity(intent);
            }
        });

        ll_institute_tooltip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tooltip.dismiss();
                Intent intent = new Intent(DashBoard.this, InstituteActivity.class);
                startActivity(intent);
            }
        });

        ll_faqs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tooltip.dismiss();
                Intent intent = new Intent(DashBoard.this, FaQSActivity.class);
                startActivity(intent);
            }
        });

        ll_meeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Page 5 requires login, so for a logged-out user onPageSelected stores 5 in
                // CURRENT_PG and opens the login screen.
                viewpager.setCurrentItem(5);
                tooltip.dismiss();
            }
        });

        tv_terms_of_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tooltip.dismiss();
                Intent intent = new Intent(DashBoard.this, TermsAndCondition.class);
                startActivity(intent);
            }
        });
        ll_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tooltip.dismiss();
                Intent intent = new Intent(DashBoard.this, NewsActivity.class);
                startActivity(intent);
            }
        });


        tv_privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tooltip.dismiss();
                Intent intent = new Intent(DashBoard.this, PrivacyPolicy.class);
                startActivity(intent);
            }
        });


        // Without a stored share URL the visit-site row gets no listener, so tapping it does
        // nothing.
        if (!String.valueOf(dataStorage.read("Lerrner_SHARE_URL", DataStorage.STRING)).equals("")) {
            ll_visitsite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(String.valueOf(dataStorage.read("Lerrner_SHARE_URL", DataStorage.STRING))));
                    startActivity(intent);
                }
            });
        }

        tooltip.show();
    }

String userName ;
    /**
     * Builds the same tooltip layout for a logged-in learner, filled with the stored name and
     * picture and with the Login row hidden. Sign-out asks for confirmation, then logs out of the
     * Facebook SDK, clears the login store and restarts this activity, so onCreate runs again with
     * no stored login.
     */
    private void displayProfileTooltip(View view) {


        tooltip = new SimpleTooltip.Builder(ctx)
                .anchorView(view)
                .gravity(Gravity.BOTTOM)
                .modal(true)
                .arrowColor(ContextCompat.getColor(ctx, R.color.colorPrimary))
                .text(getString(R.string.app_name))
                .contentView(R.layout.profile_tooltip)

                .build();



        TextView tv_name=(TextView) tooltip.findViewById(R.id.tv_name);
        CircleImageView iv_profile=(CircleImageView) tooltip.findViewById(R.id.iv_profile);
        View lin_signout=tooltip.findViewById(R.id.lin_signout);
        lin_signout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showDialog4YNo(DashBoard.this,"", "Do you want to logout from this App?", new DialogUtils.DailogCallBackOkButtonClick() {
                    @Override
                    public void onDialogOkButtonClicked() {
                        LoginManager.getInstance().logOut();
                        // Clearing the store before the restart makes the new onCreate see no
                        // learner id, so isLoggedIn is false and no re-login request is sent.
                        dataStorage.clear();
                        tooltip.dismiss();

                        Intent intent = new Intent(DashBoard.this, DashBoard.class);
                        finish();
                        startActivity(intent);
                        tooltip.dismiss();

                    }
                }, new DialogUtils.DailogCallBackCancelButtonClick() {
                    @Override
                    public void onDialogCancelButtonClicked() {

                    }
                });
            }
        });


        View ll_browse_course=tooltip.findViewById(R.id.ll_browse_course);
        ll_browse_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                viewpager.setCurrentItem(1);
                tooltip.dismiss();
            }
        });
        View ll_welcome_video=tooltip.findViewById(R.id.ll_welcome_video);

        ll_welcome_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent=new Intent(DashBoard.this, WelcomeVideoActivity.class);
                startActivity(intent);
                tooltip.dismiss();
            }
        });

        tooltip.findViewById(R.id.ll_Login).setVisibility(View.GONE);


        View ll_about_brainzorg=tooltip.findViewById(R.id.ll_about_brainzorg);

        ll_about_brainzorg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                tooltip.dismiss();
                Intent intent=new Intent(DashBoard.this, ABoutUSActiivty.class);
                startActivity(intent);
            }
        });

        View ll_corporate=tooltip.findViewById(R.id.ll_corporate);

        ll_corporate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tooltip.dismiss();
                Intent intent=new Intent(DashBoard.this, CorporateActivity.class);
                startActivity(intent);
            }
        });

        View ll_institute_tooltip=tooltip.findViewById(R.id.ll_institute_tooltip);
        ll_institute_tooltip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tooltip.dismiss();
                Intent intent=new Intent(DashBoard.this, InstituteActivity.class);
                startActivity(intent);
            }
        });

        View ll_faqs=tooltip.findViewById(R.id.ll_faqs);
        ll_faqs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tooltip.dismiss();
                Intent intent=new Intent(DashBoard.this, FaQSActivity.class);
                startActivity(intent);
            }
        });

        View tv_terms_of_use=tooltip.findViewById(R.id.tv_terms_of_use);
        tv_terms_of_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tooltip.dismiss();
                Intent intent=new Intent(DashBoard.this, TermsAndCondition.class);
                startActivity(intent);
            }
        });
        View ll_news=tooltip.findViewById(R.id.ll_news);
        ll_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tooltip.dismiss();
                Intent intent=new Intent(DashBoard.this, NewsActivity.class);
                startActivity(intent);
            }
        });

        View tv_privacy_policy=tooltip.findViewById(R.id.tv_ViewPrivacyPolicy);
        tv_privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tooltip.dismiss();
                Intent intent=new Intent(DashBoard.this, PrivacyPolicy.class);
                startActivity(intent);
            }
        });
        View ll_meeting=tooltip.findViewById(R.id.llMeeting);
        ll_meeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewpager.setCurrentItem(5);
                tooltip.dismiss();
            }
        });

        View ll_change_psw=tooltip.findViewById(R.id.ll_change_psw);
        ll_change_psw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tooltip.dismiss();
                Intent intent=new Intent(DashBoard.this, ChangePassword.class);
                startActivity(intent);
            }
        });
        View ll_visitsite=tooltip.findViewById(R.id.ll_visitsite);
        // As in the logged-out tooltip, the visit-site row gets a listener only when a share URL
        // is stored.
        if(! String.valueOf(dataStorage.read("Lerrner_SHARE_URL", DataStorage.STRING)).equals(""))
            ll_visitsite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(String.valueOf(dataStorage.read("Lerrner_SHARE_URL", DataStorage.STRING))));
                    startActivity(intent);
                }
            });


          // Name and picture are read from storage each time the tooltip opens, so values
          // rewritten by Login_user show up the next time it is built.
          userName = ""+dataStorage.read("Lerrner_NAME", DataStorage.STRING);
         profile_pic = ""+dataStorage.read("Lerrner_IMAGE", DataStorage.STRING);


        tv_name.setText(""+userName);

        // Glide loads the picture into the circle view; on a failed load it shows user_log, and
        // DiskCacheStrategy.ALL caches both the source image and the resized one.
        Glide.with(ctx).load(profile_pic).error(R.drawable.user_log).fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_profile);


        tooltip.show();
    }


    /**
     * Fetches the unread count for a learner and updates the badge. With learner "15" the query
     * ends in "S_Key=<key>&learner_Id=15". A missing key shows the contact toast, no network shows
     * the no-connection toast, and request errors are ignored.
     */
    private void getUserNotificationCounter(String learner_id) {
        if (DashBoard.ctx != null) {
            if (Validations.haveNetworkConnection(DashBoard.ctx)) {
                // Reads from SplashActivity's map directly; after onCreate this is the same object
                // as MAP_ALL_KEYS.
                String Key = SplashActivity.MAP_ALL_KEYS.get("GET_COUNT_OF_UNREAD_NOTIFICATIONS_API");
                if (Key != null) {
                    String url =URL.GET_COUNT_OF_UNREAD_NOTIFICATIONS_API+"S_Key="+Key+"&learner_Id="+learner_id;
                    url = url.replace(" ", "%20");
                    System.out.println("URL.GET_COUNT_OF_UNREAD_NOTIFICATIONS_API url url "+url);
                    StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String strResonse) {
                                    Gson gson = new Gson();

                                    Unreadnoti unreadnoti = gson.fromJson(strResonse, Unreadnoti.class);
                                    if (unreadnoti != null){
                                        if (unreadnoti.getData() != null) {
                                            try{

                                                // The count comes from the first notification of the
                                                // first data entry. An empty list or a value that is
                                                // not a number throws, and the catch below hides the
                                                // badge.
                                                String unread_notifications_count = ""+unreadnoti.getData().get(0).getNotification().get(0).getUnread_notifications();
                                                int count_val = Integer.parseInt(""+unread_notifications_count);
                                                // For example "3" shows the badge with 3, while "0"
                                                // or a negative number hides it; a count is written
                                                // only when both badge views exist.
                                                if(count_val > 0) {

                                                    if (countTextView != null && alertBadgeLayout != null) {
                                                        countTextView.setText("" + (unread_notifications_count));
                                                        alertBadgeLayout.setVisibility(View.VISIBLE);
                                                    }
                                                } else if (alertBadgeLayout != null) {
                                                    alertBadgeLayout.setVisibility(View.INVISIBLE);
                                                }
                                            }catch(Exception e){
                                                System.out.println("SOME ISSUE IN TO DISPLAY COUNTER DASHBOARD ::::::::::: ");
                                                if (countTextView != null && alertBadgeLayout != null) {
                                                    alertBadgeLayout.setVisibility(View.INVISIBLE);
                                                }
                                            }

                                        }

                                    }
                                    System.out.println("THIS IS RESPONSE FOR GET_COUNT_OF_UNREAD_NOTIFICATIONS_API.................... "+strResonse);
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {

                                }
                            }
                    );
                    queue.add(stringRequest);

                } else {
                    if (SplashActivity.MAP_ALL_KEYS.containsKey("GET_COUNT_OF_UNREAD_NOTIFICATIONS_API")) {
                        DialogUtils.Show_Toast(DashBoard.ctx, DashBoard.ctx.getResources().getString(R.string.contact_));
                    } else {
                        DialogUtils.Show_Toast(DashBoard.ctx, DashBoard.ctx.getResources().getString(R.string.contact_));
                    }
                }
            } else {
                DialogUtils.Show_Toast(DashBoard.ctx, DashBoard.ctx.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
            }
        }
    }

    /**
     * Saves the token under "regId" in "ah_firebase"; commit writes synchronously, and its boolean
     * result is ignored.
     */
    private void storeRegIdInPref(String token) {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("regId", token);
        editor.commit();
    }

}
