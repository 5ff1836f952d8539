/*
 * Shows the review topics of one course with the learner's earlier ratings and reviews filled in,
 * and on submit asks the host activity to load the course units. When the view is created, it
 * reads the course id from the arguments and the learner id from stored login details. It then
 * requests the learner's rating detail, and only from that reply does it request the topic list,
 * passing along two maps keyed by topic name. The topic reply becomes the list view's adapter.
 * Both requests go through one Volley queue made per view, and a failed request changes nothing on
 * screen.
 */
package com.telsalor.brainzorg.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.telsalor.brainzorg.Activity.GoToCoursesDetailActivity;
import com.telsalor.brainzorg.Activity.SplashActivity;
import com.telsalor.brainzorg.Adapter.Review_ListAdapter;
import com.telsalor.brainzorg.App.DataStorage;
import com.telsalor.brainzorg.CommonCls.CustomButton;
import com.telsalor.brainzorg.CommonCls.DialogUtils;
import com.telsalor.brainzorg.CommonCls.URL;
import com.telsalor.brainzorg.CommonCls.Validations;
import com.telsalor.brainzorg.Model.EditreviewPojo;
import com.telsalor.brainzorg.Model.GetReview;
import com.telsalor.brainzorg.R;

import java.util.HashMap;

/**
 * fragment for featured review
 */
public class FeaturedReview extends Fragment {
    private CustomButton btnsubmit;
    private ListView lvreviewlist;
    private TextView tv;
    RequestQueue requestQueue;
    Context context;
    String learnerId;
    String courseId;
    /**
     * Rating and review per topic name, filled from the learner's earlier reviews and handed to
     * the list adapter.
     */
    HashMap<String, String> learnerRatings, learnerReviews;


    /**
     * The course id is taken through this constructor, and kept in the arguments, which the
     * framework gives back when it recreates the fragment through the empty one.
     */
    public FeaturedReview(String courseId) {
        this.courseId = courseId;
        Bundle arguments = new Bundle();
        arguments.putString("courseId", courseId);
        setArguments(arguments);
        System.out.println("this is ID>>>>>>>>>>>>>> ::: " + courseId);
    }

    public FeaturedReview() {

    }


    /**
     * Fetches the review topics. On a reply longer than ten characters, it binds them to the list
     * together with the course id, learner id and both maps; a shorter reply leaves the list as it
     * was.
     */
    private void getreviewTopics(String api, final HashMap<String, String> learnerRatings, final HashMap<String, String> learnerReviews) {

        String url = URL.GET_REVIEW_TOPIC_DATA_API + "&S_Key=" + api;
        // Only spaces are escaped here, so the base URL and key must contain no other characters
        // that need encoding.
        url = url.replace(" ", "%20");
        System.out.println("GET_REVIEW_TOPIC_DATA_API API " + url);
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        String responseJsonStr = "" + response;

                        System.out.println("THIS IS GET_REVIEW_TOPIC_DATA_API RESPONSE " + responseJsonStr);
                        System.out.println("THIS IS GET_REVIEW_TOPIC_DATA_API RESPONSE " + responseJsonStr);

                        if (responseJsonStr.length() > 10) {

                            Gson gson = new Gson();
                            GetReview review = gson.fromJson(responseJsonStr, GetReview.class);

                            if (review != null) {

                                Review_ListAdapter reviewAdapter = new Review_ListAdapter(courseId,learnerId, context, review, learnerRatings, learnerReviews);
                                lvreviewlist.setAdapter(reviewAdapter);
                            }
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        );
        requestQueue.add(request);
    }


