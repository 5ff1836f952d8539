/*
 * Shows one course's detail screen and hosts its video player. onCreate reads the course id and
 * enrollment flag from the launching intent, then fetches a unit summary with Volley and the
 * course record with Retrofit, the latter only once the runtime permissions in Varib are held. The
 * course record fills the header, the player and the tabs, and which tabs appear depends on
 * whether the flag is "1". Player callbacks post bookmarks and completed-curriculum records, and
 * each completion record chains a progress query that updates the lectures tab and isCertificate.
 * The player, the Volley queue, the ViewPager and the played-video list are static, so other
 * classes and later instances of this screen share the same objects.
 */
package com.telsalor.brainzorg.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.telsalor.brainzorg.Adapter.SecondLevelAdapter;
import com.telsalor.brainzorg.Adapter.ViewPagerAdapter;
import com.telsalor.brainzorg.App.DataStorage;
import com.telsalor.brainzorg.CommonCls.CustomBoldTextView;
import com.telsalor.brainzorg.CommonCls.CustomTextView;
import com.telsalor.brainzorg.CommonCls.DialogUtils;
import com.telsalor.brainzorg.CommonCls.URL;
import com.telsalor.brainzorg.CommonCls.Validations;
import com.telsalor.brainzorg.CommonCls.Varib;
import com.telsalor.brainzorg.Fragment.BookmarksFRG;
import com.telsalor.brainzorg.Fragment.CurriculamCourse;
import com.telsalor.brainzorg.Fragment.Description;
import com.telsalor.brainzorg.Fragment.FeaturedReview;
import com.telsalor.brainzorg.Fragment.MoreFragment;
import com.telsalor.brainzorg.GPlayer.GiraffePlayer;
import com.telsalor.brainzorg.Model.InsertBookMarksPojo;
import com.telsalor.brainzorg.Model.InsertCurriculam;
import com.telsalor.brainzorg.Model.ProgressCurriculam;
import com.telsalor.brainzorg.Model.Unit_Detail;
import com.telsalor.brainzorg.Model.course_detail;
import com.telsalor.brainzorg.R;
import com.telsalor.brainzorg.Rest.Api_client;
import com.telsalor.brainzorg.Rest.Api_interface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

public class GoToCoursesDetailActivity extends AppCompatActivity {

    private static final int CAMERA_REQUEST = 1888;
    Toolbar actionToolbar;
    /**
     * Raw enrollment flag from the intent. "1" selects the enrolled layout and tab set; any other
     * text, including "null" when the extra is absent, selects the preview layout.
     */
    String isEnrollExtra;
    HashMap<String, String> dataMap;
    /**
     * Shared Volley queue created in onCreate. API_call_progress_bar_curriculam and
     * Get_Course_unit_detail_API post to it, so neither may run before onCreate has assigned it.
     */
    public static RequestQueue queue;
    DataStorage loginStorage;
    String courseId;
    /**
     * Learner id sent with every API call. findViews reads it from storage, and onCreate forces it
     * to "0" when no login is stored.
     */
    String learnerId;
    private TextView title;
    /**
     * Static, so other classes reach it through the class. Every callback in this screen reads the
     * field rather than a captured copy, so reassigning it changes which player they all act on.
     */
    public static GiraffePlayer player;
    /**
     * Static so the Add Review click handlers can switch tabs through the class; their
     * setCurrentItem(2) depends on both tab sets placing reviews at index 2.
     */
    public static ViewPager viewPager;
    private TabLayout tabLayout; Context appContext;
    private ProgressDialog pDialog; String defaultVideoUrl = "http://admin.coursehost.example/Images/Unit_File/37.3gp";

    /**
     * Curriculum id from the last bookmark click. setupViewPager passes it to the bookmarks tab;
     * before any click it is null, which string concatenation turns into the text "null".
     */
    public String _Carriculam_ID;

    private LinearLayout lin_enroll_content;
    private ViewPager viewpagercourselayout;
    private TabLayout tabs;
    private CustomBoldTextView enrollmaindsh;
    private LinearLayout linenroll;
    private LinearLayout linheader;
    private CustomTextView txtlyftymacess;
    private CustomTextView idtxtacessonmobile;
    private CustomTextView txtcertificatecomplition;
    private CustomTextView txtdownlodableresourses;
    private CustomTextView txtdemandedvideo;
    private CustomBoldTextView fee;
    private CustomTextView whatulearnhtmltxt;
    private TextView txtwhatulearn;
    private LinearLayout ll_ratings_user;
    private CustomTextView total_rating_from_api;
    TextView whatULearnTitleText;
    TextView whatULearnHtmlText;
    private CustomTextView includes_first;
    private CustomTextView txt_downlodable_resourses;
    private CustomTextView txt_certificate_complition;
    private CustomTextView _txt_acess_on_mobile;
    private CustomTextView txt_lyftym_acess;
    /**
     * Curriculum ids already reported as played, shared by every instance. It is checked before
     * posting a completion, so each id is sent at most once while it stays in the list.
     */
    public static ArrayList<String> _played_video;
    public static boolean is_Login;
    /**
     * The progress response sets isCertificate to whether completed units equal total units.
     * onCreate sets isCourseLocked to false before the tabs are built, and setupViewPager passes
     * the values both hold at that moment to the lectures tab.
     */
    Boolean isEnrolled, isCourseLocked; Boolean isCertificate = false;

