/*
 * Shows one course's details and enrolment controls. onCreate takes the course id, the commercial
 * flag and the enrolment status from the launching intent and the logged-in learner id from
 * DataStorage. It then sends a Retrofit request whose key comes from SplashActivity.MAP_ALL_KEYS,
 * and the response fills the title, fee, outcomes, includes list, player and the three-tab pager.
 * The shared enrol button is rewired on each status change: logged-out users go to LoginActivity,
 * paid courses that are not yet enrolled go to PaymentActivity, and everyone else triggers a
 * Volley enrolment call that, on success, restarts this screen as enrolled. A static GiraffePlayer
 * is created here, fed lifecycle events by the overrides at the end, and released only by the
 * instance it belongs to.
 */
package com.telsalor.brainzorg.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.format.Formatter;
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
import com.telsalor.brainzorg.Adapter.ViewPagerAdapter;
import com.telsalor.brainzorg.App.DataStorage;
import com.telsalor.brainzorg.CommonCls.CustomBoldTextView;
import com.telsalor.brainzorg.CommonCls.CustomTextView;
import com.telsalor.brainzorg.CommonCls.DialogUtils;
import com.telsalor.brainzorg.CommonCls.URL;
import com.telsalor.brainzorg.CommonCls.Validations;
import com.telsalor.brainzorg.DashBoard;
import com.telsalor.brainzorg.Fragment.CurriculamCourse;
import com.telsalor.brainzorg.Fragment.Description;
import com.telsalor.brainzorg.Fragment.Ratingreviews;
import com.telsalor.brainzorg.GPlayer.GiraffePlayer;
import com.telsalor.brainzorg.Model.EnrollPojo;
import com.telsalor.brainzorg.Model.course_detail;
import com.telsalor.brainzorg.R;
import com.telsalor.brainzorg.Rest.Api_client;
import com.telsalor.brainzorg.Rest.Api_interface;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;

public class CoursesDetailActivity extends AppCompatActivity {

    /**
     * onResume reads IS_BACK_Payment and, while it is true, sends the details request again on
     * every resume.
     */
    public static boolean IS_BACK_Payment, is_Login;

    String defaultVideoUrl = "http://media.example/Images/Unit_File/37.3gp";

    Toolbar toolbar;
    CoordinatorLayout coordinatorLayout;
    public NestedScrollView nestedscroll;
    AppBarLayout appBarLayout;
    DataStorage dataStorage;

    TextView whatULearnLabel, whatULearnHtmlText;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Static, so one player reference is shared by every instance of this screen. onCreate assigns
     * it twice, and the second assignment replaces the first. The details response then sets its
     * URL and title.
     */
    public static GiraffePlayer player;

    private SensorManager mSensorManager;

    private ProgressDialog pDialog;
    /**
     * Application context kept statically. It is used for resource strings and toasts, and
     * AddEnrollAPI uses it to start SubscribeActivity.
     */
    public static Context ctx;
    /**
     * Filled with "" + extra, so a missing intent extra becomes the text "null". For example, an
     * intent without IS_ENROLL gives enrollStatus "null", which is not "1", so the Enroll branch
     * is taken.
     */
    String courseId, learnerId, loginLearnerId, enrollStatus, courseCommercial;
    /**
     * curriculumFlag is set to true in onCreate. isEnrolledForCurriculum stays null until the
     * details response sets it, and both are passed to the CurriculamCourse fragment.
     */
    Boolean curriculumFlag, isEnrolledForCurriculum;
    /**
     * These look up the same view ids as txtdemandedvideo, txtdownlodableresourses and the others
     * below, so each pair refers to the same widgets. The details response writes its include
     * texts through these five.
     */
    private CustomTextView includes_first,txt_downlodable_resourses,txt_certificate_complition, txt_lyftym_acess, _txt_acess_on_mobile;


    private TextView title;


    private LinearLayout lin_enroll_content;


    private LinearLayout linenroll;
    private CustomBoldTextView fee;
    private CustomBoldTextView enrollmaindsh;

    private LinearLayout linheader;

    private CustomTextView txtlyftymacess;
    private CustomTextView idtxtacessonmobile;
    private CustomTextView txtcertificatecomplition;
    private CustomTextView txtdownlodableresourses;


