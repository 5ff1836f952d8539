/*
 * Loads the home screen through a chain of asynchronous requests: slider images, then categories,
 * then popular courses, then news. Each step's endpoint key is looked up in MAP_ALL_KEYS, which is
 * taken from SplashActivity, and each step starts only from the success callback of the one
 * before. The first three requests go through Retrofit and the last through a Volley queue. The
 * page becomes visible only once the news response arrives. Several static fields and DashBoard
 * lists are written here so other screens can read them, and onResume repeats the course and news
 * steps while IS_BACK_Payment is true.
 */
package com.telsalor.brainzorg.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.google.gson.Gson;
import com.telsalor.brainzorg.Activity.SplashActivity;
import com.telsalor.brainzorg.Adapter.Category_main_adapter;
import com.telsalor.brainzorg.Adapter.PopularCourses_adapter;
import com.telsalor.brainzorg.Adapter.latest_news_adapter;
import com.telsalor.brainzorg.App.DataStorage;
import com.telsalor.brainzorg.App.RecyclerItemClickListener;
import com.telsalor.brainzorg.CommonCls.CustomSliderView;
import com.telsalor.brainzorg.CommonCls.DialogUtils;
import com.telsalor.brainzorg.CommonCls.URL;
import com.telsalor.brainzorg.CommonCls.Validations;
import com.telsalor.brainzorg.DashBoard;
import com.telsalor.brainzorg.Model.list_response;
import com.telsalor.brainzorg.Model.newsPOJO;
import com.telsalor.brainzorg.Model.popularcoursespojo;
import com.telsalor.brainzorg.Model.slider_response;
import com.telsalor.brainzorg.R;
import com.telsalor.brainzorg.Rest.Api_client;
import com.telsalor.brainzorg.Rest.Api_interface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {
    /**
     * Created in onCreateView with the host activity; in this file only get_latest_news adds
     * requests to it.
     */
    public static RequestQueue queue;

    DataStorage loginStorage;
    /**
     * Learner id sent with the popular-course request; it defaults to "0", and "0" is also used
     * when storage returns an empty string.
     */
    public String learnerId = "0";
    /**
     * Kept apart from learnerId so Courses_list_API_call_refresh reads and holds its own copy of
     * the id.
     */
    String refreshLearnerId = "0";

    SliderLayout sliderLayout;
    PagerIndicator pagerIndicator;
    LinearLayout masterLayout;
    Category_main_adapter categoryAdapter;
    latest_news_adapter latestNewsAdapter;
    RecyclerView categoryRecyclerView, courseListDashboard, latestNewsList;
    TextView channelCountText, commonText, mostPopularText, totalCoursesText,
            latestNewsTitle;
    /**
     * Static adapter built by Courses_list_API_call and notified by Courses_list_API_call_refresh;
     * it stays null until the first successful non-empty course response, which is why the refresh
     * checks it.
     */
    public static PopularCourses_adapter courses_main_adapter;
    newsPOJO newsData;
    TextView newsCountText;
    /**
     * Set to the host activity in onCreateView and used by every callback for toasts and adapters,
     * so callbacks depend on the view having been created first.
     */
    public static Context ctx;
    private ArrayList<String> sliderImages;
    /**
     * One key per request in the chain, each looked up in MAP_ALL_KEYS; a null lookup stops the
     * chain at that step with the contact toast.
     */
    String sliderApiKey = "", categoryApiKey = "", popularCoursesApiKey="",
            newsApiKey="";
    /**
     * Replaced with a fresh list in onCreateView and at the start of each get_latest_news, then
     * filled with every parsed news item, not only the ones shown.
     */
    public static ArrayList<newsPOJO.NewsBean> listall;
    /**
     * Replaced in onCreateView by SplashActivity's map, so afterwards both names refer to the same
     * map object.
     */
    public static HashMap<String, String> MAP_ALL_KEYS = new HashMap<>();
    public static String c_NAME = "";
    /**
     * Checked in onResume to reload the course list; it is not reset in this class, so every
     * resume repeats the reload while it stays true.
     */
    public static boolean IS_BACK_Payment = false;

    private static ViewPager mPager;

    private static int currentPage = 0;
    private static final Integer[] IMAGES = {R.drawable.p1};
    private ProgressBar progressBar2;
    private CircleIndicator indicator;
    private ViewPager pager;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Hidden here and only made visible in the news callback. If a step in the chain fails,
        // the page stays blank: the progress bar is hidden and an error toast is shown.
        View layout = inflater.inflate(R.layout.fragment_home, container, false);

        progressBar2 = (ProgressBar) layout.findViewById(R.id.progressBar2);
        pager = (ViewPager)layout.findViewById(R.id.pager);
        masterLayout = (LinearLayout)layout.findViewById(R.id.lin_master);
        indicator = (CircleIndicator)layout.findViewById(R.id.indicator);
        mPager = (ViewPager)layout.findViewById(R.id.pager);
        masterLayout.setVisibility(View.INVISIBLE);
        sliderImages = new ArrayList<>();

        sliderLayout = (SliderLayout) layout.findViewById(R.id.slider);
        pagerIndicator = (PagerIndicator) layout.findViewById(R.id.custom_indicator);
        MAP_ALL_KEYS = SplashActivity.MAP_ALL_KEYS;
        categoryRecyclerView = (RecyclerView) layout.findViewById(R.id.rvcourses_list);
        latestNewsList = (RecyclerView) layout.findViewById(R.id.lv_latest_news);
        courseListDashboard = (RecyclerView) layout.findViewById(R.id.course_list_dashboard);
        channelCountText = (TextView) layout.findViewById(R.id.txtchanel);
        commonText = (TextView) layout.findViewById(R.id.txtcommon);
        mostPopularText = (TextView) layout.findViewById(R.id.txtmostpopular);
        totalCoursesText = (TextView) layout.findViewById(R.id.txt_total_courses);
        newsCountText = (TextView) layout.findViewById(R.id.count_news_dsh);
        latestNewsTitle = (TextView) layout.findViewById(R.id.letest);

        // ctx and queue are set before any request is sent, because the callbacks and
        // get_latest_news use them.
        ctx = getActivity();
        loginStorage = new DataStorage("Login_Detail", ctx);
        queue = Volley.newRequestQueue(getActivity());
        listall = new ArrayList<>();

        System.out.println("on createview ...................");
        learnerId = "" + loginStorage.
                read("Lerrner_Id", DataStorage.STRING);
        // When offline, no request is sent, the progress bar is never shown and masterLayout stays
        // invisible; only the dialog appears.
        if (Validations.haveNetworkConnection(getActivity())) {
            learnerId = "" + loginStorage.
                    read("Lerrner_Id", DataStorage.STRING);
            sliderApiKey = MAP_ALL_KEYS.get("Get_slider_API");
            // The whole load chain starts here; without the slider key nothing else on the page is
            // requested.
            if(sliderApiKey != null) {
                sliderImages = new ArrayList<>();
                slider_API_call(sliderApiKey);
                // Shown after enqueueing; the callback runs later on the main thread, so it cannot
                // hide the bar before this line runs.
                progressBar2.setVisibility(View.VISIBLE);
            }else{
                MAP_ALL_KEYS.containsKey("Get_slider_API");
                //please contact to customer care
                DialogUtils.Show_Toast(getActivity(), ctx.getResources().getString(R.string.contact_));
            }
        }
        else {
            DialogUtils.showDialog(ctx, ctx.getResources().getString(R.string.app_name),
                    ctx.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
        }
        return layout;
   }
    @Override
    public void onResume() {
        super.onResume();
        // The success callback of the course request also starts the news request, so both rows
        // are rebuilt on such a resume.
        if(IS_BACK_Payment){
            System.out.println("called on resume if IS_BACK_Payment @@@@@@@@@@@@@@@@@@");
            popularCoursesApiKey = MAP_ALL_KEYS.get("GET_POPULAR_COURSE_LIST_API");
            if(popularCoursesApiKey != null) {
                Courses_list_API_call(popularCoursesApiKey);
            }else{
                MAP_ALL_KEYS.containsKey("GET_POPULAR_COURSE_LIST_API");
                //please contact to customer care
                DialogUtils.Show_Toast(getActivity(), ctx.getResources().getString(R.string.contact_));
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        System.out.println("THIS IS START BROWSE ");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void refresh(){

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            System.out.println("setUserVisibleHint REFRESH @@@@@@@@@@@@@@@@@@ !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        }
    }

    /**
     * First request in the chain: it fetches the slider entries, starts the category request, then
     * fills the slider half a second later.
     */
    public void slider_API_call(String slider_key) {

        Api_interface api_interface = Api_client.getClient().create(Api_interface.class);
        Call<ArrayList<slider_response>> call = api_interface.slider_api_call(slider_key);
        call.enqueue(new Callback<ArrayList<slider_response>>() {
            @Override
            public void onResponse(Call<ArrayList<slider_response>> call, Response<ArrayList<slider_response>> response) {
                // An unsuccessful response and onFailure both end the chain: the progress bar is
                // hidden and the error toast is shown.
                if (response.isSuccessful()) {

                    // Keeps only each entry's image URL, in response order; for example, three
                    // entries give a three-item list.
                    ArrayList<slider_response> sliderList = response.body();
                    sliderImages = new ArrayList<>();
                    for (int i = 0; i < sliderList.size(); i++) {
                        sliderImages.add(sliderList.get(i).getSlider_img());
                    }
                    Log.d("xmenarray",String.valueOf(sliderImages.size()));
                    // The category request starts before the slider is drawn, so the chain
                    // continues even when no slider image came back.
                    categoryApiKey = MAP_ALL_KEYS.get("Get_category_data");
                    if(categoryApiKey != null) {
                        category_data_API_call_main_page(categoryApiKey);
                    }else{
                        MAP_ALL_KEYS.containsKey("Get_category_data");
                        //please contact to customer care
                        DialogUtils.Show_Toast(getActivity(), ctx.getResources().getString(R.string.contact_));
                    }


                    // The slider is built only when at least one image arrived; otherwise
                    // getslider is not called and the existing slides stay.
                    if (sliderImages != null && sliderImages.size() > 0) {
                        // The Handler uses the looper of the thread running this callback and
                        // calls getslider after 500 ms, passing the same list as both images and
                        // URLs.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getslider(sliderImages, sliderImages);

                            }
                        }, 500);
                    }

                } else {
                    progressBar2.setVisibility(View.INVISIBLE);
                    DialogUtils.Show_Toast(ctx, "Please Try Again Later");
                }
            }

            @Override
            public void onFailure(Call<ArrayList<slider_response>> call, Throwable t) {
                progressBar2.setVisibility(View.INVISIBLE);
                DialogUtils.Show_Toast(ctx, "Please Try Again Later");
            }
        });
    }
    /**
     * Second request: fetches categories with type "0"; a non-empty result starts the course
     * request and fills the horizontal category row.
     */
    public void category_data_API_call_main_page(String categoryDataKey) {

        Api_interface api_interface = Api_client.getClient().create(Api_interface.class);
        String type = "0";
        Call<ArrayList<list_response>> call = api_interface.get_category_data_dashboard(type, categoryDataKey);
        call.enqueue(new Callback<ArrayList<list_response>>() {
            @Override
            public void onResponse(Call<ArrayList<list_response>> call, Response<ArrayList<list_response>> response) {
                if (response.isSuccessful()) {
                    // An empty list shows "No records found" and ends the chain there without
                    // hiding the progress bar or revealing the page.
                    if (response.body().size() >= 1) {
                        popularCoursesApiKey = MAP_ALL_KEYS.get("GET_POPULAR_COURSE_LIST_API");
                        if(popularCoursesApiKey != null) {
                            // The course request is sent before the category row is bound, so the
                            // two proceed at the same time.
                            Courses_list_API_call(popularCoursesApiKey);
                        }else{
                            MAP_ALL_KEYS.containsKey("GET_POPULAR_COURSE_LIST_API");
                            //please contact to customer care
                            DialogUtils.Show_Toast(getActivity(), ctx.getResources().getString(R.string.contact_));
                        }


                        final ArrayList<list_response> categories = response.body();
                        categoryAdapter = new Category_main_adapter(ctx, categories);
                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager
                                (ctx, LinearLayoutManager.HORIZONTAL, false);
                        categoryRecyclerView.setLayoutManager(layoutManager);

                        if (categoryAdapter != null) {
                            // For example, five categories give the heading "All Category Channels
                            // (5)".
                            channelCountText.setText("All Category Channels (" +
                                    categoryAdapter.getItemCount() + ")");
                            categoryRecyclerView.setAdapter(categoryAdapter);
                        }
                        // The listener captures the final categories list, so a tapped position
                        // maps straight to its category.
                        categoryRecyclerView.addOnItemTouchListener(
                                new RecyclerItemClickListener(ctx, new RecyclerItemClickListener.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        DashBoard.CURRENT_COURSE = "" + categories.get(position).getCategory_ID();
                                        DashBoard.CURRENT_COURSE = "" + categories.get(position).getCategory_ID();

                                        // The browse screen's breadcrumb lists are reset to a
                                        // single entry (tapped id, name and false) only when its
                                        // id and name lists exist; the pager switch below happens
                                        // either way.
                                        if (BrowseFragment_Duplicate.CLICKED_CAT_ID != null && BrowseFragment_Duplicate.CLICKED_CAT_NAME != null) {
                                            System.out.println("home fragment bread crums refresh @@@@@@@@@@ !!!!!!!!!!!!!!!!!!! ");
                                            BrowseFragment_Duplicate.CLICKED_CAT_ID.clear();
                                            BrowseFragment_Duplicate.CLICKED_CAT_NAME.clear();
                                            BrowseFragment_Duplicate.CLICKED_CAT_OR_TOPIC.clear();
                                            BrowseFragment_Duplicate.CLICKED_CAT_ID.add("" + categories.get(position).getCategory_ID());
                                            BrowseFragment_Duplicate.CLICKED_CAT_NAME.add("" + categories.get(position).getCategory_Name());
                                            BrowseFragment_Duplicate.CLICKED_CAT_OR_TOPIC.add(false);
                                            c_NAME = "" + categories.get(position).getCategory_Name();
                                            // Marks the browse as non-institute, then starts a
                                            // browse load on a newly created
                                            // BrowseFragment_Duplicate that is not added to any
                                            // container here.
                                            loginStorage.write("IS_Institute", "0");
                                            BrowseFragment_Duplicate browseFragment = new BrowseFragment_Duplicate();
                                            browseFragment.BrowseMainAPICall();
                                            browseFragment.refresh();
                                        }
                                        // Moves the dashboard pager to page 1.
                                        DashBoard.viewpager.setCurrentItem(1);
                                    }
                                })
                        );
                    } else {
                        DialogUtils.Show_Toast(ctx, "No records found");
                    }
                } else {
                    progressBar2.setVisibility(View.INVISIBLE);
                    DialogUtils.Show_Toast(ctx, "Please Try Again Later");
                }
            }
            @Override
            public void onFailure(Call<ArrayList<list_response>> call, Throwable t) {
                progressBar2.setVisibility(View.INVISIBLE);
                DialogUtils.Show_Toast(ctx, "Please Try Again Later");
            }
        });
    }
    /**
     * Rebuilds the slider by clearing old slides, adding one CustomSliderView per image, then
     * setting transformer, indicator and a 5000 ms duration; urlArray must have at least as many
     * entries as imagesArrayname because both are indexed by i.
     */
    private void getslider(final ArrayList<String> imagesArrayname, ArrayList<String> urlArray) {

        sliderLayout.removeAllSliders();
        for (int i = 0; i < imagesArrayname.size(); i++) {
            // Each slide receives the whole URL list, not only its own URL.
            CustomSliderView sliderView = new CustomSliderView(ctx,urlArray);
            Log.d("HomeFragment","image url:"+urlArray.get(i));
            sliderView
                    .image(imagesArrayname.get(i))
                    .error(R.drawable.loding)
                    .setScaleType(BaseSliderView.ScaleType.Fit);
            //add your extra information
            sliderView.bundle(new Bundle());

            sliderLayout.addSlider(sliderView);

        }

        sliderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("HELLLOOOOOOOOOOOOOO imagesArrayname.get(finalI)  = ");
            }
        });

        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Tablet);
        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        sliderLayout.setCustomIndicator(pagerIndicator);
        sliderLayout.setDuration(5000);
    }


    /**
     * Third request: fetches popular courses for the stored learner id; any successful response
     * starts the news request, and a non-empty one also binds the course row.
     */
    public void Courses_list_API_call(String popularCourseKey) {
        if (loginStorage != null) {
            learnerId = "" + loginStorage.
                    read("Lerrner_Id", DataStorage.STRING);
            // Only an empty string is mapped to "0"; any other value is sent as read.
            if (learnerId.contentEquals("")) {
                learnerId = "0";
            }
        }
        System.out.println("THIS IS CALLED? REFRESH>>>>>>>>>>>>>>>>>>>>>>>>");
        Api_interface api_interface = Api_client.getClient().create(Api_interface.class);
        Call<ArrayList<popularcoursespojo>> call = api_interface.get_mostpopular_course_main_page("" + learnerId, popularCourseKey);
        call.enqueue(new Callback<ArrayList<popularcoursespojo>>() {
            @Override
            public void onResponse(Call<ArrayList<popularcoursespojo>> call, Response<ArrayList<popularcoursespojo>> response) {
                if (response.isSuccessful()) {
                    // News is requested even when the course list is empty, so the page can still
                    // become visible.
                    newsApiKey = MAP_ALL_KEYS.get("Get_News_API");
                    if(newsApiKey != null){
                        get_latest_news(newsApiKey);
                    }else{
                        MAP_ALL_KEYS.containsKey("Get_News_API");
                        //please contact to customer care
                        DialogUtils.Show_Toast(getActivity(), ctx.getResources().getString(R.string.contact_));
                    }
                    if (response.body().size() >= 1) {
                        ArrayList<popularcoursespojo> courseArrayList = response.body();
                        courses_main_adapter = new PopularCourses_adapter(ctx, courseArrayList);
                        if (courseListDashboard != null) {
                            // Both dashboard id lists are replaced by empty ones each time the
                            // course row is bound.
                            DashBoard.WishListIDs = new ArrayList<String>();
                            DashBoard.EnrollIDs = new ArrayList<String>();
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager
                                    (ctx, LinearLayoutManager.HORIZONTAL, false);
                            courseListDashboard.setLayoutManager(linearLayoutManager);
                            courseListDashboard.setAdapter(courses_main_adapter);
                            // For example, four courses give "(4) ".
                            totalCoursesText.setText("(" +
                                    courses_main_adapter.getItemCount() + ") ");
                            commonText.setText("Current Courses");
                            mostPopularText.setText("Most Popular");
                        }
                    } else {
                        Toast.makeText(ctx, "No records found", Toast.LENGTH_LONG).show();
                    }


                } else {
                    // A non-success response shows "Error in" and stops the chain before news is
                    // requested.
                    progressBar2.setVisibility(View.INVISIBLE);
                    Toast.makeText(ctx, "Error in", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<popularcoursespojo>> call, Throwable t) {
                progressBar2.setVisibility(View.INVISIBLE);
                DialogUtils.Show_Toast(ctx, "Please Try Again Later");
            }
        });

    }
    /**
     * Re-fetches popular courses using refreshLearnerId and only updates shared state: it records
     * wish-list ids and notifies the existing adapter, without creating an adapter or requesting
     * news; failures and empty results change nothing.
     */
    public void Courses_list_API_call_refresh(String popularCoursesKey) {
        if (loginStorage != null) {
            refreshLearnerId = "" + loginStorage.
                    read("Lerrner_Id", DataStorage.STRING);
            if (refreshLearnerId.contentEquals("")) {
                refreshLearnerId = "0";
            }
        }
        System.out.println("THIS IS CALLED? REFRESH>>>>>>>>>>>>>>>>>>>>>>>>");
        Api_interface api_interface = Api_client.getClient().create(Api_interface.class);
        Call<ArrayList<popularcoursespojo>> call = api_interface.get_mostpopular_course_main_page("" + refreshLearnerId, popularCoursesKey);
        call.enqueue(new Callback<ArrayList<popularcoursespojo>>() {
            @Override
            public void onResponse(Call<ArrayList<popularcoursespojo>> call, Response<ArrayList<popularcoursespojo>> response) {
                if (response.isSuccessful()) {
                    if (response.body().size() >= 1) {

                        ArrayList<popularcoursespojo> courseArrayList = response.body();
                        // The dashboard lists are created only when absent, so ids gathered
                        // earlier are kept.
                        if (DashBoard.WishListIDs == null) {
                            DashBoard.WishListIDs = new ArrayList<>();
                        }
                        if (DashBoard.EnrollIDs == null) {
                            DashBoard.EnrollIDs = new ArrayList<>();
                        }
                        for (int i = 0; i < courseArrayList.size(); i++) {
                            popularcoursespojo course = courseArrayList.get(i);
                            // Courses whose iswishlist text is "0" are added once each; for
                            // example, with "12" already stored and courses 12 and 15 both at "0",
                            // only "15" is added.
                            if (("" + course.getIswishlist()).contentEquals("0")) {
                                if (!DashBoard.WishListIDs.contains("" + course.getCOURSE_ID()) &&
                                        !DashBoard.WishListIDs.contains("" + course.getCOURSE_ID())) {
                                    System.out.println("AND THIS IS ADDED........................ ");
                                    DashBoard.WishListIDs.add("" + course.getCOURSE_ID());
                                }
                            }
                        }
                        // Only the adapter built by Courses_list_API_call is notified; if none
                        // exists yet, the ids are still recorded.
                        if (courses_main_adapter != null) {
                            courses_main_adapter.notifyDataSetChanged();
                            System.out.println("this is notify calledddddddddddddddddddddHome frag");
                        }

                    }


                }
            }

            @Override
            public void onFailure(Call<ArrayList<popularcoursespojo>> call, Throwable t) {
            }
        });

    }

    /**
     * Last request, sent through Volley: it builds the URL from URL.get_news plus the key, parses
     * the array into newsPOJO and shows up to five items.
     */
    public void get_latest_news(String newsApiKey) {
        listall = new ArrayList<>();
        // The key is concatenated as is after "&S_Key=", with no encoding.
        String get_allnews_course_URL = URL.get_news+"&S_Key="+newsApiKey;

        System.out.println("News Url API "+get_allnews_course_URL);
        StringRequest stringRequest = new StringRequest(Request.Method.GET,get_allnews_course_URL,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String response_data = "" + response;
                        // Any response, even an empty one, hides the progress bar and reveals the
                        // page; only a non-empty body is parsed.
                        progressBar2.setVisibility(View.INVISIBLE);
                        masterLayout.setVisibility(View.VISIBLE);
                        if (response_data.length() > 0) {
                            // Wraps the top-level JSON array as {"news": [...]} so Gson can map it
                            // onto newsPOJO's news list.
                            response_data = "{  \"news\":" + response_data + "}";
                            Gson gson = new Gson();
                            newsData = gson.fromJson(response_data, newsPOJO.class);
                            listall.addAll(newsData.getNews());

                            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager
                                    (ctx, LinearLayoutManager.HORIZONTAL, false);
                            latestNewsList.setLayoutManager(layoutManager);
                            List<newsPOJO.NewsBean> listShow = new ArrayList<>();
                            boolean setMoreAdapter = false;
                            newsPOJO shownNews = new newsPOJO();
                            // show at most the first five news items
                            if (newsData.getNews().size() > 5) {
                                // The flag tells the adapter more items exist than are shown; for
                                // example, 8 items show the first 5 with the flag true, while 3
                                // items show all 3 with it false.
                                setMoreAdapter = true;
                                int totalSize = 5;
                                for (int j = 0; j < totalSize; j++) {
                                    listShow.add(newsData.getNews().get(j));
                                }
                            } else {
                                int totalSize = newsData.getNews().size();
                                for (int j = 0; j < totalSize; j++) {
                                    listShow.add(newsData.getNews().get(j));
                                }
                            }
                            shownNews.setNews(listShow);
                            if (newsData != null) {
                                latestNewsAdapter = new latest_news_adapter(getActivity(), shownNews, setMoreAdapter);
                                latestNewsTitle.setText("Latest news");
                                latestNewsList.setAdapter(latestNewsAdapter);
                                // The count is of shown items, so it never goes above 5.
                                newsCountText.setText("("+shownNews.getNews().size()+")");
                            }
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP error ends the chain here, leaving the page invisible.
                progressBar2.setVisibility(View.INVISIBLE);
                DialogUtils.Show_Toast(ctx, "Please Try Again Later");
            }
        });
        // Needs the queue created in onCreateView; Volley delivers both listeners on the main
        // thread.
        queue.add(stringRequest);
    }

}
