/*
 * Loads a course's ratings and reviews from a web service one page at a time and shows them in a
 * list that grows as the user scrolls. onCreateView sets up the context, the Volley queue and the
 * reviews list, and requests page 1. It then attaches an EndlessScrollListener whose onLoadMore
 * asks for each further page. Each successful response is parsed with Gson and appended to the
 * same reviews list, which backs the list adapter.
 */
package com.telsalor.brainzorg.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.telsalor.brainzorg.Activity.SplashActivity;
import com.telsalor.brainzorg.Adapter.Raing_reviews_display_adpter;
import com.telsalor.brainzorg.App.DataStorage;
import com.telsalor.brainzorg.CommonCls.DialogUtils;
import com.telsalor.brainzorg.CommonCls.EndlessScrollListener;
import com.telsalor.brainzorg.CommonCls.URL;
import com.telsalor.brainzorg.CommonCls.Validations;
import com.telsalor.brainzorg.Model.rating_reviews_pojo;
import com.telsalor.brainzorg.R;

import java.util.ArrayList;

public class Ratingreviews extends Fragment {

    /**
     * Created when the first page arrives, then reused for later pages.
     */
    Raing_reviews_display_adpter reviewAdapter;
    private ListView lv_rating_review_list_coursedetail;
    /**
     * Collects the reviews of every page loaded since the list was last created.
     */
    ArrayList<rating_reviews_pojo.DataBean> reviews;
    DataStorage dataStorage;
    RequestQueue requestQueue;
    String courseId;
    Context context;

    public Ratingreviews() {
    }

    /**
     * The id is also kept in the argument bundle, so a fragment the system recreates through the
     * empty constructor gets it back in onCreateView.
     */
    public Ratingreviews(String id) {
        courseId = id;
        Bundle args = new Bundle();
        args.putString("ID", id);
        setArguments(args);
        System.out.println("this is ID ::: "+courseId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rating_review_display_coursedetail, container, false);
        context = getActivity();
        courseId = getArguments().getString("ID");
        dataStorage = new DataStorage("Login_Detail", context);
        requestQueue = Volley.newRequestQueue(context);
        reviews = new ArrayList<>();
        lv_rating_review_list_coursedetail = (ListView) view.findViewById(R.id.lv_rating_review_list_coursedetail);

        // Page numbers start at 1; the scroll listener supplies the following numbers.
        API_CALL_RATING_REVIEWS_DISPLAY_COURSE_DETAIL(1);
        lv_rating_review_list_coursedetail.setOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean onLoadMore(int page, int totalItemsCount) {
                System.out.println("THIS IS PG NO ::::::   "+page);
                System.out.println("THIS IS PG totalItemsCount ::::::  "+totalItemsCount);
                API_CALL_RATING_REVIEWS_DISPLAY_COURSE_DETAIL(page);
                return true;
            }
        });
        return view;

    }

    /**
     * Requests one page of reviews for courseId. It needs a network connection and a service key
     * stored under "GET_COURSE_RATING_REVIEW_LIST_API" in SplashActivity.MAP_ALL_KEYS. Without a
     * connection it hides any progress dialog and shows the no-connection message; without a key
     * it shows the contact_ string. The page is final so the response callback can tell the first
     * page from later ones.
     */
    public void API_CALL_RATING_REVIEWS_DISPLAY_COURSE_DETAIL(final int page) {
        if (Validations.haveNetworkConnection(context)) {
            String S_KEY = SplashActivity.MAP_ALL_KEYS.get("GET_COURSE_RATING_REVIEW_LIST_API");
            if (S_KEY != null) {
                String url = URL.Rating_reviews_display_coursedetail + "&course_id=" + courseId+"&PageNumber=" + page + "&S_Key=" + S_KEY;
                // Only spaces are encoded; for example a course id "12 a" becomes "12%20a", while
                // other special characters pass through as they are.
                url = url.replace(" ", "%20");
                System.out.println("GET_REVIEW_TOPIC_DATA_API API " + url);
                StringRequest request = new StringRequest(Request.Method.GET, url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // Adding "" turns a null body into the text "null", which is short
                                // enough to count as no records.
                                response = response + "";
                                System.out.println("THIS IS GET_REVIEW_TOPIC_DATA_API RESPONSE " + response);
                                System.out.println("THIS IS GET_REVIEW_TOPIC_DATA_API RESPONSE " + response);
                                // Bodies of ten characters or fewer count as empty; for example
                                // "[]" (2 characters) shows the no-records toast instead of being
                                // parsed.
                                if (response.length() > 10) {
                                    rating_reviews_pojo reviewsPojo = new Gson().fromJson(response, rating_reviews_pojo.class);
                                    // New reviews are appended in place, so earlier pages stay at
                                    // the top and the list already handed to the adapter grows.
                                    reviews.addAll(reviewsPojo.getData());
                                    System.out.println("listall if >>>>>>>>>>>>" + reviews.size());
                                    ArrayList<rating_reviews_pojo.DataBean> listall = new ArrayList<>();
                                    if (lv_rating_review_list_coursedetail != null) {
                                        // A page above 1 with an existing adapter only needs a
                                        // refresh. Page 1, or a response that arrives before any
                                        // adapter exists, builds a new adapter around the whole
                                        // list and attaches it.
                                        if (reviewAdapter != null && page>1) {
                                            reviewAdapter.notifyDataSetChanged();
                                            System.out.println("listall if page>1::::::::"+reviews.size()+"");
                                        } else {
                                            reviewAdapter = new Raing_reviews_display_adpter(context, reviews);
                                            lv_rating_review_list_coursedetail.setAdapter(reviewAdapter);
                                            System.out.println("listall ::::::::"+reviews.size()+"");
                                        }

                                    }
                                } else {
                                    DialogUtils.Show_Toast(context, "No Records Found");

                                }

                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Errors are only logged: nothing is added and no message is
                                // shown, so the list keeps what it had.
                                System.out.println("error in rating reviews display:::::::::::::::::::::::");

                            }

                        }
                );


                // The request runs later on the queue, and this method returns at once.
                requestQueue.add(request);
            } else {
                SplashActivity.MAP_ALL_KEYS.containsKey("GET_COURSE_RATING_REVIEW_LIST_API");
                DialogUtils.Show_Toast(context, context.getResources().getString(R.string.contact_));
            }
        } else {
            DialogUtils.hideProgressDialog();
            DialogUtils.Show_Toast(context, context.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
        }
    }

    /**
     * Repeats the setup from onCreateView, replacing the queue and starting a new, empty review
     * list.
     */
    public void findViews(View view) {
        context = getActivity();
        dataStorage = new DataStorage("Login_Detail", context);
        requestQueue = Volley.newRequestQueue(context);
        reviews = new ArrayList<>();
        lv_rating_review_list_coursedetail = (ListView) view.findViewById(R.id.lv_rating_review_list_coursedetail);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

}
