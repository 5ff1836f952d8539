/*
 * Shows the courses that match filters passed in the starting Intent, loading every page into one
 * ListView. onCreate reads the filter extras and learner id and starts CourseSearch at page 1.
 * Each successful page is appended to the static listall and immediately triggers a request for
 * the next page, until a short response ends the chain. onResume restarts the chain from page 1
 * with fresh static state when IS_BACK_Payment is true, and the back row sets
 * BrowseFragment_Duplicate.IS_BACK before finishing.
 */
package com.telsalor.brainzorg.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.telsalor.brainzorg.Adapter.Courses_Listadapter;
import com.telsalor.brainzorg.App.DataStorage;
import com.telsalor.brainzorg.CommonCls.CustomTextView;
import com.telsalor.brainzorg.CommonCls.DialogUtils;
import com.telsalor.brainzorg.CommonCls.URL;
import com.telsalor.brainzorg.CommonCls.Validations;
import com.telsalor.brainzorg.Fragment.BrowseFragment_Duplicate;
import com.telsalor.brainzorg.Model.wishlistAllCourses;
import com.telsalor.brainzorg.R;

import java.util.ArrayList;

public class CourseListActivity extends AppCompatActivity {


    /**
     * Filter values taken from the Intent. Missing extras stay null.
     */
    String topicId,languageId,durationId,levelId,priceId,ratingId,categoryId;
    public static Context ctx;
    public static RequestQueue queue;
    String learnerId;
    String sortBy = "0";
    DataStorage dataStorage;
    private ListView rvwishlist;
    TextView emptyView;
    public static ArrayList<wishlistAllCourses.WishlistBean> listall;
    private CustomTextView tvback,title;
    private LinearLayout linback;
    private Toolbar toolbar;
    private ImageView back;
    Courses_Listadapter adapter;
    /**
     * Static flag checked in onResume. When it is true, the next return to this screen clears the
     * list and reloads from page 1; onCreate and that reload clear it.
     */
    public static Boolean IS_BACK_Payment = false;
    /**
     * Static holder that each page response replaces with that page's parsed result.
     */
    public static wishlistAllCourses wishlistAllCourses = new wishlistAllCourses();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_courses_list);
        emptyView = (TextView) findViewById(R.id.empty);
        linback = (LinearLayout) findViewById(R.id.lin_back);
        tvback = (CustomTextView) findViewById(R.id.tv_back);
        back = (ImageView) findViewById(R.id.back);
        ctx = this.getApplicationContext();


        // get filter values from intent
        Intent intent = getIntent();
        // getStringExtra returns null for a missing key, and string concatenation turns null into
        // the text "null". Example: with no topicIstr extra, the URL carries &topic_id=null.
        sortBy = intent.getStringExtra("SORTBY");
        topicId = intent.getStringExtra("topicIstr");
        ratingId = intent.getStringExtra("selected_RatingId");
        languageId = intent.getStringExtra("selected_LanguageId");
        priceId = intent.getStringExtra("selected_PriceId");
        durationId = intent.getStringExtra("selected_DurationsId");
        levelId = intent.getStringExtra("selected_LevelIdstr");
        categoryId = intent.getStringExtra("selectedCategoryID");


        System.out.println("selected_RatingId .>>>>  " + ratingId);
        System.out.println("selected_LanguageId .>>>>  " + languageId);
        System.out.println("selected_PriceId .>>>>  " + priceId);
        System.out.println("selected_DurationsId .>>>>  " + durationId);
        System.out.println("selected_LevelIdstr .>>>>  " + levelId);
        System.out.println("selectedCategoryID .>>>>  " + categoryId);


        dataStorage = new DataStorage("Login_Detail", ctx);
        // The learner id is read once, here, and reused by every page request and by the adapter.
        learnerId = String.valueOf(dataStorage.read("Lerrner_Id", DataStorage.STRING));

        queue = Volley.newRequestQueue(ctx);
        // Page 1 is loaded below; a flag left from an earlier payment would make onResume start a
        // second page chain on the same list.
        IS_BACK_Payment = false;
        listall = new ArrayList<wishlistAllCourses.WishlistBean>();
        rvwishlist = (ListView) findViewById(R.id.rv_wishlist);
        // The ListView shows emptyView whenever its adapter has no rows, including before the
        // first page arrives.
        rvwishlist.setEmptyView(emptyView);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        title = (CustomTextView) findViewById(R.id.title);

        // Argument positions matter: the fifth argument, levelId, goes out as CourseLevel,
        // Institute is always sent empty, and pageNumber starts at 1.
        CourseSearch(""+topicId,categoryId,"",""+languageId,""+levelId,""+priceId,1,sortBy);

        linback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Raises the flag on BrowseFragment_Duplicate before finishing, so that screen can
                // respond to the return from this one.
                BrowseFragment_Duplicate.IS_BACK = true;
                finish();
            }
        });
    }


    //  Courses search
    public void CourseSearch(final String topicIstr, final String selectedCategoryID, final String CourseListTitle, final String selected_LanguageId
            , final String courseLevel, final String selected_PriceId, final int pageNumber, final String sortBy) {

        // Example: if pages 1 and 2 each return more than 10 characters and page 3 returns "[]",
        // three requests are sent and listall holds the rows of pages 1 and 2. Without a network
        // connection, or when the key is missing, no request is sent and the chain stops.
        if (Validations.haveNetworkConnection(CourseListActivity.this)) {
            String MehodGetCourseList = SplashActivity.MAP_ALL_KEYS.get("GET_COURSE_LIST_API");
            if (MehodGetCourseList != null) {

                String url = URL.GET_COURSE_LIST_API
                        + "&S_Key=" + MehodGetCourseList
                        + "&learner_id=" + learnerId
                        + "&PageNumber=" + pageNumber
                        + "&topic_id=" + topicIstr
                        + "&category=" + selectedCategoryID
                        + "&topic=" + ""
                        + "&language=" + selected_LanguageId
                        + "&Institute=" + ""
                        + "&CourseLevel=" + courseLevel
                        + "&PaidOrFree=" + selected_PriceId
                        + "&Sortby=" + sortBy;

                System.out.println("CourseSearch API courses detail @@@@@@@@@@@@@@@@" + url);
                StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String result = "" + response;
                        System.out.println("THIS IS RESPONSE " + result);
                        System.out.println("THIS IS RESPONSE " + result);
                        // Responses of 10 characters or fewer, such as "[]", are treated as the
                        // end of the data and stop the page chain.
                        if (result.length() > 10) {

                            // Wraps the bare array as {  "wishlist":[...]} so that Gson can fill
                            // wishlistAllCourses.getWishlist().
                            String wrapped = "{" + "  \"wishlist\":" + result + "}";

                            Gson gson = new Gson();
                            wishlistAllCourses = gson.fromJson(wrapped, wishlistAllCourses.class);

                            listall.addAll(wishlistAllCourses.getWishlist());


                            if (rvwishlist != null) {
                                //to load more does not initialize new adapter instead notify data change in the adapter class.
                                if (adapter != null && pageNumber > 1) {
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // Page 1, or the first page after onResume set adapter to
                                    // null, creates the adapter over the current listall and
                                    // attaches it.
                                    adapter = new Courses_Listadapter(ctx, listall, false, learnerId, CourseListActivity.this);
                                    adapter.notifyDataSetChanged();
                                    rvwishlist.setAdapter(adapter);
                                }
                                int nextPage = 1 + pageNumber;
                                // The next page uses the activity's stored category, language,
                                // level, price and sort fields rather than this call's parameters;
                                // only topicIstr is carried over. From onCreate both sets hold the
                                // same values.
                                CourseSearch("" + topicIstr, categoryId, "", "" + languageId, "" + levelId, "" + priceId, nextPage, CourseListActivity.this.sortBy);
                            }
                        }
                    }

                }, new Response.ErrorListener() {
                    // Errors are ignored, so a failed page silently ends the chain with the pages
                    // loaded so far.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
                queue.add(stringRequest);
            } else {
                if (SplashActivity.MAP_ALL_KEYS.containsKey("GET_COURSE_LIST_API")) {

                }
                DialogUtils.Show_Toast(CourseListActivity.this, ctx.getResources().getString(R.string.contact_));



            }

        } else {
            DialogUtils.showDialog(CourseListActivity.this, getResources().getString(R.string.app_name), getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (IS_BACK_Payment) {
            IS_BACK_Payment = false;
            // A new list, a new holder and a null adapter make the page-1 response build and
            // attach a fresh adapter instead of appending to old rows.
            listall = new ArrayList<wishlistAllCourses.WishlistBean>();
            wishlistAllCourses = new wishlistAllCourses();
            adapter = null;
            System.out.println("call IS_BACK_Payment Courses list filter @@@@@@@@@@@@@@@@@@@@@@@@@@@@");
            CourseSearch(""+topicId,categoryId,"",""+languageId,""+levelId,""+priceId,1,sortBy);
        }
    }

}