    private CustomTextView txtdemandedvideo;

    /**
     * The same pager and tab layout are looked up again into viewPager and tabLayout by findViews.
     * The response code only uses that second pair.
     */
    private ViewPager viewpagercourselayout;
    private TabLayout tabs;

    private CustomTextView whatulearnhtmltxt;

    private TextView txtwhatulearn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_detail_page_new);


        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.ll_app_bar);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        nestedscroll = (NestedScrollView) findViewById(R.id.nestedscroll);
        linenroll=(LinearLayout)findViewById(R.id.lin_enroll);
        lin_enroll_content=(LinearLayout)findViewById(R.id.lin_enroll_content);
        // The enrol content block starts hidden.
        lin_enroll_content.setVisibility(View.GONE);


        fee=(CustomBoldTextView) findViewById(R.id.fee);
        enrollmaindsh=(CustomBoldTextView) findViewById(R.id.enroll_main_dsh);
        linheader=(LinearLayout)findViewById(R.id.lin_header);


        txtlyftymacess=(CustomTextView)findViewById(R.id.txt_lyftym_acess);


        idtxtacessonmobile=(CustomTextView)findViewById(R.id._txt_acess_on_mobile);
        txtcertificatecomplition=(CustomTextView)findViewById(R.id.txt_certificate_complition);


        txtdownlodableresourses=(CustomTextView)findViewById(R.id.txt_downlodable_resourses);
        txtdemandedvideo=(CustomTextView)findViewById(R.id.txt_demanded_video);



        viewpagercourselayout=(ViewPager) findViewById(R.id.viewpager_course_layout);
        tabs=(TabLayout)findViewById(R.id.tabs);

        whatulearnhtmltxt=(CustomTextView)findViewById(R.id.what_u_learn_html_txt);

        txtwhatulearn=(TextView)findViewById(R.id.txt_what_u_learn_);


        includes_first=(CustomTextView)findViewById(R.id.txt_demanded_video);
        txt_downlodable_resourses=(CustomTextView)findViewById(R.id.txt_downlodable_resourses);
        txt_certificate_complition=(CustomTextView)findViewById(R.id.txt_certificate_complition);
        _txt_acess_on_mobile=(CustomTextView)findViewById(R.id._txt_acess_on_mobile);
        txt_lyftym_acess=(CustomTextView)findViewById(R.id.txt_lyftym_acess);



        // curriculumFlag must be set before any response arrives, because setupViewPager passes it
        // into the curriculum fragment.
        appBarLayout.setExpanded(true);
        curriculumFlag = true;

        title = (TextView) findViewById(R.id.title);

        dataStorage = new DataStorage("Login_Detail", this);
        // setEnrollClickListener treats this value being "" or "0" as logged out and sends the
        // Enroll tap to the login screen.
        loginLearnerId = "" + dataStorage.read("Lerrner_Id", DataStorage.STRING);

        ctx = getApplicationContext();
        Intent intent = getIntent();
        // The course id is sent in the details request, put into every outgoing intent and passed
        // to the curriculum and review fragments.
        courseId = "" + intent.getStringExtra("ID");
        courseCommercial = "" + intent.getStringExtra("COURSE_COMMERCIAL");

        // This player gets no-op callbacks and no completion callback. It is replaced by the
        // second construction further down in onCreate.
        player = new GiraffePlayer(CoursesDetailActivity.this, new GiraffePlayer.OnSettingsClickedInterface() {
            @Override
            public void OnSettingsClicked(String isEnroll, String courseId) {

            }
        }, new GiraffePlayer.OnBookmarkClickedInterface() {
            @Override
            public void OnBookmarkClicked(HashMap<String, String> bookmarkMap, String courseId, String topicId, String learnerId, Long time) {

            }
        }, null);

        enrollStatus = "" + intent.getStringExtra("IS_ENROLL");

        System.out.println("ID FROM Intent COURSE DETAIL-->: " + courseId);
        System.out.println("IS_ENROLL FROM Intent COURSE DETAIL-->: " + enrollStatus);


        // Wires the button from the intent's status first. The details response calls this again
        // with the server's isEnroll value, which can switch the button to the other mode.
        hide_GoneIf_IsEnroll();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Posted, so the back-arrow drawable is applied after onCreate returns, that is after
        // setSupportActionBar below has installed the toolbar.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.backarrow, null);
                toolbar.setNavigationIcon(upArrow);
            }
        });

        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Binds viewPager and tabLayout; CoursesDetailAPICall below uses them in its response, so
        // this must come before the request is sent.
        findViews();

        // findViews has just loaded learnerId from storage. This runs after it and overrides the
        // value with "0" when no login is stored, so a logged-out user's details request and
        // enrolment carry "0".
        if (!dataStorage.CheckLogin("Lerrner_Id", ctx)) {
            learnerId = "0";
        }


        //API CALL
        if (Validations.haveNetworkConnection(CoursesDetailActivity.this)) {
            // Whether the key is absent or mapped to null, the lookup gives null and the same
            // contact_ toast is shown. Only a non-null key sends the request.
            String courseDetailsById = SplashActivity.MAP_ALL_KEYS.get("GET_COURSE_DETAILS_BY_COURSE_ID_API");

            if (courseDetailsById != null)
                CoursesDetailAPICall(courseDetailsById);
            else if (SplashActivity.MAP_ALL_KEYS.containsKey("GET_COURSE_DETAILS_BY_COURSE_ID_API")) {
                DialogUtils.Show_Toast(CoursesDetailActivity.this, ctx.getResources().getString(R.string.contact_));
            } else {
                DialogUtils.Show_Toast(CoursesDetailActivity.this, ctx.getResources().getString(R.string.contact_));
            }

        } else {
            DialogUtils.Show_Toast(CoursesDetailActivity.this, ctx.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
        }

        // Still null here, because the enqueued response cannot be delivered before onCreate
        // returns.
        System.out.println("IS_Enroll_Curriculam for popup::: IN COURSEDETAIL:::::" + isEnrolledForCurriculum);

        //player code
        player = new GiraffePlayer(CoursesDetailActivity.this, new GiraffePlayer.OnSettingsClickedInterface() {
            @Override
            public void OnSettingsClicked(String isEnroll, String courseId) {

            }
        }, new GiraffePlayer.OnBookmarkClickedInterface() {
            @Override
            public void OnBookmarkClicked(HashMap<String, String> bookmarkMap, String courseId, String topicId, String learnerId, Long time) {


            }
        }, new GiraffePlayer.OnVideoCompletedInterface() {
            @Override
            public void OnVideoCompleted() {
                System.out.println("this is video completd called.......................... activity");
                // enrollStatus holds the latest server value once the details response has
                // arrived, so the prompt stops appearing after enrolment.
                if (!enrollStatus.contentEquals("1")) {
                    DialogUtils.showDialog4YNo(CoursesDetailActivity.this,
                            "",
                            "" + "Please Enroll for Course for more detail and Video Tutorial",

                            new DialogUtils.DailogCallBackOkButtonClick() {
                                @Override
                                public void onDialogOkButtonClicked() {
                                    setEnrollClickListener();
                                }
                            },
                            new DialogUtils.DailogCallBackCancelButtonClick() {
                                @Override
                                public void onDialogCancelButtonClicked() {
                                    System.out.println("this is cancel button clicke......");
                                }
                            }
                    );
                }


            }
        });

        //player code
        player.onComplete(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), "video play completed", Toast.LENGTH_SHORT).show();
            }
        }).onInfo(new GiraffePlayer.OnInfoListener() {


            @Override
            public void onInfo(int what, int extra) {
                switch (what) {
                    // For info code 703 the extra value is taken as a byte count and shown in
                    // tv_speed with "/s" appended.
                    case 703:
                        TextView speedTextView = (TextView) findViewById(R.id.tv_speed);
                        speedTextView.setText(Formatter.formatFileSize(getApplicationContext(), extra) + "/s");
                        break;
                    // The speed label is hidden once playback begins.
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
     * Besides binding views, this reloads learnerId from storage through String.valueOf, so a null
     * read becomes "null". onCreate calls it before the details request, which reads learnerId and
     * the pager.
     */
    public void findViews() {
        learnerId = String.valueOf(dataStorage.read("Lerrner_Id", DataStorage.STRING));

        viewPager = (ViewPager) findViewById(R.id.viewpager_course_layout);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Bound before any adapter exists. The tabs are built from the adapter that setupViewPager
        // sets later, and applyFontedTab relies on getTabAt(i) existing for every page.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Selecting any tab but the first scrolls the page back to the top. Tab 0
                // (Description) keeps the current scroll.
                if (tab.getPosition() != 0) {
                    nestedscroll.fullScroll(View.FOCUS_UP);
                }


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                System.out.println("tab " + tab.getPosition());

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                tab.getPosition();
            }
        });

        tabLayout.getChildAt(0);

        whatULearnLabel = (TextView) findViewById(R.id.txt_what_u_learn_);
        whatULearnHtmlText = (TextView) findViewById(R.id.what_u_learn_html_txt);
    }

    /**
     * Both branches make the header visible, so the branches differ only in the button label and
     * target. "1" opens GoToCoursesDetailActivity, and any other value, including "null", sets up
     * enrolment.
     */
    private void hide_GoneIf_IsEnroll() {

        System.out.println("IS_ENROLL:::::::::::::: " + enrollStatus);

        if (enrollStatus.contentEquals("1")) {
            linheader.setVisibility(View.VISIBLE);
            enrollmaindsh.setText(" Go To Course ");
            enrollmaindsh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println(" Go To Course clicked");


                    Intent intent = new Intent(CoursesDetailActivity.this, GoToCoursesDetailActivity.class);
                    intent.putExtra("ID", courseId);
                    intent.putExtra("IS_ENROLL", "" + enrollStatus);
                    // Carries the id and status as strings. GoToCoursesDetailActivity reads ID and
                    // IS_ENROLL.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);


                }
            });
        }else {
            linheader.setVisibility(View.VISIBLE);
            enrollmaindsh.setText(" Enroll ");
            setEnrollClickListener();
        }
    }

    /**
     * The listener is chosen from loginLearnerId when this is called, not when the button is
     * tapped. Calling it again replaces the earlier listener.
     */
    void setEnrollClickListener() {

        if (loginLearnerId.contentEquals("") || loginLearnerId.contentEquals("0"))
            enrollmaindsh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (Validations.haveNetworkConnection(CoursesDetailActivity.this)) {
                        // DashBoard.CURRENT_PG is set to 6 before the login screen opens. The
                        // course id, commercial flag and status travel in the extras ID,
                        // COURSE_COMMERCIAL and IS_ENROLL_POPULAR.
                        DashBoard.CURRENT_PG = 6;


                        Intent intent = new Intent(CoursesDetailActivity.this, LoginActivity.class);

                        intent.putExtra("ID", "" + courseId);
                        intent.putExtra("COURSE_COMMERCIAL", "" + courseCommercial);
                        intent.putExtra("IS_ENROLL_POPULAR", "" + enrollStatus);

                        // Stops playback before leaving, since the player is static and would
                        // otherwise keep playing.
                        if (player != null && player.isPlaying())
                            player.stop();

                        intent.putExtra("ID", "" + courseId);

                        // This screen is finished before the login screen starts, so back from
                        // login does not return here.
                        finish();
                        startActivity(intent);
                    } else {
                        DialogUtils.Show_Toast(CoursesDetailActivity.this, ctx.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
                    }
                }
            });

        else {

            enrollmaindsh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    System.out.println(" Enroll clicked");

                    String courseUrl = "" + courseId;
                    // The payment path ends with the course id and the learner id read from
                    // storage. It does not use the learnerId field.
                    String paymentUrl = "https://www.learning.example/paymentReq/index/" + courseUrl + "/" + dataStorage.read("Lerrner_Id", 3);
                    //if course is paid( course_commercial == 1 and is_enroll_popular == 0
                    if (courseCommercial.compareToIgnoreCase("1") == 0 && enrollStatus.compareToIgnoreCase("0") == 0) {
                        System.out.println("calledd COURSE_COMMERCIAL COURSE DETAIL !!!!!!!!!!!!!!!!!!!!!");
                        //if paid course and not enrolled
                        Intent intent = new Intent(CoursesDetailActivity.this, PaymentActivity.class);
                        intent.putExtra("url", paymentUrl);
                        startActivity(intent);
                    } else {
                        //if course free or already enrolled

                        if (Validations.haveNetworkConnection(CoursesDetailActivity.this)) {

                            String addEnrollApi = SplashActivity.MAP_ALL_KEYS.get("AddEnroll_API");


                            if (addEnrollApi != null)
                                AddEnrollAPI(courseId, "" + learnerId, "", addEnrollApi, enrollmaindsh);
                            else if (SplashActivity.MAP_ALL_KEYS.containsKey("AddEnroll_API")) {
                                DialogUtils.Show_Toast(CoursesDetailActivity.this, ctx.getResources().getString(R.string.contact_));
                            } else {
                                DialogUtils.Show_Toast(CoursesDetailActivity.this, ctx.getResources().getString(R.string.contact_));
                            }

                        } else {

                            DialogUtils.Show_Toast(CoursesDetailActivity.this, ctx.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
                        }
                    }

                }
            });
        }

    }

    /**
     * Builds a GET URL from URL.Enroll_url plus query parameters and sends it with a new Volley
     * queue. The JSON reply is parsed into EnrollPojo. Status "1" records the course and restarts
     * this screen as enrolled, "2" opens SubscribeActivity, and any other status shows the
     * already-exists toast. A network error is only printed.
     */
    private void AddEnrollAPI(final String courseidenroll, final String Learnerid, final String Address, String enrollAPI, final TextView button) {
        RequestQueue queue = Volley.newRequestQueue(this);
        String s = URL.Enroll_url;
        System.out.println("URL.Enroll_URL " + URL.Enroll_url);

        // Example: course "12", learner "34", empty address and key k give Enroll_url +
        // "&Enroll_Course_Id=12&Enroll_Learner_Id=34&Enroll_Created_Ip=&S_Key=k". The enrollAPI
        // parameter is reused as the result, so its passed-in value ends up as S_Key.
        enrollAPI = s + "&Enroll_Course_Id=" + courseidenroll + "&Enroll_Learner_Id=" + Learnerid + "&Enroll_Created_Ip=" + Address + "&S_Key=" + enrollAPI;

        // Only spaces are escaped: "a b" becomes "a%20b". Any other character is sent as it
        // stands.
        enrollAPI = enrollAPI.replace(" ", "%20");
        System.out.println("URL.Enroll url url " + enrollAPI);
        StringRequest request = new StringRequest(Request.Method.GET, enrollAPI, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                String res = response + "";
                System.out.println("RESPONSE " + res);
                Gson gson = new Gson();
                EnrollPojo enrollPojo = gson.fromJson(res, EnrollPojo.class);

                // getStatus is compared as text, so the branches match only the exact strings "1"
                // and "2".
                if (enrollPojo.getStatus().equals("1")) {

                    // The contains check keeps DashBoard.EnrollIDs free of duplicates when the
                    // same course is enrolled twice.
                    if (!DashBoard.EnrollIDs.contains(courseidenroll))
                        DashBoard.EnrollIDs.add("" + courseidenroll);

                    DialogUtils.Show_Toast(CoursesDetailActivity.this, "" + enrollPojo.getMsg());
                    button.setText(" Go To Course ");
                    enrollStatus = "1";

                    // The restarted screen gets ID and IS_ENROLL "1" but no COURSE_COMMERCIAL
                    // extra, so its courseCommercial becomes "null".
                    Intent intent = new Intent(CoursesDetailActivity.this, CoursesDetailActivity.class);
                    intent.putExtra("ID", "" + courseId);
                    intent.putExtra("IS_ENROLL", "1");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // finish comes before startActivity, so the old non-enrolled screen is not
                    // left on the back stack.
                    finish();
                    startActivity(intent);


                } else if (enrollPojo.getStatus().equals("2")) {
                    button.setText(" Enroll ");
                    // Started from the application context, which needs NEW_TASK on older
                    // platforms.
                    Intent intent = new Intent(ctx, SubscribeActivity.class);
                    intent.putExtra("ID", "" + courseidenroll);
                    intent.putExtra("LEARNER_ID", Learnerid);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ctx.startActivity(intent);
                } else {
                    Toast.makeText(CoursesDetailActivity.this, "This Course Already Exists..!!", Toast.LENGTH_SHORT).show();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("error ");
                error.printStackTrace();
            }
        });
        queue.add(request);
    }

    /**
     * Requests the course details through Retrofit with the course id, learnerId and the API key.
     * Callbacks arrive on the main thread, where the views are updated. Failure and an
     * unsuccessful HTTP status both show "Please Try Again Later", and an empty list shows "No
     * records found".
     */
    public void CoursesDetailAPICall(String coureseDetailApi) {
        Api_interface apiInterface = Api_client.getClient().create(Api_interface.class);
        System.out.println("ID In API...::" + courseId);
        apiInterface.get_course_detail_data("" + courseId, learnerId, coureseDetailApi)
                .enqueue(new Callback<ArrayList<course_detail>>() {

                    @Override
                    public void onFailure(Call<ArrayList<course_detail>> call, Throwable t) {
                        DialogUtils.hideProgressDialog();
                        DialogUtils.Show_Toast(CoursesDetailActivity.this, "Please Try Again Later");
                    }

                    @Override
                    public void onResponse(Call<ArrayList<course_detail>> call, retrofit2.Response<ArrayList<course_detail>> response) {

                        if (response.isSuccessful()) {

                            DialogUtils.hideProgressDialog();
                            if (response.body().size() >= 1) {
                                System.out.println("courses detail response !!!!!!!!!!!!!!!!!!!!!!! " + response.toString());

                                ArrayList<course_detail> courses_view_main = response.body();

                                // Every element is applied in turn and each one overwrites the
                                // same views and player, so with several elements the last one
                                // decides what is shown. The pager is also rebuilt on each pass.
                                for (int i = 0; i < courses_view_main.size(); i++) {
                                    String videoUrl = ""+courses_view_main.get(i).getVedio_url();

                                    player.setUrl(videoUrl);
                                    player.setTitle(""+courses_view_main.get(i).getCourse_name());

                                    // The static DataStorage.is_Enroll is updated with each
                                    // element's isEnroll value.
                                    DataStorage.is_Enroll = courses_view_main.get(i).getIsEnroll();
                                    System.out.println("is_enroll>>>>>" + DataStorage.is_Enroll);


                                    fee.setVisibility(View.VISIBLE);
                                    // The fee is shown as received, prefixed with "INR ". For
                                    // example, "500" shows as "INR 500".
                                    fee.setText("INR " + courses_view_main.get(i).getCourse_fee());

                                    title.setText("" + courses_view_main.get(i).getCourse_name());
                                    // An empty outcomes string hides only the label. Otherwise the
                                    // outcomes are rendered as HTML into the text view below it.
                                    if (courses_view_main.get(i).getCourse_outcomes().equals("")) {
                                        whatULearnLabel.setVisibility(View.GONE);
                                    } else {
                                        whatULearnHtmlText.setText(Html.fromHtml(courses_view_main.get(i).getCourse_outcomes()));
                                    }

                                    // enrollStatus must be replaced before setupViewPager and
                                    // hide_GoneIf_IsEnroll, because both read it. A null isEnroll
                                    // from the server would make contentEquals throw.
                                    enrollStatus = courses_view_main.get(i).getIsEnroll();
                                    isEnrolledForCurriculum = enrollStatus.contentEquals("1");

                                    setupViewPager(viewPager, 0.0);
                                    // Must follow setupViewPager, because it reads the adapter's
                                    // count and titles and needs the tabs built from that adapter.
                                    applyFontedTab(CoursesDetailActivity.this, viewPager, tabLayout);

                                    hide_GoneIf_IsEnroll();

                                    if (!courses_view_main.get(i).getCourse_Include().equals("")) {
                                        // The includes string is split on commas and needs at
                                        // least five items. With fewer items, or any item lacking
                                        // the bracket pattern described below, an index lookup
                                        // throws and the remaining views are not filled.
                                        String[] include_array_main = courses_view_main.get(i).getCourse_Include().split(",");
                                        System.out.println("include_array_main--->" + include_array_main.length);
                                        String include_1 = include_array_main[0];
                                        System.out.println("include_1-->" + include_1);
                                        String include_2 = include_array_main[1];
                                        System.out.println("include2--->" + include_2);
                                        String include_3 = include_array_main[2];
                                        System.out.println("include3--->" + include_3);
                                        String include_4 = include_array_main[3];
                                        System.out.println("include4--->" + include_4);
                                        String include_5 = include_array_main[4];
                                        System.out.println("include5--->" + include_5);

                                        //demand video
                                        String[] demand_video_array = include_1.split("]");//demanded Video
                                        String string_demand_video = demand_video_array[1];
                                        System.out.println("demand_video--->" + string_demand_video);
                                        String[] final_video_string_array = string_demand_video.split("\\[");
                                        String final_video_string = final_video_string_array[1];
                                        System.out.println("final_video_string-->" + final_video_string);

                                        String video_include_string = demand_video_array[0];
                                        String[] video_final_array = video_include_string.split("\\[");
                                        String video_final=video_final_array[1];
                                        System.out.println("video_final-->"+video_final);

                                        //downlodeable resourse
                                        String[] downlodable_resours_array = include_2.split("]");
                                        String string_resourse = downlodable_resours_array[1];
                                        System.out.println("resourse_string--->" + string_resourse);
                                        String[] final_resources_array = string_resourse.split("\\[");
                                        String final_resourse_string = final_resources_array[1];
                                        System.out.println("final_resourse_string-->" + final_resourse_string);

                                        String downloadable_string = downlodable_resours_array[0];
                                        String[] final_downloadable_array = downloadable_string.split("\\[");
                                        String downloadable_final = final_downloadable_array[1];
                                        System.out.println("final_string_downloadable-->" + downloadable_final);

                                        //certificate completion
                                        String[] certi_completion_array = include_3.split("]");
                                        String certi_completion_sring = certi_completion_array[1];
                                        System.out.println("certi_completion_sring--->" + certi_completion_sring);
                                        String[] final_completion_array = certi_completion_sring.split("\\[");
                                        String final_ceritificate_string = final_completion_array[1];
                                        System.out.println("final_ceritificate_string-->" + final_ceritificate_string);

                                        String ceritificate_string = certi_completion_array[0];
                                        String[] final_ceritificate_array = ceritificate_string.split("\\[");
                                        String final_string_downloadable = final_ceritificate_array[1];
                                        System.out.println("final_string_downloadable-->" + final_string_downloadable);

                                        //acess on mobile
                                        String[] acess_on_mobile_array = include_4.split("]");
                                        String mobile_web_string = acess_on_mobile_array[1];
                                        System.out.println("certi_completion_sring--->" + certi_completion_sring);
                                        String[] final_mobile_array = mobile_web_string.split("\\[");
                                        String mobile_string = final_mobile_array[1];
                                        System.out.println("mobile_web_string-->" + mobile_string);

                                        String mobile_web = acess_on_mobile_array[0];
                                        String[] final_web_array = mobile_web.split("\\[");
                                        String final_mobile_web = final_web_array[1];
                                        System.out.println("final_string_downloadable-->" + final_mobile_web);


                                        //lyf acess
                                        String[] full_lyf_tym_array = include_5.split("]");
                                        String lyf_sring = full_lyf_tym_array[1];
                                        System.out.println("lyf_sring--->" + lyf_sring);
                                        String[] final_lyf_array = lyf_sring.split("\\[");
                                        String final_lyf_sring = final_lyf_array[1];
                                        System.out.println("lyf_tym_string-->" + final_lyf_sring);

                                        String include_lyf = full_lyf_tym_array[0];
                                        String[] final_lyf1_array = include_lyf.split("\\[");
                                        String final_lyf_tym = final_lyf1_array[1];
                                        System.out.println("final_string_lyf-->" + final_lyf_tym);


                                        // Each view gets its resource label, three spaces and the
                                        // second bracketed value of its item. The first bracketed
                                        // values, such as video_final, are not displayed.
                                        includes_first.setText(getResources().getString(R.string.on_demand_video) + "   " + final_video_string);
                                        txt_downlodable_resourses.setText(getResources().getString(R.string.downloadble_resourse) + "   " + final_resourse_string);
                                        txt_certificate_complition.setText(getResources().getString(R.string.certificate_completion) + "   " + final_ceritificate_string);
                                        _txt_acess_on_mobile.setText(getResources().getString(R.string.acess_on_mobile) + "   " + mobile_string);
                                        txt_lyftym_acess.setText(getResources().getString(R.string.full_lyftym_acess) + "   " + final_lyf_sring);


                                    }


                                }

                            } else {
                                DialogUtils.hideProgressDialog();
                                DialogUtils.Show_Toast(CoursesDetailActivity.this, "No records found");
                            }
                        } else {

                            DialogUtils.hideProgressDialog();
                            DialogUtils.Show_Toast(CoursesDetailActivity.this, "Please Try Again Later");

                        }
                    }
                });
    }


    /**
     * Builds a new adapter with Description, Curriculum Course and Reviews, and attaches it to the
     * given pager. Both fragments that take arguments get the course id, and CurriculamCourse also
     * receives curriculumFlag and isEnrolledForCurriculum. The percentage argument is not read.
     */
    private void setupViewPager(ViewPager viewPager, Double percentage) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new Description(), "Description");

        System.out.println("IS_Enroll_Curriculam for popup:::BEROFR ADD FRG IN COURSEDETAIL:::::" + isEnrolledForCurriculum);

        adapter.addFragment(new CurriculamCourse("0", "" + courseId, 0.0f, "", false, curriculumFlag, isEnrolledForCurriculum), "Curriculum Course");
        adapter.addFragment(new Ratingreviews("" + courseId), "Reviews");

        viewPager.setAdapter(adapter);
        // Opens on page 1, so the Curriculum Course tab is shown first rather than Description.
        viewPager.setCurrentItem(1);
    }


    // replaces each tab's view with a bold-font text view
    public void applyFontedTab(Activity activity, ViewPager viewPager, TabLayout tabLayout) {
        // The loop runs to the adapter's count, so every page's tab gets a bold text view. The tab
        // at the pager's current item starts in the selected state.
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {

            // Inflated with a null parent, so the root's layout parameters from the XML are not
            // applied. The TabLayout sizes the custom view.
            TextView tv = (TextView) activity.getLayoutInflater().inflate(R.layout.layout_txt_tab_detail, null);
            if (i == viewPager.getCurrentItem())
                tv.setSelected(true);

            tv.setText(viewPager.getAdapter().getPageTitle(i));
            // The font is loaded from assets once per tab, which is three loads for the three
            // pages.
            tv.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/PoppinsBold.otf"));
            tabLayout.getTabAt(i).setCustomView(tv);

        }
    }


    public void DisplayENROllEDDETAILS() {
    }

    /**
     * Hides both the outcomes label and its HTML text.
     */
    public void DisplayOnlyPreview() {
        whatULearnLabel.setVisibility(View.GONE);
        whatULearnHtmlText.setVisibility(View.GONE);
    }


    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, the activity stays open. Otherwise the
        // normal back action runs.
        if (player != null && player.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the player can react to configuration changes such as rotation. The player
        // may be null if onCreate has not assigned it yet.
        if (player != null) {
            player.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A course screen that replaced this one (an enrolment restarts it) has its own player by
        // now, and keeps it.
        if (player != null && player.belongsTo(this)) {
            player.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are forwarded to the shared static player so playback follows this
        // screen's visibility.
        if (player != null) {
            player.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.onResume();
        }


        // onResume also runs right after onCreate. So if IS_BACK_Payment is already true, a new
        // screen sends the details request twice. The flag is not cleared here.
        if (IS_BACK_Payment) {

            System.out.println("IS_BACK_Payment course detail @@@@@@@@@@@@@@@@@@@@@@@@");

            //API CALL
            if (Validations.haveNetworkConnection(CoursesDetailActivity.this)) {
                String courseDetailsById = SplashActivity.MAP_ALL_KEYS.get("GET_COURSE_DETAILS_BY_COURSE_ID_API");

                // Same key lookup and toasts as in onCreate. A successful response rewires the
                // button to "Go To Course" once the server reports isEnroll "1".
                if (courseDetailsById != null)
                    CoursesDetailAPICall(courseDetailsById);
                else if (SplashActivity.MAP_ALL_KEYS.containsKey("GET_COURSE_DETAILS_BY_COURSE_ID_API")) {
                    DialogUtils.Show_Toast(CoursesDetailActivity.this, ctx.getResources().getString(R.string.contact_));
                } else {
                    DialogUtils.Show_Toast(CoursesDetailActivity.this, ctx.getResources().getString(R.string.contact_));
                }

            } else {
                DialogUtils.Show_Toast(CoursesDetailActivity.this, ctx.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
            }


        }
    }
}