    /**
     * Fetches the learner's existing ratings and reviews for this course, turns them into the two
     * maps, and then starts the topic request, so topics never load before this reply arrives.
     */
    public void EditReviewsAPiCall(String api) {
        String url = URL.get_learner_rating_review_detail + "&learner_id=" + learnerId + "&course_id=" + courseId + "&S_Key=" + api;
        url = url.replace(" ", "%20");

        System.out.println("get_learner_rating_review_detail API " + url);

        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        String responseJsonStr = "" + response;

                        System.out.println("THIS IS get_learner_rating_review_detail RESPONSE " + responseJsonStr);

                        // The reply is a bare array, so it is wrapped under Data for Gson to map
                        // onto the model.
                        responseJsonStr = "{" + "\"Data\":" + responseJsonStr + "}";
                        System.out.println("THIS IS get_learner_rating_review_detail RESPONSE " + responseJsonStr);


                        // After wrapping, the text always exceeds one character, so the topic
                        // request follows every reply, whether or not the learner has earlier
                        // reviews.
                        if (responseJsonStr.length() > 1) {

                            Gson gson = new Gson();
                            EditreviewPojo editreviewPojo = gson.fromJson(responseJsonStr, EditreviewPojo.class);

                            if (editreviewPojo != null && editreviewPojo.getData() != null && editreviewPojo.getData().size() > 0) {
                                System.out.println("size of editreviewPojo!!!!!!!!!!!!" + editreviewPojo.getData().size());
                                System.out.println("position of editreviewPojo!!!!!!!!!!!!" + editreviewPojo.getData().size());

                                // New maps are made only when the learner has entries; otherwise
                                // the fields keep their earlier values, null on a first load, and
                                // those reach the adapter.
                                learnerRatings = new HashMap<>();
                                learnerReviews = new HashMap<>();
                                for (int i = 0; i < editreviewPojo.getData().size(); i++) {

                                    // The topic name is the key, so when two entries share a name,
                                    // the later one's rating and review win; concatenating with ""
                                    // stores a null value as the text "null".
                                    learnerRatings.put("" + editreviewPojo.getData().get(i).getRt_name(), "" + editreviewPojo.getData().get(i).getLR_Rating());
                                    learnerReviews.put("" + editreviewPojo.getData().get(i).getRt_name(), "" + editreviewPojo.getData().get(i).getLR_Review());
                                }

                            }


                            // The topic service key is read from the shared key map; without it or
                            // a connection, the list is not filled and only a toast shows.
                            if (Validations.haveNetworkConnection(context)) {
                                String api = SplashActivity.MAP_ALL_KEYS.get("Get_Review_Topic_Data_API");
                                if (api != null) {
                                    getreviewTopics(api, learnerRatings, learnerReviews);
                                } else {
                                    SplashActivity.MAP_ALL_KEYS.containsKey("Get_Review_Topic_Data_API");
                                    DialogUtils.Show_Toast(context, context.getResources().getString(R.string.contact_));
                                }
                            } else {
                                DialogUtils.Show_Toast(context, context.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
                            }


                        }// end if here

                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        );
        requestQueue.add(request);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_featured_review, container, false);
        // The arguments are set only by the one-argument constructor, so the fragment must be
        // created through it.
        courseId = getArguments().getString("courseId");
        btnsubmit = (CustomButton) view.findViewById(R.id.btn_submit);
        tv = (TextView) view.findViewById(R.id.tv);
        context = getActivity();
        DataStorage loginStorage = new DataStorage("Login_Detail", context);
        learnerId = "" + loginStorage.read("Lerrner_Id", DataStorage.STRING);

        System.out.println("THIS IS LEEARNER ID>>>>>>>>>>>>>>>  " + learnerId);


        // Each created view gets its own queue, which both requests use.
        requestQueue = Volley.newRequestQueue(context);
        lvreviewlist = (ListView) view.findViewById(R.id.lv_review_list);


        if (Validations.haveNetworkConnection(context)) {
            String api = SplashActivity.MAP_ALL_KEYS.get("get_learner_rating_review_detail_api");
            if (api != null) {

                EditReviewsAPiCall(api);

            } else {
                SplashActivity.MAP_ALL_KEYS.containsKey("get_learner_rating_review_detail_api");
                DialogUtils.Show_Toast(context, context.getResources().getString(R.string.contact_));
            }
        } else {
            DialogUtils.Show_Toast(context, context.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
        }

        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only rows currently laid out are children of the ListView, so the comments read
                // here cover the visible topics in screen order; each row must contain an
                // edt_comment EditText.
                String comments[] = new String[lvreviewlist.getChildCount()];
                int childCount = lvreviewlist.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = lvreviewlist.getChildAt(i);
                    EditText edTxtComment = (EditText) child.findViewById(R.id.edt_comment);
                    comments[i] = edTxtComment.getText().toString();
                    System.out.println("THIS IS TEXT =>>>> "+comments[i]);
                }
                System.out.println("Featured Reviews Calleddddddddddddddddddddddddddddddddddddddddddddddddd");

                // The host must be GoToCoursesDetailActivity, since the cast fails for any other
                // activity; its method performs the unit-detail request.
                GoToCoursesDetailActivity detailActivity = (GoToCoursesDetailActivity) getActivity();
                if (Validations.haveNetworkConnection(context)) {
                    String api = SplashActivity.MAP_ALL_KEYS.get("Get_Course_unit_detail_API");
                    if (api != null) {
                        System.out.println("caleeddddddddddddddddddddddd Get_Course_unit_detail_API in featured reviews");
                        detailActivity.Get_Course_unit_detail_API(api);
                    } else {
                        SplashActivity.MAP_ALL_KEYS.containsKey("Get_Course_unit_detail_API");
                        DialogUtils.Show_Toast(context, context.getResources().getString(R.string.contact_));
                    }
                } else {
                    DialogUtils.Show_Toast(context, context.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
                }
            }
        });


        return view;

    }
}