    private CustomTextView mDemandedVideoCustomTextView;
    private CustomTextView mDownlodableResoursesCustomTextView;
    private CustomTextView mCertificateComplitionCustomTextView;
    private CustomTextView mTxtAcessOnMobileCustomTextView;
    private CustomTextView mLyftymAcessCustomTextView;
    private LinearLayout mHeaderLinearLayout;
    private TextView mTotalRatingCustomTextView;
    private NestedScrollView mNestedscrollNestedScrollView;
    /**
     * Filled from the unit detail response with the video count, document count and total
     * duration, each shown as text.
     */
    private TextView mTotalVideoCustomTextView;
    private TextView mTotalDocCustomTextView;
    private TextView mTotalContentCustomTextView;
    private CustomBoldTextView mFeeCustomBoldTextView;
    private LinearLayout mEnrollContentLinearLayout;
    private CustomTextView mWhatULearnHtmlTxtCustomTextView;
    private CustomBoldTextView mWhatULearnCustomBoldTextView;
    private ViewPager mLayoutViewPager;
    private TabLayout mTabsTabLayout;
    private CustomBoldTextView mTitleCustomBoldTextView;
    private Toolbar mToolbarToolbar;
    private CustomBoldTextView mEnrollMainDshCustomBoldTextView;
    private LinearLayout mEnrollLinearLayout;
    private SensorManager mSensorManager;

