/*
 * Signs a learner in by one of three routes: a username and password form sent through Retrofit,
 * Google Sign-In, or Facebook Login. After sign-in it stores the returned profile in DataStorage
 * and decides which screen comes next. Both social routes meet in ConvertImageToBase, which
 * downloads the profile photo off the main thread, Base64-encodes it into the shared
 * profileImageBase64 field and then calls SocialMediaAPICall, which posts the details with Volley.
 * After a successful login the learner's popular-course flags are reloaded into DashBoard's static
 * wishlist and enrollment lists, and the device's Firebase token is registered with the server.
 * The static DashBoard.CURRENT_PG picks the follow-up: 6 leads to payment or enrollment for the
 * course named in the intent, 8 adds that course to the wishlist, and any other value returns to
 * DashBoard.
 */
package com.telsalor.brainzorg.Activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.telsalor.brainzorg.App.DataStorage;
import com.telsalor.brainzorg.CommonCls.CustomButton;
import com.telsalor.brainzorg.CommonCls.CustomEditText;
import com.telsalor.brainzorg.CommonCls.CustomTextView;
import com.telsalor.brainzorg.CommonCls.DialogUtils;
import com.telsalor.brainzorg.CommonCls.URL;
import com.telsalor.brainzorg.CommonCls.Validations;
import com.telsalor.brainzorg.DashBoard;
import com.telsalor.brainzorg.Fragment.HomeFragment;
import com.telsalor.brainzorg.Model.EnrollPojo;
import com.telsalor.brainzorg.Model.WishlistPojo;
import com.telsalor.brainzorg.Model.login_pojo;
import com.telsalor.brainzorg.Model.login_response;
import com.telsalor.brainzorg.Model.popularcoursespojo;
import com.telsalor.brainzorg.R;
import com.telsalor.brainzorg.Rest.Api_client;
import com.telsalor.brainzorg.Rest.Api_interface;
import com.shobhitpuri.custombuttons.GoogleSignInButton;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Acts as its own click listener for the form buttons and as the connection-failure listener for
 * the auto-managed GoogleApiClient; that failure callback only logs.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener,GoogleApiClient.OnConnectionFailedListener{
    /**
     * Created in initParameters and handed to the Facebook login button; onActivityResult forwards
     * every result to it so that the button's callback can run.
     */
    private CallbackManager callbackManager;
    DataStorage dataStorage;
    EditText userNameEdt,passwordEdt;

    private final String TAG=getClass().getName();
    /**
     * Copied from the intent extras in onCreate with a "" prefix, so a missing extra becomes the
     * text "null" rather than null. The two flags are compared with "1" and "0" when a login
     * finishes while CURRENT_PG is 6.
     */
    String commercialFlag,enrollPopularFlag,courseId;
    private ProgressDialog mProgressDialog;


    /**
     * Request code for the Google sign-in intent; onActivityResult uses it to pick out that
     * result, after every result has already been passed to callbackManager.
     */
    private static final int RC_SIGN_IN = 7;

    private GoogleApiClient mGoogleApiClient;
    GoogleSignInButton googleSignInBtn;
    private TextView txtName, txtEmail, tvName;
    private LinearLayout llProfileLayout;
    private ImageView imgProfilePic;
    /**
     * The current Facebook token, read again in initParameters and getProfileData and cleared when
     * the tracker reports a logout. A non-null value when initViews runs triggers an immediate
     * profile fetch.
     */
    public static AccessToken accessToken;
    /**
     * Created in onCreate and stopped in onDestroy, so token changes are only handled while this
     * screen exists.
     */
    private AccessTokenTracker accessTokenTracker;
   TextView forgotPasswordText;
   Button loginButtonView,signUpButton;
    private CustomTextView tvback,acc,txtforgotpsw;
    private RelativeLayout rlProfileArea;
    private ImageView back,txtregistration;
    private SignInButton btnSignIn;
    private Button btnSignOut, btnRevokeAccess;
    private CustomButton signinloginpage;
    private  GoogleSignInButton btnsignin;
    private LoginButton loginButton,activitymainbtnlogin;
    private LinearLayout linback;
    private CustomEditText psdedtlogin,usernameedtlogin;


    /**
     * Lookup of per-endpoint keys by name. onCreate points it at SplashActivity's map, so lookups
     * through either name read the same entries. Most callers show the contact toast when a key is
     * missing instead of calling the server.
     */
    public static HashMap<String, String> MAP_ALL_KEYS = new HashMap<String, String>();
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * Last token read from FirebaseInstanceId in RegFirebaseRegId.
     */
    String firebaseRegId;
    /**
     * Filled from the Graph response in getProfileData; a field absent from a response keeps its
     * earlier value, which is null at first.
     */
    String facebookName = null,
            facebookEmail = null,
            facebookPicUrl = null ;
    /**
     * Written by ConvertImageToBase on its worker thread and read in onPostExecute. When a
     * download fails it keeps the last encoded photo, or stays empty if none has succeeded yet,
     * and that value is what gets posted.
     */
    String profileImageBase64 = "" ;

    /**
     * socialType is set to "FB" or "GM" before each social login starts. SocialMediaAPICall reads
     * this field, not its own argument, to decide whether to show and hide the progress dialog.
     * socialMediaKey and checkLoginKey hold the keys looked up for the current request.
     */
    String socialMediaKey = "" , checkLoginKey = "" ,facebookId,socialType;
    /**
     * Set to this activity in findviews; AddToFavoriteAPICALL and the status "2" enroll branch use
     * it for toasts, dialogs and startActivity.
     */
    public static Context ctx;

    /**
     * Shared by getBitmapFromURL and ConvertImageToBase; each call overwrites it with the image it
     * last decoded, or with null.
     */
    public static Bitmap myBitmap;
    /**
     * Opens the URL, decodes the whole response stream as a bitmap and returns it. It returns null
     * on any IOException, and decodeStream also yields null when the bytes are not an image. The
     * call blocks on the network, so Android only permits it off the main thread.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            java.net.URL url = new java.net.URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            myBitmap = BitmapFactory.decodeStream(connection.getInputStream());
            System.out.println("bitmapFromBitmapMethod>>>>"+myBitmap);
            return myBitmap;
        } catch (IOException e) {
            return null;
        }
    }


    /**
     * Created in onCreate and used by _doRegDeviceAndToken; the other requests in this class build
     * their own queue.
     */
    public static RequestQueue queue;

        /**
         * Builds the screen, reads the course extras and sets up Facebook and Google sign-in.
         * Several of the setup steps depend on earlier ones, as noted at each step.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.activity_login);

            // Shares SplashActivity's map by reference, so the keys that screen loaded are visible
            // here, and the later lookups through SplashActivity.MAP_ALL_KEYS see the same
            // entries.
            MAP_ALL_KEYS = SplashActivity.MAP_ALL_KEYS ;

            queue = Volley.newRequestQueue(this);
            signinloginpage = (CustomButton)findViewById(R.id.sign_in_login_page);
            acc = (CustomTextView)findViewById(R.id.acc);
            btnsignin = (GoogleSignInButton)findViewById(R.id.btn_sign_in);
            activitymainbtnlogin = (LoginButton)findViewById(R.id.activity_main_btn_login);
            txtforgotpsw = (CustomTextView)findViewById(R.id.txt_forgot_psw);
            loginButtonView = (CustomButton)findViewById(R.id.login);
            psdedtlogin = (CustomEditText)findViewById(R.id.psd_edt_login) ;
            usernameedtlogin = (CustomEditText)findViewById(R.id.user_name_edt_login) ;
            txtregistration = (ImageView)findViewById(R.id.txt_registration);
            linback = (LinearLayout)findViewById(R.id.lin_back);
            tvback = (CustomTextView)findViewById(R.id.tv_back);
            back = (ImageView)findViewById(R.id.back);
            // Together with the window sizing below, shows the screen as a full-width,
            // content-high panel over a transparent background; a touch outside it does not close
            // the screen.
            setFinishOnTouchOutside(false);

            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // findviews reads linback, so that view has to be bound above before this call. It
            // also sets ctx and dataStorage, which every login callback uses.
            findviews();
            hideSoftKeyboard();

            Intent intent = getIntent();
            // Example: without a COURSE_COMMERCIAL extra this becomes "null". That matches neither
            // "1" nor "0", so a login with CURRENT_PG 6 takes the direct enrollment branch instead
            // of payment.
            commercialFlag = ""+intent.getStringExtra("COURSE_COMMERCIAL");
            enrollPopularFlag = ""+intent.getStringExtra("IS_ENROLL_POPULAR");
            courseId = ""+intent.getStringExtra("ID");

            System.out.println("COURSE_COMMERCIAL  LOGIN !!!!!!!!!!!!!!!!!!!"+commercialFlag);
            System.out.println("IS_ENROLL_POPULAR  LOGIN !!!!!!!!!!!!!!!!!!!"+enrollPopularFlag);
            System.out.println("ID  LOGIN !!!!!!!!!!!!!!!!!!!"+courseId);

            // Log the signing key hash used for Facebook login
            try {
                // Logs the Base64 SHA-1 hash of each signing certificate of the package; both
                // exceptions are ignored because the hash is only printed.
                PackageInfo info = getPackageManager().getPackageInfo("com.telsalor.brainzorg",
                        PackageManager.GET_SIGNATURES);
                for (Signature signature : info.signatures) {
                    MessageDigest md = MessageDigest.getInstance("SHA");
                    md.update(signature.toByteArray());
                    Log.d("KeyHash:",
                            Base64.encodeToString(md.digest(), Base64.DEFAULT));
                }
            } catch (PackageManager.NameNotFoundException e) {

            } catch (NoSuchAlgorithmException e) {

            }


            //Facebook

            initParameters();
            // Must follow initParameters, which creates the callbackManager this method registers
            // and reads the token this method checks.
            initViews();

            // The tracker starts tracking when it is constructed. A null new token is treated as a
            // logout and returns to DashBoard; any other new token loads the profile and so
            // continues into the social login.
            accessTokenTracker = new AccessTokenTracker() {
                @Override
                protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {

                    if(currentAccessToken==null){
                        Log.d(TAG,"User LogOut Successfully FACEBOOK");
                        accessToken=null;
                        Intent intent = new Intent(LoginActivity.this, DashBoard.class);
                        // finish only schedules the close, so the startActivity call that follows
                        // still runs.
                        finish();
                        startActivity(intent);

                    }else{
                        Log.d("token ::::  ",String.valueOf(currentAccessToken));
                        getProfileData();

                    }
                }
            };

            //google
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();

            // Build a GoogleApiClient with access to the Google Sign-In API and the
            // options specified by gso.
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .enableAutoManage(this, this)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();




        }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the tracker created in onCreate so that it no longer reacts to token changes after
        // this screen is gone.
        accessTokenTracker.stopTracking();
    }

    /**
     * Acts only when some view has focus, because hiding the keyboard needs that view's window
     * token; otherwise the call does nothing.
     */
    public void hideSoftKeyboard() {
        if(getCurrentFocus()!=null) {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Binds the form views, most of them to onClick; linback gets its own listener that leaves for
     * DashBoard.
     */
    public void findviews() {
        ctx = this;
        // All stored login results in this class are written through this store, under the
        // "Login_Detail" name.
        dataStorage = new DataStorage("Login_Detail", ctx);

        googleSignInBtn = (GoogleSignInButton)findViewById(R.id.btn_sign_in);
        googleSignInBtn.setOnClickListener(this);

        forgotPasswordText = (TextView)findViewById(R.id.txt_forgot_psw);
        forgotPasswordText.setOnClickListener(this);

        loginButtonView = (Button)findViewById(R.id.login);
        loginButtonView.setOnClickListener(this);

        signUpButton = (Button)findViewById(R.id.sign_in_login_page);
        signUpButton.setOnClickListener(this);

        userNameEdt = (EditText)findViewById(R.id.user_name_edt_login);
        userNameEdt.setOnClickListener(this);

        passwordEdt = (EditText)findViewById(R.id.psd_edt_login);
        passwordEdt.setOnClickListener(this);

        // Same exit as the back key: resets the page value and opens DashBoard.
        linback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackToDashboard();
            }
        });


    }

    /**
     * Asks Facebook for the email and public_profile read permissions and fetches the profile at
     * once if a token was already current. It then registers the button's callback with
     * callbackManager.
     */
    public void initViews() {
        loginButton = (LoginButton)findViewById(R.id.activity_main_btn_login) ;

        List<String> permissionNeeds = Arrays.asList("email","public_profile");

        List<String> publishPermission = Arrays.asList("publish_actions");

        loginButton.setReadPermissions(permissionNeeds);

        for (String s : permissionNeeds) {

            System.out.println("permissionNeeds" + s);
        }


        Log.d("permissionneeds",String.valueOf(permissionNeeds));
        if(accessToken != null) {
            getProfileData();
        }

        // onActivityResult feeds this callback through callbackManager. Profile loading after a
        // successful login goes through the token tracker set up in onCreate, which calls
        // getProfileData when the new token becomes current.
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {



                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {

                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {

                        Log.d(TAG,"User login successfully");



                    }
                });

            }

            // Cancel and error are only logged; the screen stays open for another attempt.
            @Override
            public void onCancel() {
                Log.d(TAG,"user cancel login");

            }

            @Override
            public void onError(FacebookException error) {
                Log.d(TAG,"problem  in login");

            }
        });

    }

    /**
     * Requests the current Facebook user's id, name, email and large picture asynchronously. The
     * callback copies whichever fields are present, marks the login as "FB" and starts
     * ConvertImageToBase with the picture URL, which in turn posts the login. Any exception thrown
     * while building the request is only printed.
     */
    public void getProfileData(){
        try{
            // With no current token, getToken is called on null and throws; the outer catch
            // absorbs this, so no request is sent.
            accessToken = AccessToken.getCurrentAccessToken(); Log.d("accessToken.....",accessToken.getToken());




            GraphRequest request = GraphRequest.newMeRequest(
                    accessToken,
                    new GraphRequest.GraphJSONObjectCallback() {

                        @Override
                        public void onCompleted(
                                JSONObject object,
                                GraphResponse response) {

                            Log.d(TAG, "Graph Object :" + object);


                            /* handle the result */

                            if (object != null) {
                                try {

                                    if (object.has("name")) {

                                        facebookName = object.getString("name");
                                        System.out.println("name_facebook_lerner_name:::"+facebookName);

                                    }
                                    if (object.has("email")) {

                                        facebookEmail = object.getString("email");
                                        System.out.println("name_facebook_lerner_email:::"+facebookEmail);

                                    }

                                    if (object.has("id")) {
                                        facebookId = object.getString("id");
                                        System.out.println("FACEBOOKID:::"+facebookId);
                                    }
                                    if (object.has("picture")) {
                                        // The URL sits at picture.data.url. A picture object
                                        // without that shape throws JSONException, which skips the
                                        // steps below, so no login is posted.
                                        facebookPicUrl = object.getJSONObject("picture").getJSONObject("data").getString("url");
                                    }
                                    // Set just before the task starts because SocialMediaAPICall
                                    // reads this field later to decide whether to use the progress
                                    // dialog.
                                    socialType = "FB";
                                    ConvertImageToBase convertImageToBase = new ConvertImageToBase(facebookName , facebookEmail , socialType , facebookId);
                                    convertImageToBase.execute(facebookPicUrl);

                                } catch (JSONException e) {

                                    e.printStackTrace();
                                }
                            }
                        }

                    });
            Bundle parameters = new Bundle();
            // Limits the Graph response to these fields, with the picture in its large size; these
            // are the keys the callback above looks for.
            parameters.putString("fields", "id,name,email,picture.type(large)");
            request.setParameters(parameters);
            request.executeAsync();

        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Reads the current Facebook token and creates the CallbackManager; initViews depends on both,
     * so this has to run first.
     */
    public void initParameters(){
        accessToken = AccessToken.getCurrentAccessToken();
        System.out.println("accesstoken-->"+accessToken);
        callbackManager=CallbackManager.Factory.create();


    }


        /**
         * Carries one social login from photo to server. The constructor keeps the profile
         * details, and doInBackground turns the photo URL into Base64 in profileImageBase64.
         * onPostExecute, back on the main thread, sends the details to SocialMediaAPICall. The
         * login is posted whether or not the photo step succeeded.
         */
        class ConvertImageToBase extends AsyncTask<String , String , String>
        {
            String personName = "" , personEmail = "" , socialType = "" , socialId ="" ;

            public ConvertImageToBase(String personName , String personEmail , String socialType , String socialId){

                this.personName = personName ;
                this.personEmail = personEmail ;
                this.socialType = socialType ;
                this.socialId = socialId ;

            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            /**
             * Runs on a worker thread with urls[0] as the photo address; an unparsable address or
             * a failed connection is printed and leaves profileImageBase64 unchanged.
             */
            @Override
            protected String doInBackground(String... urls) {
                try
                {
                    java.net.URL url = new java.net.URL(urls[0]);
                    System.out.println("URL OF PROFILE>>>>>>>>>>>"+url);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Decodes straight from the connection stream; decodeStream returns null when
                    // the data is not an image, which the check below handles.
                    myBitmap = BitmapFactory.decodeStream(url.openConnection().getInputStream(), null, options);


                    Log.d("taking", "3"+url);
                    Log.d("taking", "3"+myBitmap);
                    Log.d("taking",String.valueOf(myBitmap));
                    // With no bitmap the task ends here and the earlier profileImageBase64 is what
                    // gets posted.
                    if (myBitmap == null) {
                        return null;
                    }

                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // Encodes at JPEG quality 100, the highest setting; the full encoded image is
                    // later sent as a single form field.
                    myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream); //compress to which format you want.
                    byte[] byte_arr = stream.toByteArray();
                    // Base64.DEFAULT wraps long output with line breaks, and the text is sent as
                    // produced.
                    profileImageBase64 = Base64.encodeToString(byte_arr, Base64.DEFAULT);


                    Log.d("finslEncode IS", profileImageBase64);
                    System.out.println("Encoded image is : ===== "+profileImageBase64);
                    System.out.println("bitmapFromBitmapMethod>>>>"+myBitmap);


                }
                catch(MalformedURLException e)
                {
                    e.printStackTrace();
                }
                catch(IOException e)
                {
                    e.printStackTrace();
                }

                // Always null; the result travels through the profileImageBase64 field instead of
                // the return value.
                return null;
            }

            @Override
            protected void onProgressUpdate(String... values) {
                super.onProgressUpdate(values);
            }


            /**
             * Runs on the main thread once doInBackground is done, so the Volley request and the
             * dialog start from there. The photo passed is whatever profileImageBase64 holds at
             * that moment.
             */
            @Override
            protected void onPostExecute(String s) {




                SocialMediaAPICall(personName , personEmail , socialType , socialId, profileImageBase64);

                System.out.println("personName_g>>>>>>"+personName);
                System.out.println("email_g>>>>>>"+personEmail);
                System.out.println("facebok_id>>>>>>"+socialId);
                System.out.println("social_medial_profile_pic>>>>>>"+profileImageBase64);
                System.out.println("social_type>>>>>>"+socialType);

                super.onPostExecute(s);

            }
        }








    // social meedia api call
    public void SocialMediaAPICall(final String name, final String email, final String socialMediaType
            ,final String socialMediaID , final String photo)
    {
        // Posts the social profile as a URL-encoded form with the SocialMediaLogin key. On a
        // usable reply it stores the learner's details, refreshes the course flags, registers the
        // Firebase token and continues by CURRENT_PG exactly as the password login does.
        System.out.println("keys of all has map::::::" + MAP_ALL_KEYS.keySet());
        System.out.println("keys of all has map of SocialMediaLogin::::::" + MAP_ALL_KEYS.containsKey("SocialMediaLogin"));

        System.out.println("email:::"+email);
        System.out.println("name:::"+name);
        System.out.println("SocialMeadiaid:::"+socialMediaID);
        System.out.println("SocialType:::::::::::::::::::::::::::::::::::"+socialMediaType);
        System.out.println("Learner_photo:::"+photo);

        // With no connection only a dialog is shown; with no SocialMediaLogin key only a toast,
        // and nothing is sent in either case.
        if ( Validations.haveNetworkConnection(LoginActivity.this))
        {

            System.out.println("nEtworkkkkkkkkkkkkkkkkkkkkkkkkkkk");
            // Kept in a field because getParams reads it later, when Volley builds the body.
            socialMediaKey = MAP_ALL_KEYS.get("SocialMediaLogin");
            if(socialMediaKey   != null) {

                System.out.println("email:::"+email);
                System.out.println("name:::"+name);
                System.out.println("SocialMeadiaid:::"+socialMediaID);
                System.out.println("SocialType:::::::::::::::::::::::::::::::::::"+socialMediaType);
                System.out.println("Learner_photo INside API:::"+photo);

                // Only Google logins show the progress dialog here. The response and error
                // listeners repeat the same test, so the dialog is hidden exactly when it was
                // shown, as long as socialType has not changed in between.
                if(socialType.contentEquals("GM")){
                    DialogUtils.showProgressDialog(this ,"");
                }

                String UPLOAD_URL = URL.LOGIN_WITH_SOCIAL_MEDIA;
                System.out.println("UPLOAD_URL>>>>>>>>>>"+UPLOAD_URL);

                StringRequest stringRequest = new StringRequest(Request.Method.POST, UPLOAD_URL,
                        new Response.Listener<String>() {
                            @Override

                            public void onResponse(String response) {
                                if(socialType.contentEquals("GM")){
                                    DialogUtils.hideProgressDialog();
                                }
                                // An empty body is ignored and the screen stays as it is;
                                // otherwise the JSON is mapped onto login_pojo.
                                if (response.length() > 0) {
                                    login_pojo login = new Gson().fromJson(response,login_pojo.class);
                                    if (login != null) {


                                        // Both calls are asynchronous and take the learner id
                                        // directly, so they do not wait for the store writes
                                        // below.
                                        Courses_list_API_call_refresh(""+login.getLerrner_Id());
                                        RegFirebaseRegId(""+login.getLerrner_Id());

                                        // Each value is prefixed with "", so a null getter result
                                        // is stored as the text "null".
                                        dataStorage.write("learner_email",""+login.getUname());
                                        dataStorage.write("Lerrner_PASSWORD",""+login.getPwd());
                                        dataStorage.write("Lerrner_Id",""+login.getLerrner_Id());
                                        dataStorage.write("Lerrner_NAME",""+login.getFullname());
                                        dataStorage.write("Lerrner_IMAGE",""+login.getLImage());
                                        dataStorage.write("Lerrner_HEADLINE",""+login.getHeadline());
                                        dataStorage.write("Lerrner_BIOGRAPHY",""+login.getBiography());
                                        dataStorage.write("Lerrner_LANGUAGE",""+login.getDef_language());
                                        dataStorage.write("Lerrner_SHORT_NAME",""+login.getShortName());
                                        dataStorage.write("Lerrner_WISH_LIST_COUNT",""+login.getWishlistCount());
                                        dataStorage.write("Lerrner_INSTITUTE",""+login.getInstitute());
                                        dataStorage.write("Lerrner_SHARE_URL",""+login.getShareurl());

                                        DialogUtils.Show_Toast(LoginActivity.this, "You Have Successfully Logged in to BrainZorg !");

                                        System.out.println("Emaillllllllllllllllllllll>>>>>>>>" + dataStorage.read("learner_email", DataStorage.STRING));

                                        System.out.println("DashBoard.CURRENT_PG1111111111111111111 >>>>>>>>>>>>> "+DashBoard.CURRENT_PG );

                                        // Page 6 continues to payment or enrollment for the course
                                        // in the intent, page 8 to the wishlist, and any other
                                        // value back to DashBoard.
                                        if(DashBoard.CURRENT_PG == 6 ) {

                                            System.out.println("DashBoard.CURRENT_PG >>>>>>>>>>>>> "+DashBoard.CURRENT_PG );

                                            Intent intent = getIntent();
                                            String courseId = "" + intent.getStringExtra("ID");
                                            String coursePrice = "" + intent.getStringExtra("PRICE");
                                            String enrollpopul = "" + intent.getStringExtra("IS_ENROLL_PRICE");


                                            // Builds the payment page address from the intent's
                                            // course id and the learner id written a few lines
                                            // above.
                                            String url = "https://www.brainzorg.com/paymentReq/index/" + courseId
                                                    + "/" + dataStorage.read("Lerrner_Id", 3);


                                            // Payment is chosen only when the course flag is "1"
                                            // and the enroll flag is "0", ignoring case. For
                                            // example, flags "1" and "0" open PaymentActivity,
                                            // while "0" and "0", or a missing extra, fall through
                                            // to direct enrollment.
                                            if (commercialFlag.compareToIgnoreCase("1") == 0
                                                    && enrollPopularFlag.compareToIgnoreCase("0") == 0){
                                                System.out.println("calledd COURSE_COMMERCIAL SocialMediaAPICall !!!!!!!!!!!!!!!!!!!!!");
                                                Intent i = new Intent(LoginActivity.this, PaymentActivity.class);
                                                i.putExtra("url", url);
                                                finish();
                                                startActivity(i);

                                            }else {
                                                String ENROLL_API = "";

                                                if (Validations.haveNetworkConnection(LoginActivity.this)) {
                                                    // Read from SplashActivity's map, which after
                                                    // onCreate is the same object as MAP_ALL_KEYS.
                                                    ENROLL_API = SplashActivity.MAP_ALL_KEYS.get("AddEnroll_API");
                                                    if(ENROLL_API != null) {
                                                        AddEnrollAPI(courseId, ""+login.getLerrner_Id(), "", ENROLL_API);
                                                    }else {
                                                        DialogUtils.Show_Toast(LoginActivity.this, ctx.getResources().getString(R.string.contact_));
                                                    }
                                                }else {
                                                    DialogUtils.Show_Toast(LoginActivity.this, ctx.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
                                                }
                                            }

                                        }else if (DashBoard.CURRENT_PG == 8 ) {

                                            String courseId = "" + getIntent().getStringExtra("ID");
                                            // Adds the intent's course to the wishlist; that
                                            // call's listener then returns to DashBoard.
                                            AddToFavoriteAPICALL(courseId,""+login.getLerrner_Id(),"");

                                        }else {
                                            System.out.println("THIS SI CHECKKKKKK "+DashBoard.CURRENT_PG);
                                            // Any other page value just reopens DashBoard in place
                                            // of this screen.
                                            Intent intent = new Intent(LoginActivity.this, DashBoard.class);
                                            finish();
                                            startActivity(intent);
                                        }
                                    }
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                if(socialType.contentEquals("GM")){
                                    DialogUtils.hideProgressDialog();
                                }
                                 // Any network or server error ends the attempt with a retry
                                 // toast, and nothing is stored.
                                 DialogUtils.Show_Toast(LoginActivity.this , "Please try again later");
                            }
                        })
                {
                    // Volley calls this when it builds the POST body. Hashtable refuses null
                    // values, so every argument, the email and name included, must be non-null at
                    // that point.
                    @Override
                    protected Map<String,String> getParams() {
                        //Creating Map String Params
                        Map<String, String> params = new Hashtable<String, String>();

                        params.put("email", email);
                        params.put("name",name);
                        params.put("SocialMeadiaid",socialMediaID);
                        params.put("SocialType",socialMediaType);
                        params.put("ip","1");
                        params.put("Learner_photo",photo);
                        params.put("S_Key",socialMediaKey);

                        return params;
                    }

                    @Override
                    public String getBodyContentType() {
                        // Declares the same URL-encoded form type that Volley uses to encode the
                        // map from getParams.
                        return "application/x-www-form-urlencoded; charset=UTF-8";
                    }

                };


                // A new queue is made for each call; the request runs on Volley's threads and its
                // listeners are called back on the main thread.
                RequestQueue requestQueue = Volley.newRequestQueue(this);
                requestQueue.add(stringRequest);




            } else {
                DialogUtils.Show_Toast(this, getResources().getString(R.string.contact_));
            }


        } else {
            DialogUtils.showDialog(this, getResources().getString(R.string.app_name), getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
        }
    }

    /**
     * Handles four view ids; clicks from any other view, such as the two text fields, fall through
     * without effect.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {

            case R.id.login:
                // Needs both a connection and the Check_Login_Details key before sending the form;
                // each missing one gets its own message.
                if (Validations.haveNetworkConnection(this)) {
                    checkLoginKey = MAP_ALL_KEYS.get("Check_Login_Details");
                    if(checkLoginKey   != null) {
                        logindataapicall(checkLoginKey);
                    } else {
                        DialogUtils.Show_Toast(LoginActivity.this, LoginActivity.this.getResources().getString(R.string.contact_));
                    }
                } else {
                    DialogUtils.showDialog(LoginActivity.this, LoginActivity.this.getResources().getString(R.string.app_name), getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
                }

                break;
            case R.id.txt_forgot_psw:

                // Forgot-password and registration each finish this screen after starting the next
                // one, so going back from there does not return here.
                intent= new Intent(LoginActivity.this, ForgotPAssword.class);
                startActivity(intent);
                finish();

                break;
            case R.id.sign_in_login_page:

                intent= new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_sign_in:
                // Hands off to Google's account chooser; the outcome returns through
                // onActivityResult.
                signIn();

                break;
        }

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed:" + connectionResult);
    }

    /**
     * Launches the Google sign-in intent with RC_SIGN_IN so that onActivityResult can recognise
     * its result.
     */
    private void signIn() {

        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded first and for every request code, so the Facebook LoginButton callback
        // receives its results; the Google check follows.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            // Converts the returned intent into a GoogleSignInResult, which handleSignInResult
            // then inspects.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);

            handleSignInResult(result);


        }
    }

    /**
     * On success reads the name, email and photo URL and starts ConvertImageToBase with socialType
     * "GM" and an empty social id. A failed result is only logged, and so is a success without an
     * account.
     */
    private void handleSignInResult(GoogleSignInResult result){
        Log.d(TAG, "handleSignInResult:" + result.isSuccess());
        if (result.isSuccess()) {
            GoogleSignInAccount account = result.getSignInAccount();
            if (account!=null){
                Log.e(TAG, "display name: " + account.getDisplayName());

                String personName = account.getDisplayName();
                System.out.println("person_name_gmail-->" + personName);
                String personPhotoUrl = "";
                try {
                    // When the account has no photo, getPhotoUrl gives null and the call on it
                    // throws. The exception is caught and personPhotoUrl stays "", so the task
                    // fails to parse the address and the login is posted with the earlier
                    // profileImageBase64.
                    if (account.getPhotoUrl().toString() != null) {
                        personPhotoUrl = account.getPhotoUrl().toString();
                    }

                }catch (Exception e){
                    System.out.println("exception in photo url!!!!!!!!!!!"+e.getMessage());
                    e.printStackTrace();
                }
                String personEmail = account.getEmail();


                Log.d("UserInfog", "Name: "+personName+",  email:  "+personEmail+", Image: "+personPhotoUrl);

                // Google logins reuse the facebookId field as an empty social id, so the
                // SocialMeadiaid parameter is sent empty.
                socialType = "GM" ;
                facebookId = "" ;


                ConvertImageToBase convertImageToBase = new ConvertImageToBase(personName,personEmail,socialType,facebookId) ;
                convertImageToBase.execute(personPhotoUrl);

                // Printed before the background task has run, so it shows the value from any
                // earlier download, not this one.
                System.out.println("profile_encoded_before_api_call>>>>>>>>>>>>>>"+profileImageBase64);


            }

        }


    }

    /**
     * Saves the Firebase token under regId in the private "ah_firebase" preferences; commit writes
     * it synchronously.
     */
    private void storeRegIdInPref(String token) {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(
                "ah_firebase", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("regId", token);
        editor.commit();
    }


    /**
     * Resets DashBoard.CURRENT_PG to 0, so a later login takes the plain return-to-DashBoard
     * branch unless the page value is set again.
     */
    void goBackToDashboard(){
        System.out.println("THIS IS ON BACK>>>>>>>>>>>>>> "+DashBoard.CURRENT_PG);

        Intent intent = new Intent(LoginActivity.this, DashBoard.class);
        DashBoard.CURRENT_PG=0;
        finish();
        startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        // The default back handling finishes this screen first; goBackToDashboard then opens
        // DashBoard in its place.
        super.onBackPressed();
        goBackToDashboard();
    }
    /**
     * Sends the typed username and password with the Check_Login_Details key through Retrofit.
     * When either field is empty nothing is sent, and each empty field is marked with an error
     * instead.
     */
    public  void logindataapicall(String checkLoginKey) {
        if (!TextUtils.isEmpty(userNameEdt.getText().toString()) && !TextUtils.isEmpty(passwordEdt.getText().toString())) {

            Api_interface apiService = Api_client.getClient().create(Api_interface.class);

            retrofit2.Call<login_response> call = apiService.Login(userNameEdt.getText().toString(), passwordEdt.getText().toString() , checkLoginKey);

            call.enqueue(new retrofit2.Callback<login_response>() {
                @Override
                public void onResponse(retrofit2.Call<login_response> call, final retrofit2.Response<login_response> response) {
                    // A body status of "1" means the credentials were accepted. Any other status
                    // shows the invalid-credentials toast; an unsuccessful response or a transport
                    // failure shows a retry toast.
                    if (response.isSuccessful()) {
                        DialogUtils.hideProgressDialog();
                        if (response.body().getstatus().equals("1")) {

                            Courses_list_API_call_refresh(""+response.body().getLearner_id());
                            RegFirebaseRegId(""+response.body().getLearner_id());

                            // Unlike the social path, this one also stores the status and message.
                            // The email and biography are written without the "" prefix, so they
                            // are stored as returned.
                            dataStorage.write("LOGIN_STATUS",""+response.body().getStatus());
                            dataStorage.write("LOGIN_MESSAGE",""+response.body().getLogin_msg());
                            dataStorage.write("Lerrner_Id",""+response.body().getLearner_id());
                            dataStorage.write("learner_email",response.body().getUname());
                            dataStorage.write("Lerrner_PASSWORD",""+response.body().getPwd());
                            dataStorage.write("Lerrner_IMAGE",""+response.body().getLImage());
                            dataStorage.write("Lerrner_NAME",""+response.body().getFullname());
                            dataStorage.write("Lerrner_HEADLINE",""+response.body().getHeadline());
                            dataStorage.write("Lerrner_BIOGRAPHY",response.body().getBiography());
                            dataStorage.write("Lerrner_LANGUAGE",""+response.body().getDef_language());
                            dataStorage.write("Lerrner_SHORT_NAME",""+response.body().getShortName());
                            dataStorage.write("Lerrner_INSTITUTE",""+response.body().getInstitute());
                            dataStorage.write("Lerrner_SHARE_URL",""+response.body().getShareurl());
                            dataStorage.write("Lerrner_WISH_LIST_COUNT",""+response.body().getWishlistCount());

                            DialogUtils.Show_Toast(LoginActivity.this, "You Have Successfully Logged in to BrainZorg !");
                            // Same three-way choice by CURRENT_PG as in SocialMediaAPICall, using
                            // this response's learner id.
                            if(DashBoard.CURRENT_PG == 6 ){

                                System.out.println("DashBoard.CURRENT_PG NORMAL LOGIN  >>>>>>>>>>>>> "+DashBoard.CURRENT_PG );

                                Intent intent = getIntent();
                                String courseId = "" + intent.getStringExtra("ID");
                                String coursePrice = "" + intent.getStringExtra("PRICE");
                                String enrollpopul = "" + intent.getStringExtra("IS_ENROLL_PRICE");
                                System.out.println("IS_ENROLL_PRICE from manualy login !!!! "+enrollpopul);

                                String url = "https://www.brainzorg.com/paymentReq/index/" + courseId
                                        + "/" + dataStorage.read("Lerrner_Id", 3);


                                // Same rule as the social path: only flags "1" and "0" lead to
                                // PaymentActivity, and every other pair tries direct enrollment.
                                if (commercialFlag.compareToIgnoreCase("1") == 0
                                        && enrollPopularFlag.compareToIgnoreCase("0") == 0){
                                    System.out.println("calledd COURSE_COMMERCIAL MANUALLY LOGIN!!!!!!!!!!!!!!!!!!!!!");
                                    Intent i = new Intent(LoginActivity.this, PaymentActivity.class);
                                    i.putExtra("url", url);
                                    finish();
                                    startActivity(i);

                                }else {
                                    String ENROLL_API = "";

                                    if (Validations.haveNetworkConnection(LoginActivity.this)) {
                                        ENROLL_API = SplashActivity.MAP_ALL_KEYS.get("AddEnroll_API");
                                        if(ENROLL_API != null) {
                                            AddEnrollAPI(courseId, ""+response.body().getLearner_id(), "", ENROLL_API);
                                        }else {
                                            DialogUtils.Show_Toast(LoginActivity.this, ctx.getResources().getString(R.string.contact_));
                                        }
                                    }else {
                                        DialogUtils.Show_Toast(LoginActivity.this, ctx.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
                                    }
                                }


                            }else {
                                if (DashBoard.CURRENT_PG == 8 ) {

                                    String courseId = "" + getIntent().getStringExtra("ID");
                                    // Wishlist follow-up for page 8; its listener decides where to
                                    // go afterwards.
                                    AddToFavoriteAPICALL(courseId,""+response.body().getLearner_id(),"");

                                }else {
                                    System.out.println("THIS SI CHECKKKKKK NORMAL LOGIN  "+DashBoard.CURRENT_PG);

                                    Intent intent = new Intent(LoginActivity.this, DashBoard.class);
                                    finish();
                                    startActivity(intent);
                                }
                            }


                        } else {
                            DialogUtils.hideProgressDialog();
                            DialogUtils.Show_Toast(LoginActivity.this, "Invalid Username/Password");
                        }
                    } else {
                        DialogUtils.hideProgressDialog();
                        DialogUtils.Show_Toast(LoginActivity.this, "Please Try Again Later");
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<login_response> call, Throwable t) {
                    DialogUtils.hideProgressDialog();
                    DialogUtils.Show_Toast(LoginActivity.this, "Please Try Again Later");
                }
            });

        } else {
            if (TextUtils.isEmpty(userNameEdt.getText().toString())) {
                userNameEdt.setError("enter username");
            }
            if (TextUtils.isEmpty(passwordEdt.getText().toString())) {
                passwordEdt.setError("enter password");
            }
        }
    }


    /**
     * Enrolls the learner in the course with a GET whose query is appended to URL.Enroll_url. The
     * reply's status decides the next screen: "1" is a new enrollment, "2" opens
     * SubscribeActivity, and any other status is treated as already enrolled.
     */
    private void AddEnrollAPI(final String Courseid, final String lerner_id, final String ip, final String S_KEY) {

        RequestQueue queue = Volley.newRequestQueue(LoginActivity.this);

        System.out.println("URL.Enroll_URL "+ URL.Enroll_url);

        String url = URL.Enroll_url+"&Enroll_Course_Id="+Courseid+"&Enroll_Learner_Id="+lerner_id+"&Enroll_Created_Ip="+ip+"&S_Key="+S_KEY;
        // Only spaces are escaped; the values otherwise go into the query as they are.
        url = url.replace(" ","%20");

        System.out.println("URL.Enroll url url "+ url);

        StringRequest request = new StringRequest(Request.Method.GET,url,new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                String result = "" + response;

                System.out.println("RESPONSE " + result);
                EnrollPojo enrollPojo = new Gson().fromJson(result, EnrollPojo.class);

                if (enrollPojo.getStatus().equals("1")) {

                    Toast.makeText(LoginActivity.this, "Course Enrolled Successfully..!!", Toast.LENGTH_SHORT).show();

                    // The id is added only if it is missing, so DashBoard.EnrollIDs holds each
                    // enrolled course once.
                    if(!DashBoard.EnrollIDs.contains(Courseid)){
                        DashBoard.EnrollIDs.add(""+Courseid);
                    }


                    Intent intent = new Intent(LoginActivity.this, GoToCoursesDetailActivity.class);
                    intent.putExtra("ID", "" + Courseid);
                    intent.putExtra("IS_ENROLL", "1");
                    // Opens the course detail as enrolled; CURRENT_PG is cleared so the next login
                    // defaults to DashBoard.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    finish();
                    DashBoard.CURRENT_PG=0;
                    startActivity(intent);

                }else if (enrollPojo.getStatus().equals("2")) {

                    // Uses the static ctx, which findviews set to this activity.
                    Intent intent = new Intent(LoginActivity.ctx, SubscribeActivity.class);
                    intent.putExtra("ID", "" + Courseid);
                    intent.putExtra("LEARNER_ID", lerner_id);
                    finish();
                    LoginActivity.ctx.startActivity(intent);

                }else {
                    Toast.makeText(LoginActivity.this, "This Course Already Exists..!!", Toast.LENGTH_SHORT).show();
                    if(!DashBoard.EnrollIDs.contains(Courseid)){
                        DashBoard.EnrollIDs.add(""+Courseid);
                    }
                    System.out.println(" DashBoard.EnrollIDs>>>>>>>>>>>>>>>>>> "+ DashBoard.EnrollIDs.toString() );

                    Intent intent = new Intent(LoginActivity.this, GoToCoursesDetailActivity.class);
                    intent.putExtra("ID", "" + Courseid);
                    intent.putExtra("IS_ENROLL", "1");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    finish();
                    DashBoard.CURRENT_PG=0;
                    startActivity(intent);

                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are printed only; the screen stays open and no screen change happens.
                System.out.println("error ");
                error.printStackTrace();
            }
        }
        );
        queue.add(request);
    }


    /**
     * Adds the course to the learner's wishlist with a GET while a progress dialog shows. Status
     * "1" records the id in DashBoard.WishListIDs and status "0" removes it; both reopen DashBoard
     * with CURRENT_PG reset. Any reply then triggers a home refresh.
     */
    private void AddToFavoriteAPICALL(final String Courseid , final String learnerId , String ip) {
        System.out.println("fav called................");

        if (Validations.haveNetworkConnection(ctx)) {
            String AddWishlistAPI = SplashActivity.MAP_ALL_KEYS.get("AddWishlist_API");

            if (AddWishlistAPI != null) {

                RequestQueue queue = Volley.newRequestQueue(ctx);
                DialogUtils.showProgressDialog(ctx ,"");

                System.out.println("URL.WISHLIST_URL "+URL.wishlist_url);

                String url = URL.wishlist_url+"&wm_Course_Id="+Courseid+"&wm_Learner_Id="+learnerId+"&wm_Created_Ip="+ip+"&S_Key="+AddWishlistAPI;
                url = url.replace(" ","%20");

                System.out.println("URL.WISHLIST_URL url url "+url);

                StringRequest request = new StringRequest(Request.Method.GET,url,new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        DialogUtils.hideProgressDialog();
                        String result = "" + response;
                        System.out.println("RESPONSE " + result);
                        WishlistPojo wishlistPojo = new Gson().fromJson(result, WishlistPojo.class);

                        // Adds the id only if absent, so the list holds each wishlisted course
                        // once.
                        if (wishlistPojo.getStatus().equals("1")) {

                            if(!DashBoard.WishListIDs.contains(Courseid)){
                                DashBoard.WishListIDs.add(""+Courseid);
                            }

                            Intent i = new Intent(LoginActivity.this,DashBoard.class);
                            i.putExtra("ID",""+Courseid);
                            DashBoard.CURRENT_PG=0;
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            finish();
                            startActivity(i);

                        }
                        // A separate check rather than else-if; removing an id that is not in the
                        // list leaves it unchanged.
                        if (wishlistPojo.getStatus().equals("0")) {
                            DashBoard.WishListIDs.remove(""+Courseid);

                            Intent i = new Intent(LoginActivity.this,DashBoard.class);
                            i.putExtra("ID",""+Courseid);
                            DashBoard.CURRENT_PG=0;
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            finish();
                            startActivity(i);


                        }

                        System.out.println("DashBoard.WishListIDs POPULAR::::::::::::::::::::::::  "+DashBoard.WishListIDs.toString());

                        // Calls refresh on a new HomeFragment instance after every reply, whatever
                        // its status.
                        HomeFragment homeFragment = new HomeFragment();
                        homeFragment.refresh();

                    }
                },new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DialogUtils.hideProgressDialog();
                        System.out.println("error ");
                        error.printStackTrace();
                    }
                });

                queue.add(request);
            } else {
                DialogUtils.Show_Toast(ctx , ctx.getResources().getString(R.string.contact_));
            }

        } else {
            DialogUtils.Show_Toast(ctx, ctx.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
        }
    }

    /**
     * Fetches the most-popular course list for the learner and rebuilds DashBoard's wishlist and
     * enrollment id lists from each course's flags, then tells the home adapter to redraw. Without
     * the key nothing is fetched, and failures are ignored.
     */
    private void Courses_list_API_call_refresh(final String learnerId) {

        String Get_popular_course_list_api_key = MAP_ALL_KEYS.get("GET_POPULAR_COURSE_LIST_API");
        if(Get_popular_course_list_api_key != null) {

            Api_interface apiService = Api_client.getClient().create(Api_interface.class);

            Call<ArrayList<popularcoursespojo>> call = apiService.get_mostpopular_course_main_page(""+learnerId+"",Get_popular_course_list_api_key);

            call.enqueue(new retrofit2.Callback<ArrayList<popularcoursespojo>>() {
                @Override
                public void onResponse(Call<ArrayList<popularcoursespojo>> call, retrofit2.Response<ArrayList<popularcoursespojo>> response) {
                    if (response.isSuccessful()) {

                        // An empty list leaves both DashBoard lists untouched.
                        if (response.body().size() >= 1) {
                            final  ArrayList<popularcoursespojo>  courses = response.body();


                            // Null lists are created first so later code can rely on them; for a
                            // real learner id they are replaced just below.
                            if(DashBoard.WishListIDs == null){
                                DashBoard.WishListIDs = new ArrayList<String>();
                            }

                            if(DashBoard.EnrollIDs == null){
                                DashBoard.EnrollIDs = new ArrayList<String>();
                            }

                            // The ids "" and "0" stand for no learner, so the lists are not
                            // rebuilt for them.
                            if (!learnerId.contentEquals("") && !learnerId.contentEquals("0")) {

                                // Fresh lists drop the ids of any earlier learner. Example:
                                // courses A (wishlist 1, enroll 0) and B (wishlist 1, enroll 1)
                                // give WishListIDs [A, B] and EnrollIDs [B].
                                DashBoard.WishListIDs = new ArrayList<String>();
                                DashBoard.EnrollIDs = new ArrayList<String>();

                                for (int i = 0; i < courses.size(); i++) {

                                    popularcoursespojo course = courses.get(i);



                                    String isWishList = "" + course.getIswishlist();
                                    if(isWishList.contentEquals("1")){
                                        if(!DashBoard.WishListIDs.contains(""+course.getCOURSE_ID())){
                                            DashBoard.WishListIDs.add(""+course.getCOURSE_ID());
                                        }
                                    }


                                    String isEnroll = "" + course.getIsEnroll();
                                    System.out.println("THIS IS LEARNER ID !!! "+ learnerId);
                                    System.out.println("THIS IS EnrollIDs ID !!! "+ DashBoard.EnrollIDs.toString());

                                    if(isEnroll.contentEquals("1")){
                                        if(!DashBoard.EnrollIDs.contains(""+course.getCOURSE_ID())){
                                            DashBoard.EnrollIDs.add(""+course.getCOURSE_ID());
                                        }
                                    }
                                }

                                // The adapter is only notified when the home screen has already
                                // created it.
                                if(HomeFragment.courses_main_adapter != null){
                                    HomeFragment.courses_main_adapter.notifyDataSetChanged();
                                    System.out.println("this is notify calledddddddddddddddddddddHome AFTER LOGIN >>>>>>>>>>>>>>>>>> ");
                                    System.out.println("THIS IS EnrollIDs ID ::::::::::::::::::: !aaqqqqqqqqqqq!! "+ DashBoard.EnrollIDs.toString());
                                }

                            }


                        }
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<popularcoursespojo>> call, Throwable t) {
                }
            });

        }


    }

    /**
     * Reads the current Firebase token, saves it to preferences and, if it is non-empty, sends it
     * with the device id to the server. An empty or null token is saved but not sent.
     */
    private void RegFirebaseRegId(final String learnerId){
        // getToken returns null while no token has been generated yet; the check below covers that
        // case.
        firebaseRegId = FirebaseInstanceId.getInstance().getToken();
        System.out.println("refreshedToken>>>>"+firebaseRegId);
        storeRegIdInPref(firebaseRegId);

        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        Log.e(TAG, "Firebase reg id: " + firebaseRegId);

        // TextUtils.isEmpty treats null and "" alike, so both skip the server call.
        if (!TextUtils.isEmpty(firebaseRegId)) {

            System.out.println("Firebase reg id:::" + firebaseRegId);
            _doRegDeviceAndToken(firebaseRegId,  Validations.GetDeviceID(LoginActivity.this) , ""+learnerId);
        }else {
            System.out.println("Firebase reg id not received yet");
        }
    }

    /**
     * Registers the learner id, device id and Firebase token with the server by a GET; the reply
     * is only logged. With no connection it does nothing at all.
     */
    private void _doRegDeviceAndToken(final String regId,final String deviceId,final String learnerId) {
        if (Validations.haveNetworkConnection(this)) {
            System.out.println("nEtworkkkkkkkkkkkkkkkkkkkkkkkkkkk");
            String API = MAP_ALL_KEYS.get("Update_LearnerMobile_Id_API");
            if (API != null) {

                String url = URL.Update_LearnerMobile_Id_API +"&S_Key="+API+"&Learner_id="+learnerId+"&Learner_Mobile_id="+deviceId+"&Learner_FCM_id="+regId;
                url = url.replace(" ","%20");

                System.out.println("_doRegDeviceAndToken Url API "+url);

                StringRequest request = new StringRequest(Request.Method.GET,url,new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        String result = "" + response;
                        System.out.println("_doRegDeviceAndToken Response "+result);
                    }
                },new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println("ERROR IN TO _doRegDeviceAndToken :");
                    }
                });

                // Uses the static queue created in onCreate, so onCreate must have run before any
                // login reaches this point.
                queue.add(request);

            } else {
                // Both branches only log. Since this is the same map as MAP_ALL_KEYS, the first
                // branch means the key is present with a null value and the second that it is
                // absent.
                if (SplashActivity.MAP_ALL_KEYS.containsKey("Update_LearnerMobile_Id_API")) {
                    System.out.println("Login reg not success _doRegDeviceAndToken ");
                } else {
                    System.out.println("Login reg not success _doRegDeviceAndToken 2222222222  ");

                }
            }

        }
    }

}