    @Override
    public void onBackPressed() {
        // The player gets the back press first; when it reports that it handled it, the screen
        // stays open.
        if (player != null && player.onBackPressed()) {
            return;
        }
        finish();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Forwarded so the player can adapt to the new configuration; the null check covers the
        // time after onDestroy has cleared the static field.
        if (player != null) {
            player.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_detail_page_new);
        // The m-prefixed fields and the unprefixed fields below are looked up from the same ids,
        // so pairs such as mFeeCustomBoldTextView and fee refer to the same view object.
        mTitleCustomBoldTextView = findViewById(R.id.title);
        mToolbarToolbar = findViewById(R.id.toolbar);
        mFeeCustomBoldTextView = findViewById(R.id.fee);
        total_rating_from_api = (CustomTextView) findViewById(R.id.total_rating_from_api);
        mEnrollMainDshCustomBoldTextView = findViewById(R.id.enroll_main_dsh);
        mEnrollLinearLayout = findViewById(R.id.lin_enroll);
        mDemandedVideoCustomTextView = findViewById(R.id.txt_demanded_video);
        mDownlodableResoursesCustomTextView = findViewById(R.id.txt_downlodable_resourses);
        mCertificateComplitionCustomTextView = findViewById(R.id.txt_certificate_complition);
        mTxtAcessOnMobileCustomTextView = findViewById(R.id._txt_acess_on_mobile);
        mLyftymAcessCustomTextView = findViewById(R.id.txt_lyftym_acess);
        mWhatULearnCustomBoldTextView = findViewById(R.id.txt_what_u_learn_);
        mWhatULearnHtmlTxtCustomTextView = findViewById(R.id.what_u_learn_html_txt);
        mHeaderLinearLayout = findViewById(R.id.lin_header);
        mTotalRatingCustomTextView = findViewById(R.id.total_rating);
        mTotalVideoCustomTextView = findViewById(R.id.total_video);
        mTotalDocCustomTextView = findViewById(R.id.total_doc);
        mTotalContentCustomTextView = findViewById(R.id.total_content);
        mEnrollContentLinearLayout = findViewById(R.id.lin_enroll_content);
        mTabsTabLayout = findViewById(R.id.tabs);
        mLayoutViewPager = findViewById(R.id.viewpager_course_layout);
        mNestedscrollNestedScrollView = findViewById(R.id.nestedscroll);
        ll_ratings_user = (LinearLayout) findViewById(R.id.ll_ratings_user);

        linenroll = (LinearLayout) findViewById(R.id.lin_enroll);
        lin_enroll_content = (LinearLayout) findViewById(R.id.lin_enroll_content);
        // The content section is always shown; only the header and the enroll bar change with the
        // flag below.
        lin_enroll_content.setVisibility(View.VISIBLE);
        fee = (CustomBoldTextView) findViewById(R.id.fee);
        enrollmaindsh = findViewById(R.id.enroll_main_dsh);
        linheader = findViewById(R.id.lin_header);
        txtlyftymacess = (CustomTextView) findViewById(R.id.txt_lyftym_acess);
        idtxtacessonmobile = (CustomTextView) findViewById(R.id._txt_acess_on_mobile);
        txtcertificatecomplition = (CustomTextView) findViewById(R.id.txt_certificate_complition);
        txtdownlodableresourses = (CustomTextView) findViewById(R.id.txt_downlodable_resourses);
        txtdemandedvideo = (CustomTextView) findViewById(R.id.txt_demanded_video);
        viewpagercourselayout = (ViewPager) findViewById(R.id.viewpager_course_layout);
        tabs = (TabLayout) findViewById(R.id.tabs);
        whatulearnhtmltxt = (CustomTextView) findViewById(R.id.what_u_learn_html_txt);
        txtwhatulearn = (TextView) findViewById(R.id.txt_what_u_learn_);
        includes_first = (CustomTextView) findViewById(R.id.txt_demanded_video);
        txt_downlodable_resourses = (CustomTextView) findViewById(R.id.txt_downlodable_resourses);
        txt_certificate_complition = (CustomTextView) findViewById(R.id.txt_certificate_complition);
        _txt_acess_on_mobile = (CustomTextView) findViewById(R.id._txt_acess_on_mobile);
        txt_lyftym_acess = (CustomTextView) findViewById(R.id.txt_lyftym_acess);
        title = (TextView) findViewById(R.id.title);
        // findViews later reads the learner id from this storage, and the CheckLogin test below
        // reads it too.
        loginStorage = new DataStorage("Login_Detail", GoToCoursesDetailActivity.this);
        appContext = getApplicationContext();

        // The queue must exist before the unit detail request below, which posts to this static
        // field.
        queue = Volley.newRequestQueue(GoToCoursesDetailActivity.this);

        Intent in = getIntent();
        // Prefixing with an empty string turns a missing extra into the text "null" instead of a
        // null reference, so later string calls and URL building never receive null.
        courseId = "" + in.getStringExtra("ID");
        dataMap = new HashMap<>();
        // A first player with an empty settings callback. Further down, the static field is
        // reassigned to a player that also has bookmark and completion callbacks.
        player = new GiraffePlayer(GoToCoursesDetailActivity.this, new GiraffePlayer.OnSettingsClickedInterface() {
            @Override
            public void OnSettingsClicked(String _url, String pName) {
            }
        }, null, null);

        isEnrollExtra = "" + in.getStringExtra("IS_ENROLL");
        System.out.println("ID FROM Intent COURSE DETAIL-->: " + courseId);
        System.out.println("ID FROM Intent COURSE DETAIL-->: " + isEnrollExtra);
        // Set before setupViewPager reads it, because the tabs take its value when they are built.
        isCourseLocked = false;

        // Enrolled learners see neither the header nor the enroll bar. Other learners see the
        // header. The enroll main view stays hidden in both cases.
        if (isEnrollExtra.contentEquals("1")) {
            linheader.setVisibility(View.GONE);
            enrollmaindsh.setVisibility(View.GONE);
            linenroll.setVisibility(View.GONE);
        } else {
            linheader.setVisibility(View.VISIBLE);
            enrollmaindsh.setVisibility(View.GONE);

        }

        actionToolbar = (Toolbar) findViewById(R.id.toolbar);

        // The navigation icon is set in a posted runnable, which runs after the toolbar is
        // attached. The click listener below is set directly and does not depend on that timing.
        actionToolbar.post(new Runnable() {
            @Override
            public void run() {
                Resources res = getResources();

                Drawable drawable = ResourcesCompat.getDrawable(res, R.drawable.backarrow, null);

                actionToolbar.setNavigationIcon(drawable);
            }
        });
        setSupportActionBar(actionToolbar);
        actionToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // findViews must run before the login check below. It loads learnerId from storage, and
        // the check then overrides it with "0" for a user without a stored login; reversing the
        // two steps would let storage overwrite the default.
        findViews();

        if (!loginStorage.CheckLogin("Lerrner_Id", appContext)) {
            learnerId = "0";
        }

        // The unit summary request needs both a connection and an API key from the map loaded by
        // SplashActivity. A missing key shows the contact message instead.
        if (Validations.haveNetworkConnection(GoToCoursesDetailActivity.this)) {
            String key1 = SplashActivity.MAP_ALL_KEYS.get("Get_Course_unit_detail_API");
            if (key1 != null) {
                Get_Course_unit_detail_API(key1);
            } else {
                SplashActivity.MAP_ALL_KEYS.containsKey("Get_Course_unit_detail_API");
                DialogUtils.Show_Toast(GoToCoursesDetailActivity.this, appContext.getResources().getString(R.string.contact_));
            }
        } else {
            DialogUtils.Show_Toast(GoToCoursesDetailActivity.this, appContext.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
        }
        // Runs even when the unit request was skipped, because it performs its own connection and
        // key checks.
        getcourseDetail();


        // This player replaces the one created above, and it is the one the rest of the screen
        // uses. Its three callbacks handle quality changes, bookmarks and video completion.
        player = new GiraffePlayer(GoToCoursesDetailActivity.this, new GiraffePlayer.OnSettingsClickedInterface() {
            @Override
            public void OnSettingsClicked(String _url, String pName) {
                System.out.println("THIS IS CLIKED........ URL :: " + _url + " AND QUALITY :::    " + pName);
                System.out.println("THIS IS ECLAPSE TIME " + player.getCurrentPosition());
                // The position is captured before play() loads the new URL and is then restored
                // with seekTo, so a quality switch at 42,000 ms continues from 42,000 ms in the
                // new stream.
                int position = player.getCurrentPosition();
                System.out.println("THIS IS ECLAPSE TIME DURATION " + player.getDuration());
                player.play("" + _url);
                player.seekTo(position, true);
            }
        }, new GiraffePlayer.OnBookmarkClickedInterface() {
            @Override
            public void OnBookmarkClicked(HashMap<String, String> diff_bookmark, String courseid, String Carriculam_ID, String issLearnerId, Long P_videoTime) {
                System.out.println("THIS IS CLICKE............::::::::::::::::: " + courseid + "    Learner ID : " + issLearnerId + " TIME ON : " + player.getCurrentPosition() + " Carriculam_ID  " + Carriculam_ID);

                // Stored so setupViewPager can pass it to the bookmarks tab whenever the tabs are
                // built again.
                _Carriculam_ID = Carriculam_ID;
                System.out.println("_curriculam_id in OnBookmarkClicked:************:::::::::::::" + _Carriculam_ID);

                // Shows an editable dialog titled "BookMark". The request is sent only from its OK
                // callback, and only after a connection and the
                // Insert_BZ_Course_bookmark_master_api key are confirmed.
                DialogUtils.bookmark_editable(GoToCoursesDetailActivity.this, "BookMark", new DialogUtils.DailogCallBackOkButtonClick() {
                    @Override
                    public void onDialogOkButtonClicked() {
                        if (Validations.haveNetworkConnection(GoToCoursesDetailActivity.this)) {
                            String apiKey = SplashActivity.MAP_ALL_KEYS.get("Insert_BZ_Course_bookmark_master_api");
                            if (apiKey != null) {
                                long videoTime = 0;
                                System.out.println("player.getCurrentPosition():::" + player.getCurrentPosition());
                                // The player position is in milliseconds but the API takes whole
                                // seconds; toSeconds truncates, so 95,800 ms is sent as 95.
                                videoTime = TimeUnit.MILLISECONDS.toSeconds(player.getCurrentPosition());
                                System.out.println("SecondsFROMMilliseconds:::" + videoTime);
                                // The bookmark text comes from the dialog's static edit text, so
                                // it is read here inside the OK callback, while that field still
                                // holds what the user entered.
                                AddBookMArksApi(DialogUtils.name_editText.getText().toString(), issLearnerId, courseid, videoTime, Carriculam_ID, apiKey);
                            } else {
                                SplashActivity.MAP_ALL_KEYS.containsKey("Insert_BZ_Course_bookmark_master_api");
                                DialogUtils.Show_Toast(GoToCoursesDetailActivity.this, GoToCoursesDetailActivity.this.appContext.getResources().getString(R.string.contact_));
                            }
                        } else {
                            DialogUtils.Show_Toast(GoToCoursesDetailActivity.this, GoToCoursesDetailActivity.this.appContext.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
                        }
                        System.out.println("THIS IS TEXT ::::::::::::::: " + DialogUtils.name_editText.getText());
                        System.out.println("BOOKMARK ::::: OK CLICKED.");
                    }
                }, new DialogUtils.DailogCallBackCancelButtonClick() {
                    @Override
                    public void onDialogCancelButtonClicked() {
                        System.out.println("BOOKMARK ::::: OK CANCEL CLICKED.");
                    }
                });
            }
        }, new GiraffePlayer.OnVideoCompletedInterface() {
            @Override
            public void OnVideoCompleted() {
                System.out.println("THIS IS ACTIVITY VIDEO COMPLETED.....................");

                // SecondLevelAdapter.CURRICULSM_ID is taken as the item just played. The id is
                // added before the request, so a second completion of the same item posts nothing,
                // even while the first request is pending.
                if (!_played_video.contains(SecondLevelAdapter.CURRICULSM_ID)) {
                    _played_video.add("" + SecondLevelAdapter.CURRICULSM_ID);

                    // The completion record needs a connection and the
                    // insert_Learner_wise_Curriculum_API key; either way the id has already been
                    // added to the list above.
                    if (Validations.haveNetworkConnection(GoToCoursesDetailActivity.this)) {
                        String apiKey = SplashActivity.MAP_ALL_KEYS.get("insert_Learner_wise_Curriculum_API");
                        if (apiKey != null) {
                            Api_call_insert_curriculam_detail(courseId, SecondLevelAdapter.CURRICULSM_ID, apiKey);
                        } else {
                            SplashActivity.MAP_ALL_KEYS.containsKey("insert_Learner_wise_Curriculum_API");
                            DialogUtils.Show_Toast(GoToCoursesDetailActivity.this, getResources().getString(R.string.contact_));
                        }
                    } else {
                        DialogUtils.Show_Toast(GoToCoursesDetailActivity.this, getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
                    }
                }
                System.out.println("Played_video In OnVideoCompleted  Interface------------------" + _played_video.toString());
                // refresh() is called on a newly constructed CurriculamCourse, not on the fragment
                // instance held by the pager.
                new CurriculamCourse().refresh();
            }
        });

        // The remaining listeners show toasts on completion and on error, and hide the speed
        // indicator once video rendering starts.
        player.onComplete(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(GoToCoursesDetailActivity.this, "video play completed", Toast.LENGTH_SHORT).show();
                System.out.println("THIS IS COMPLETED *************************************************");
            }
        }).onInfo(new GiraffePlayer.OnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                switch (what) {
                    // MEDIA_INFO_VIDEO_RENDERING_START means the first frame is drawn, so the
                    // speed view is hidden at that point; other info codes are ignored.
                    case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        findViewById(R.id.tv_speed).setVisibility(View.GONE);
                        break;
                }
            }
        }).onError(new GiraffePlayer.OnErrorListener() {
            @Override
            public void onError(int what, int extra) {
                Toast.makeText(getApplicationContext(), "video play error", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Posts a bookmark with a GET request and toasts the server message when the first returned
     * item has status "1". Only the bookmark text is URI-encoded; the other values go in as they
     * are, and any remaining spaces become %20. Each call creates its own request queue instead of
     * using the static one.
     */
    private void AddBookMArksApi(String bookmark_text, String learnerid, String
            course_id, Long P_videoTime, String curriculum_id, String S_key) {
        RequestQueue queue = Volley.newRequestQueue(this);
        System.out.println("URL.URL.Bookmarks Insert " + URL.insert_bookmarks_of_video);
        // bm_created_ip is always sent as 1, and the video time is in whole seconds.
        String _URL = URL.insert_bookmarks_of_video + "&bm_bookmark_Text=" + Uri.encode(bookmark_text) + "&bm_learner_id=" + learnerid + "&bm_course_id=" + course_id + "&bm_videoTime=" + P_videoTime + "&bm_created_ip=1&bm_curriculum_id=" + curriculum_id + "&S_Key=" + S_key;
        _URL = _URL.replace(" ", "%20");
        System.out.println("URL.Bookmarks Insert url url " + _URL);
        StringRequest request = new StringRequest(Request.Method.GET, _URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String res = response + "";
                        System.out.println("RESPONSE " + res);
                        // The server returns a JSON array, so it is wrapped as {"BOOKMARKS": ...}
                        // for Gson to map onto InsertBookMarksPojo; a response of ten characters
                        // or fewer is ignored.
                        String wrapped = "{  \"BOOKMARKS\":" + res + "}";
                        if (res.length() > 10) {
                            System.out.println("response OF bookmarks after add array TAG::::::::::" + wrapped);
                            InsertBookMarksPojo bookMarksPojo = new Gson().fromJson(wrapped, InsertBookMarksPojo.class);
                            if (bookMarksPojo != null) {
                                if (bookMarksPojo.getBOOKMARKS().get(0).getStatus().equals("1")) {
                                    DialogUtils.Show_Toast(GoToCoursesDetailActivity.this, bookMarksPojo.getBOOKMARKS().get(0).getMsg());
                                }
                            }

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println("error ");
                        error.printStackTrace();
                    }
                });
        queue.add(request);

    }

    /**
     * Requests the course record only when the device is online, the API key is loaded and, on API
     * 23 and above, every permission in Varib.RUN_TIME_PERMITIONS is held. If a permission is
     * missing, it asks for the permissions with request code 501, and onRequestPermissionsResult
     * calls this method again once they are granted.
     */
    private void getcourseDetail() {
        if (Validations.haveNetworkConnection(GoToCoursesDetailActivity.this)) {

            String key = SplashActivity.MAP_ALL_KEYS.get("GET_COURSE_DETAILS_BY_COURSE_ID_API");
            if (key != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Varib.hasPermissions(GoToCoursesDetailActivity.this, Varib.RUN_TIME_PERMITIONS)) {
                    ActivityCompat.requestPermissions(GoToCoursesDetailActivity.this, Varib.RUN_TIME_PERMITIONS, 501);
                } else {
                    CoursesDetailAPICall(key);
                }
            } else {
                SplashActivity.MAP_ALL_KEYS.containsKey("GET_COURSE_DETAILS_BY_COURSE_ID_API");
                DialogUtils.Show_Toast(GoToCoursesDetailActivity.this, appContext.getResources().getString(R.string.contact_));
            }
        } else {
            DialogUtils.Show_Toast(GoToCoursesDetailActivity.this, appContext.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
        }

    }

    /**
     * Builds the tab adapter from the enrollment flag. The fragments get the current course id,
     * flag, rating, isCertificate, isCourseLocked and _Carriculam_ID as constructor arguments.
     * CoursesDetailAPICall calls this once per record, so the last record's values set the final
     * tabs.
     */
    private void setupViewPager(ViewPager viewPager, Float _rAtingStar, String _totalrate) {

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // isEnrolled is refreshed from the flag on every call, so it matches the tab set built
        // below.
        isEnrolled = isEnrollExtra.contentEquals("1");
        if (isEnrollExtra.contentEquals("1")) {
            // Enrolled: lectures, more, reviews and bookmarks tabs
            adapter.addFragment(new CurriculamCourse("" + isEnrollExtra, "" + courseId, _rAtingStar, _totalrate, isCertificate, isCourseLocked,isEnrolled), "Lectures");
            adapter.addFragment(new MoreFragment("" + courseId), "More");
            adapter.addFragment(new FeaturedReview("" + courseId), "Rating & Review");
            System.out.println("_Carriculam_ID in IS_ENROLL::::" + _Carriculam_ID);

            adapter.addFragment(new BookmarksFRG("" + _Carriculam_ID, "" + learnerId), "BookMarks");
        } else {
            // Preview tab set: the rating arguments are zero and empty, and reviews sit at index
            // 2, as in the enrolled set, which the Add Review link depends on.
            adapter.addFragment(new Description(), "Description");
            adapter.addFragment(new CurriculamCourse("" + isEnrollExtra, "" + courseId, Float.valueOf(0), "", isCertificate, isCourseLocked,isEnrolled), "Curriculum Course");
            adapter.addFragment(new FeaturedReview("" + courseId), "Featured Review");
        }

        viewPager.setAdapter(adapter);
    }


    /**
     * Fetches a learner's course progress, writes "completed of total items complete" into the
     * lectures tab's static text view, and sets isCertificate. It uses the static queue, so
     * onCreate must already have run.
     */
    public void API_call_progress_bar_curriculam(String courseId, String STR_Lerrner_Id, String S_key) {
        System.out.println("URL.Get_Course_Progress_API " + URL.insert_lerner_wise_detail_of_curriculam);
        // The ip parameter is sent empty; spaces in the id values are then replaced with %20.
        String _URL = URL.get_course_progress_by_video + "&CourseId=" + courseId + "&LearnerId=" + STR_Lerrner_Id + "&ip=&S_Key=" + S_key;

        _URL = _URL.replace(" ", "%20");
        System.out.println("URL.Get_Course_Progress_API url url " + _URL);
        StringRequest request = new StringRequest(Request.Method.GET, _URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String res = response + "";
                        // Responses of one character or less are skipped. Longer ones are wrapped
                        // as {"Progresscurriculam": ...} so Gson can read the returned array into
                        // ProgressCurriculam.
                        if (res.length() > 1) {
                            String wrapped = "{  \"Progresscurriculam\":" + res + "}";
                            System.out.println("RESPONSE progress Curriculam" + wrapped);
                            ProgressCurriculam progress = new Gson().fromJson(wrapped, ProgressCurriculam.class);

                            String totalUnits = progress.getProgresscurriculam().get(0).getTotalUnit();
                            String completedUnits = progress.getProgresscurriculam().get(0).getTotalUnitComplete();
                            // With 3 of 10 units done, the text reads "3 of 10  items complete",
                            // including the two spaces.
                            CurriculamCourse.txt_items_complete.setText(completedUnits + " of " + totalUnits + "  items complete");
                            progress.getProgresscurriculam().get(0).getProgressPer();

                            // The counts are compared as strings: "10" against "10" sets
                            // isCertificate true, and "10" against "9" sets it false. The new
                            // value is stored only in the field here.
                            if (progress.getProgresscurriculam().get(0).getTotalUnit().equals(progress.getProgresscurriculam().get(0).getTotalUnitComplete())) {
                                System.out.println("values of euals condition>>>>>" + progress.getProgresscurriculam().get(0).getTotalUnit().equals(progress.getProgresscurriculam().get(0).getTotalUnitComplete()));
                                isCertificate = true;
                                System.out.println("Is_certificate In GO TO COURSE EQALS CONDITION>>>>>>>>" + isCertificate);
                            } else {
                                isCertificate = false;
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println("");
                        error.printStackTrace();
                    }
                });
        queue.add(request);

    }

    /**
     * Records a completed curriculum item for the stored learnerId. Once the server answers with
     * more than one character, it marks the id as played and chains
     * API_call_progress_bar_curriculam so the progress text reflects the new record. The learner
     * comes from the field, not from a parameter.
     */
    public void Api_call_insert_curriculam_detail(String courseid, String curriculum_id, String S_Key) {
        RequestQueue queue = Volley.newRequestQueue(GoToCoursesDetailActivity.this);

        System.out.println("URL.insert_lerner_wise_detail_of_curriculam " + URL.insert_lerner_wise_detail_of_curriculam);
        // The ip parameter is sent empty, and this method builds its own request queue.
        String _URL = URL.insert_lerner_wise_detail_of_curriculam + "&lc_learnerId=" + learnerId + "&lc_courseId=" + courseid + "&lc_curriculumId=" + curriculum_id + "&ip=" + "" + "&S_Key=" + S_Key;

        _URL = _URL.replace(" ", "%20");
        System.out.println("URL.insert_lerner_wise_detail_of_curriculam url url " + _URL);
        StringRequest request = new StringRequest(Request.Method.GET, _URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String res = response + "";
                        if (res.length() > 1) {
                            String wrapped = "{  \"CurriculamDetail\":" + res + "}";
                            System.out.println("RESPONSE InsertCurriculam" + wrapped);
                            InsertCurriculam msgInsert = new Gson().fromJson(wrapped, InsertCurriculam.class);
                            // OnVideoCompleted adds the id before calling this method, so this
                            // check keeps the list free of duplicates.
                            if (!_played_video.contains(curriculum_id)) {
                                _played_video.add("" + curriculum_id);
                            }
                            System.out.println("CHECK ::::::::::::: AFETER RESPONSE  " + _played_video.toString());

                            // The progress request needs a connection and the
                            // Get_Course_Progress_API key. Each missing condition shows its own
                            // toast, and no request is sent.
                            if (Validations.haveNetworkConnection(GoToCoursesDetailActivity.this)) {
                                String apiKey = SplashActivity.MAP_ALL_KEYS.get("Get_Course_Progress_API");
                                if (apiKey != null) {
                                    if (Validations.haveNetworkConnection(GoToCoursesDetailActivity.this)) {
                                        String _Key = SplashActivity.MAP_ALL_KEYS.get("Get_Course_Progress_API");
                                        if (_Key != null) {
                                            API_call_progress_bar_curriculam(courseid, learnerId, _Key);
                                        } else {
                                            SplashActivity.MAP_ALL_KEYS.containsKey("Get_Course_Progress_API");
                                            DialogUtils.Show_Toast(GoToCoursesDetailActivity.this, getResources().getString(R.string.contact_));
                                        }
                                    } else {
                                        DialogUtils.Show_Toast(GoToCoursesDetailActivity.this, getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
                                    }
                                } else {
                                    SplashActivity.MAP_ALL_KEYS.containsKey("Get_Course_Progress_API");
                                    DialogUtils.Show_Toast(GoToCoursesDetailActivity.this, getResources().getString(R.string.contact_));
                                }
                            } else {
                                DialogUtils.Show_Toast(GoToCoursesDetailActivity.this, getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
                            }

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println("");
                        error.printStackTrace();
                    }
                });
        queue.add(request);

    }

    /**
     * Loads the course record through Retrofit, whose Android callbacks run on the main thread, so
     * views are set directly. For each record in a successful non-empty list, it configures the
     * player, header, tabs and includes section. An empty list, an error status or a network
     * failure each hide the progress dialog and show a toast.
     */
    public void CoursesDetailAPICall(String key) {
        Api_interface api_interface = Api_client.getClient().create(Api_interface.class);
        System.out.println("ID In API...::" + courseId);
        // learnerId is "0" for a user without a stored login, and courseId is the text "null" when
        // the intent had no ID.
        Call<ArrayList<course_detail>> detailCall = api_interface.get_course_detail_data("" + courseId, learnerId, key);
        detailCall.enqueue(new retrofit2.Callback<ArrayList<course_detail>>() {
            @Override
            public void onResponse(Call<ArrayList<course_detail>> call, retrofit2.Response<ArrayList<course_detail>> response) {
                if (response.isSuccessful()) {
                    DialogUtils.hideProgressDialog();
                    if (response.body().size() >= 1) {
                        ArrayList<course_detail> _course_detail = response.body();

                        for (int i = 0; i < _course_detail.size(); i++) {
                            String video_url = _course_detail.get(i).getVedio_url();

                            // Each record overwrites the player's URL and title, so with several
                            // records the player ends up holding the last one.
                            player.setUrl("" + video_url);
                            System.out.println("GOTO COURSE!!!!!!!!!!!!!!!!!!! setBookMarkData " + video_url);
                            player.setTitle("" + _course_detail.get(i).getCourse_name());

                            // Bookmark data is reset for the newly loaded course, with zero as the
                            // time.
                            player.setBookMarkData(null, "", "", "", Long.valueOf(0));


                            // The record's enrollment value goes into a static field of
                            // DataStorage; the tab set here still follows the intent flag, not
                            // this value.
                            DataStorage.is_Enroll = _course_detail.get(i).getIsEnroll();
                            System.out.println("is_enroll>>>>>" + DataStorage.is_Enroll);
                            // The fee is shown as "INR " followed by the raw value, for example
                            // "INR 499".
                            fee.setText("INR " + _course_detail.get(i).getCourse_fee());
                            title.setText("" + _course_detail.get(i).getCourse_name());
                            System.out.println("THIS IS RATING STARTS " + Float.parseFloat("" + _course_detail.get(i).getRatingStar()));
                            System.out.println("THIS IS RATING STARTS " + _course_detail.get(i).getRatingStar());
                            // The rating text must parse as a float, such as "4.5". The rating and
                            // total rate are handed to the lectures tab in the enrolled set.
                            setupViewPager(viewPager, Float.parseFloat(_course_detail.get(i).getRatingStar()), _course_detail.get(i).getTotal_Rate() + "");


                            // Must follow setupViewPager, because it reads the adapter's pages and
                            // the tabs TabLayout created for them.
                            applyFontedTab(GoToCoursesDetailActivity.this, viewPager, tabLayout);

                            // An empty outcomes text hides only the heading; the HTML body view is
                            // left as it was.
                            if (_course_detail.get(i).getCourse_outcomes().equals("")) {
                                whatULearnTitleText.setVisibility(View.GONE);

                            } else {
                                // The outcomes are rendered as HTML, so tags in the text become
                                // formatting.
                                whatULearnHtmlText.setText(Html.fromHtml(_course_detail.get(i).getCourse_outcomes()));
                            }
                            // The include text is split on commas, and five entries are read in a
                            // fixed order: on-demand video, downloadable resources, certificate,
                            // mobile access and lifetime access.
                            if (!_course_detail.get(i).getCourse_Include().equals("")) {

                                String in = _course_detail.get(i).getCourse_Include();
                                String include[] = in.split(",");

                                System.out.println("include_array_main--->" + include.length);

                                String include_1 = include[0];
                                System.out.println("include_1-->" + include_1);
                                String include_2 = include[1];
                                System.out.println("include2--->" + include_2);
                                String include_3 = include[2];
                                System.out.println("include3--->" + include_3);
                                String include_4 = include[3];
                                System.out.println("include4--->" + include_4);
                                String include_5 = include[4];
                                System.out.println("include5--->" + include_5);


                                // each entry holds two bracketed values; the text after "]" is shown

                                //for video
                                String Demand_video = include_1.split("]")[1];
                                System.out.println("demand_video--->" + Demand_video);

                                // For "[Yes][10 hours]", splitting on "]" gives "[Yes" and "[10
                                // hours". Element 1 split on "[" gives "" and "10 hours", so "10
                                // hours" is kept for display. Element 0 yields "Yes".
                                String final_video_string = Demand_video.split("\\[")[1];
                                System.out.println("final_video_string-->" + final_video_string);


                                String video = include_1.split("]")[0];
                                String video_final = video.split("\\[")[1];
                                System.out.println("video_final-->" + video_final);

                                //for downloadable resourse
                                String resourse_string = include_2.split("]")[1];
                                System.out.println("resourse_string--->" + resourse_string);

                                // The same two-bracket split is applied to each following entry;
                                // only the text from each second bracket is placed in a view.
                                String final_resourse_string = resourse_string.split("\\[")[1];
                                System.out.println("final_resourse_string-->" + final_resourse_string);


                                String final_string_downloadable = include_2.split("]")[0];
                                String final_string_downloadable_txts = final_string_downloadable.split("\\[")[1];
                                System.out.println("final_string_downloadable-->" + final_string_downloadable_txts);


                                //for certificate complition
                                String certi_completion_sring = include_3.split("]")[1];
                                System.out.println("certi_completion_sring--->" + certi_completion_sring);

                                String final_ceritificate_string = certi_completion_sring.split("\\[")[1];
                                System.out.println("final_ceritificate_string-->" + final_ceritificate_string);


                                String final_string_ceritificate = include_3.split("]")[0];
                                String final_string_ceritificate_not = final_string_ceritificate.split("\\[")[1];
                                System.out.println("final_string_downloadable-->" + final_string_ceritificate_not);
                                //for course access on mobile


                                String mobile_web_string = include_4.split("]")[1];
                                System.out.println("certi_completion_sring--->" + certi_completion_sring);

                                String mobile_webstring = mobile_web_string.split("\\[")[1];
                                System.out.println("mobile_web_string-->" + mobile_webstring);

                                String final_string_moblie_weB = include_4.split("]")[0];
                                String all_over_moblie = final_string_moblie_weB.split("\\[")[1];
                                System.out.println("final_string_downloadable-->" + all_over_moblie);

                                //for full_access

                                String lyf_tym_string = include_5.split("]")[1];
                                System.out.println("lyf_sring--->" + lyf_tym_string);

                                String lyf_tym = lyf_tym_string.split("\\[")[1];
                                System.out.println("lyf_tym_string-->" + lyf_tym);

                                String final_string_lyf = include_5.split("]")[0];
                                String final_string_lyftym = final_string_lyf.split("\\[")[1];
                                System.out.println("final_string_lyf-->" + final_string_lyftym);


                                // Each view shows its label from resources, three spaces, then the
                                // second-bracket value, such as the video label followed by "   10
                                // hours".
                                includes_first.setText(getResources().getString(R.string.on_demand_video) + "   " + final_video_string);
                                txt_downlodable_resourses.setText(getResources().getString(R.string.downloadble_resourse) + "   " + final_resourse_string);
                                txt_certificate_complition.setText(getResources().getString(R.string.certificate_completion) + "   " + final_ceritificate_string);
                                _txt_acess_on_mobile.setText(getResources().getString(R.string.acess_on_mobile) + "   " + mobile_webstring);
                                txt_lyftym_acess.setText(getResources().getString(R.string.full_lyftym_acess) + "   " + lyf_tym);

                            }
                        }
                    } else {
                        DialogUtils.hideProgressDialog();
                        DialogUtils.Show_Toast(GoToCoursesDetailActivity.this, "No records found");
                    }
                } else {
                    DialogUtils.hideProgressDialog();
                    DialogUtils.Show_Toast(GoToCoursesDetailActivity.this, "Please try Again later");
                }

            }

            @Override
            public void onFailure(Call<ArrayList<course_detail>> call, Throwable t) {
                DialogUtils.hideProgressDialog();
                DialogUtils.Show_Toast(GoToCoursesDetailActivity.this, "Please try Again later");
            }
        });
    }

    /**
     * Hides both the what-you-learn heading and its HTML body. findViews assigns both fields, so
     * it must have run first.
     */
    public void DisplayOnlyPreview() {
        whatULearnTitleText.setVisibility(View.GONE);
        whatULearnHtmlText.setVisibility(View.GONE);
    }

    public void DisplayENROllEDDETAILS() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Lifecycle is forwarded so playback pauses with the screen; the field is null after
        // onDestroy.
        if (player != null) {
            player.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Mirrors onPause, so the player resumes together with the screen.
        if (player != null) {
            player.onResume();
        }

    }


    @Override
    protected void onDestroy() {
        // super runs first. Clearing the field afterwards makes the null checks in onPause,
        // onResume, onBackPressed and onConfigurationChanged skip the player.
        super.onDestroy();

        // A player screen that replaced this one has its own player by now, and keeps it.
        if (player != null && player.belongsTo(this)) {
            player.onDestroy();
            player = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 501) {
            return;
        }
        // A cancelled request (the dialog dismissed) gives empty results: nothing was granted.
        if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            // getcourseDetail now passes its permission check and calls CoursesDetailAPICall.
            getcourseDetail();
        } else {
            Toast.makeText(this, getString(R.string.please_give_permmitions), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    public void findViews() {
        learnerId = String.valueOf(loginStorage.read("Lerrner_Id", DataStorage.STRING));
        viewPager = (ViewPager) findViewById(R.id.viewpager_course_layout);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // The tabs can be linked before the pager has an adapter because setupWithViewPager keeps
        // listening for adapter changes, so the tabs appear when setupViewPager sets one.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getChildAt(0);


        whatULearnTitleText = (TextView) findViewById(R.id.txt_what_u_learn_);
        whatULearnHtmlText = (TextView) findViewById(R.id.what_u_learn_html_txt);
    }

    /**
     * Replaces each tab's view with an inflated text view in PoppinsBold, marked selected for the
     * current page. The adapter must already be set, and the tab count must match its page count,
     * because getTabAt returns null past the last tab.
     */
    public void applyFontedTab(Activity dashBoardActivity, ViewPager viewPager, TabLayout tabLayout) {
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            TextView tv = (TextView) dashBoardActivity.getLayoutInflater().inflate(R.layout.layout_txt_tab_detail, null);
            if (i == viewPager.getCurrentItem()) {
                tv.setSelected(true);
            }
            tv.setText(viewPager.getAdapter().getPageTitle(i));
            // The typeface is created from assets again for every tab on every call.
            tv.setTypeface(Typeface.createFromAsset(dashBoardActivity.getAssets(), "fonts/PoppinsBold.otf"));
            tabLayout.getTabAt(i).setCustomView(tv);
        }
    }

    /**
     * Fetches unit totals and the learner's rating on the static queue. It expects a JSON array,
     * which is wrapped as {"unit_detail": ...} for Gson.
     */
    public void Get_Course_unit_detail_API(String key) {
        String _URL = URL.GET_COURSE_UNIT_DETAIL_API + "&course_id=" + courseId + "&learner_Id=" + learnerId + "&S_Key=" + key;
        _URL = _URL.replace(" ", "%20");
        System.out.println("this is URL Get_Course_unit_detail_API :::: " + _URL);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, _URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        response += "";
                        System.out.println("THIS IS RESPONSE " + response);
                        if (response.length() > 0) {
                            response = "{  \"unit_detail\":" + response + "}";


                            System.out.println("Get_Course_unit_detail_API>>>" + response);
                            Gson gson = new Gson();
                            Unit_Detail unit_detail = gson.fromJson(response, Unit_Detail.class);
                            // Only the first element of the list is read; the checks guard a null
                            // object, a null list and a null first entry.
                            if (unit_detail != null) {
                                if (unit_detail.getUnit_detail() != null) {
                                    if (unit_detail.getUnit_detail().get(0) != null) {
                                        mTotalVideoCustomTextView.setText("" + unit_detail.getUnit_detail().get(0).getTotalVideo());
                                        mTotalDocCustomTextView.setText("" + unit_detail.getUnit_detail().get(0).getTotalDoc());
                                        mTotalContentCustomTextView.setText("" + unit_detail.getUnit_detail().get(0).getTotalDuration());




                                        System.out.println("unit_detail.getUnit_detail().get(0).getIsRating() " + unit_detail.getUnit_detail().get(0).getIsRating());
                                        // A rating is shown only when IsRating is "1" and the
                                        // user's star value is not "0". For example, "1" with "4"
                                        // shows 4, while "1" with "0", or any other IsRating,
                                        // hides the ratings row and shows an underlined Add Review
                                        // link.
                                        if (unit_detail.getUnit_detail().get(0).getIsRating().contentEquals("1")) {
                                            if (!unit_detail.getUnit_detail().get(0).getUserRatingStar().equals("0")) {
                                                total_rating_from_api.setText("" + unit_detail.getUnit_detail().get(0).getUserRatingStar());
                                            } else {
                                                ll_ratings_user.setVisibility(View.GONE);
                                                mTotalRatingCustomTextView.setVisibility(View.VISIBLE);
                                                mTotalRatingCustomTextView.setText(Html.fromHtml("<u>Add Review</u>" + ""));
                                                mTotalRatingCustomTextView.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        System.out.println("add review clicked ");
                                                        // Index 2 is the review tab in both tab sets built
                                                        // by setupViewPager.
                                                        GoToCoursesDetailActivity.viewPager.setCurrentItem(2);
                                                    }
                                                });
                                            }

                                        } else {
                                            ll_ratings_user.setVisibility(View.GONE);
                                            mTotalRatingCustomTextView.setVisibility(View.VISIBLE);
                                            mTotalRatingCustomTextView.setText(Html.fromHtml("<u>Add Review</u>" + ""));
                                            mTotalRatingCustomTextView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    System.out.println("add review clicked ");
                                                    GoToCoursesDetailActivity.viewPager.setCurrentItem(2);
                                                }
                                            });
                                        }
                                    }
                                }
                            }

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request only hides the progress dialog, and the totals keep
                        // their layout text.
                        DialogUtils.hideProgressDialog();
                    }
                });
        queue.add(stringRequest);


    }
}
