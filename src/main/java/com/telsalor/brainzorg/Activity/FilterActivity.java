/*
 * Shows a filter screen of seven list views (category, topic, level, price, language, rating,
 * duration), fills them from a server reply, and passes the chosen ids to CourseListActivity.
 * onCreate binds the views, creates the Volley queue and calls fetchFilteredCourses with five
 * empty strings. With all five empty, that call falls through to getFilterData, which loads the
 * unfiltered data. Every adapter click stores its selection in a static list, flattens it into a
 * comma-joined id string and calls fetchFilteredCourses again, which requests filtered data and
 * rebuilds all seven adapters. The OK, clear and cancel controls then launch the course list,
 * reset and reload, or reset and close.
 */
package com.telsalor.brainzorg.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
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
import com.telsalor.brainzorg.Adapter.Brow_Category_Adapter;
import com.telsalor.brainzorg.Adapter.Brow_Duration_Adapter;
import com.telsalor.brainzorg.Adapter.Brow_Language_Adapter;
import com.telsalor.brainzorg.Adapter.Brow_Level_Adapter;
import com.telsalor.brainzorg.Adapter.Brow_Price_Adapter;
import com.telsalor.brainzorg.Adapter.Brow_Rating_Adapter;
import com.telsalor.brainzorg.Adapter.Brow_Topic_Adapter;
import com.telsalor.brainzorg.CommonCls.DialogUtils;
import com.telsalor.brainzorg.CommonCls.URL;
import com.telsalor.brainzorg.CommonCls.Validations;
import com.telsalor.brainzorg.Model.FilterPojo;
import com.telsalor.brainzorg.R;

import java.util.ArrayList;

/**
 * Acts as its own click listener for the OK, clear and cancel controls, which onClick tells apart
 * by view id.
 */
public class FilterActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * List views that each show one filter group. They are bound in onCreate, and every parsed
     * reply sets a newly built adapter on each of them.
     */
    private ListView mRvBrowseCatFilter;
    private ListView mRvBrowseRatingsFilter;
    private ListView mRvBrowseLanguageFilter;
    private Button mBtnCancel;
    private TextView mTvClear;
    private ListView mRvBrowseTopicFilter;
    private ListView mRvLevel;
    private ListView mRvBrowseDurationFilter;
    private ListView mRvBrowsePriceFilter;
    private EditText mEdtTopic;
    private Button mBtnOk;
    /**
     * Selections are held in static fields, so they belong to the class rather than to one screen
     * and outlive a finished FilterActivity within the same process. Each click callback swaps in
     * the list the adapter hands back. Clear and cancel swap in new empty lists rather than
     * emptying the old ones.
     */
    public static ArrayList<String> _toBeSelectedTopic = new ArrayList<>();
    public static ArrayList<String> _toBeSelectedCategory = new ArrayList<>();
    public static ArrayList<String> _toBeSelectedLevel = new ArrayList<>();
    public static ArrayList<String> _toBeSelectedPrice = new ArrayList<>();
    public static ArrayList<String> _toBeSelectedLan = new ArrayList<>();
    public static ArrayList<String> _toBeSelectedRating = new ArrayList<>();
    public static ArrayList<String> _toBeSelectedDuration = new ArrayList<>();

    /**
     * Application context set in onCreate. Both network methods do nothing while it is null, and
     * it is also the context of the Intent built for the course list.
     */
    Context appContext;

    /**
     * Static request queue, replaced with a new one on every onCreate. Both request methods add to
     * it without a null check, so they must not run before onCreate has set it.
     */
    public static RequestQueue queue;
    /**
     * Hold only the latest adapter instances; each parsed reply replaces all of them.
     */
    Brow_Topic_Adapter topicAdapter;
    Brow_Category_Adapter categoryAdapter;
    Brow_Level_Adapter levelAdapter;
    Brow_Price_Adapter priceAdapter;
    Brow_Language_Adapter languageAdapter;
    Brow_Rating_Adapter ratingAdapter;
    Brow_Duration_Adapter durationAdapter;
    /**
     * Comma-joined id strings built from the matching static lists. For example, a list holding
     * "3" and "7" becomes "3,7", and an empty list gives "". They are instance fields that start
     * empty, so a new screen begins with empty strings even if the static lists still hold items.
     * Only the first five are sent with the filter request; duration and rating reach only the
     * Intent built by the OK button.
     */
    String selectedTopicIds = "";
    String selectedCategoryIds = "";
    String selectedLevelIds = "";
    String selectedPriceIds = "";
    String selectedLanguageIds = "";
    String selectedDurationIds = "";
    String selectedRatingIds = "";

    /**
     * Requests the unfiltered filter data and fills all seven lists from it. It needs a network
     * connection and a key stored in SplashActivity.MAP_ALL_KEYS under "GET_ALL_FILTER_DATA".
     * Without a connection it shows the no-connection toast; without a key it shows the contact_
     * message and sends nothing. It is reached through fetchFilteredCourses whenever all five id
     * strings are empty.
     */
    private void getFilterData() {
        if (appContext != null) {
            if (Validations.haveNetworkConnection(appContext)) {
                String identifier = "GET_ALL_FILTER_DATA";
                String S_Key = " ";
                // The " " placeholder is overwritten at once. A null from the map means no key for
                // this identifier, which leads to the else branch below.
                S_Key = SplashActivity.MAP_ALL_KEYS.get(identifier);
                if ((S_Key != null)) {
                    String filterapi_ = URL.GET_ALL_FILTER_DATA + "S_Key=" + S_Key;
                    // The URL is built by plain concatenation, and only spaces are
                    // percent-encoded; no other character is changed.
                    filterapi_ = filterapi_.replace(" ", "%20");
                    // the key is left out of the log
                    System.out.println("URL.GET_ALL_FILTER_DATA url url " + URL.GET_ALL_FILTER_DATA);
                    // Volley runs the request off the main thread and calls both listeners back on
                    // the main thread, which is why they can set list adapters directly.
                    StringRequest filterRequest = new StringRequest(Request.Method.GET, filterapi_,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    // The progress dialog is hidden before anything is parsed,
                                    // whatever the body holds.
                                    DialogUtils.hideProgressDialog();
                                    System.out.println("THIS IS RESPONSE GET FILTERDATA :::::::::::: " + response);
                                    // Prefixing "" turns a null response into the text "null"
                                    // (length 4), which passes the length check. Gson parses that
                                    // to null, and the null check below then skips the rebuild.
                                    String filterResponse = "" + response;
                                    if (filterResponse.length() > 0) {
                                        // Gson maps the JSON body onto FilterPojo, and the same
                                        // object feeds all seven adapters.
                                        FilterPojo filterPojo = new Gson().fromJson(filterResponse, FilterPojo.class);
                                        if (filterPojo != null) {
                                            // Each adapter receives the parsed data, a stored
                                            // selection list and a callback. Every callback does
                                            // the same steps: keep the returned list, flatten it
                                            // to an id string, then request again with all current
                                            // ids.
                                            durationAdapter = new Brow_Duration_Adapter(FilterActivity.this, filterPojo, _toBeSelectedDuration, new Brow_Duration_Adapter.onBrow_DurationClicked() {
                                                @Override
                                                public void _onBrow_Clicked(Boolean status, String value, ArrayList<String> toBeSelectedDuration) {
                                                    System.out.println("this is clicked SECOND TIME ::::::::: " + toBeSelectedDuration.toString());

                                                    // The returned list replaces the static one, so the
                                                    // next adapter built from a reply receives it as its
                                                    // selection list.
                                                    _toBeSelectedDuration = toBeSelectedDuration;

                                                    // Flattening example: a list holding "2" and "5"
                                                    // prints as "[2, 5]"; dropping the brackets and
                                                    // spaces leaves "2,5".
                                                    selectedDurationIds = _toBeSelectedDuration.toString();

                                                    selectedDurationIds = selectedDurationIds.replace("[", "");
                                                    selectedDurationIds = selectedDurationIds.replace("]", "");
                                                    selectedDurationIds = selectedDurationIds.replace(" ", "");
                                                    // Duration is not one of the five arguments, so a
                                                    // duration click requests again with the same five
                                                    // filters. The new value reaches only the course
                                                    // list, through the OK button.
                                                    fetchFilteredCourses(
                                                            "" + selectedCategoryIds,
                                                            "" + selectedTopicIds,
                                                            "" + selectedLanguageIds,
                                                            "" + selectedLevelIds,
                                                            "" + selectedPriceIds);
                                                }

                                            });
                                            // setAdapter replaces whatever adapter the list had.
                                            // The new adapter starts from the static list passed
                                            // to it.
                                            mRvBrowseDurationFilter.setAdapter(durationAdapter);


                                            // Rating clicks behave like duration clicks: the
                                            // rating string is updated but not sent, so the
                                            // request repeats with unchanged filters.
                                            ratingAdapter = new Brow_Rating_Adapter(FilterActivity.this, filterPojo, _toBeSelectedRating, new Brow_Rating_Adapter.onBrow_RatingClicked() {
                                                @Override
                                                public void _onBrow_Clicked(Boolean status, String value, ArrayList<String> toBeSelectedRating) {
                                                    System.out.println("this is clicked SECOND TIME ::::::::: " + toBeSelectedRating.toString());

                                                    _toBeSelectedRating = toBeSelectedRating;

                                                    selectedRatingIds = _toBeSelectedRating.toString();

                                                    selectedRatingIds = selectedRatingIds.replace("[", "");
                                                    selectedRatingIds = selectedRatingIds.replace("]", "");
                                                    selectedRatingIds = selectedRatingIds.replace(" ", "");
                                                    fetchFilteredCourses(
                                                            "" + selectedCategoryIds,
                                                            "" + selectedTopicIds,
                                                            "" + selectedLanguageIds,
                                                            "" + selectedLevelIds,
                                                            "" + selectedPriceIds);
                                                }

                                            });
                                            mRvBrowseRatingsFilter.setAdapter(ratingAdapter);

                                            // Category callback; its string is the first argument
                                            // and becomes the category parameter of the next
                                            // request.
                                            categoryAdapter = new Brow_Category_Adapter(FilterActivity.this, filterPojo, _toBeSelectedCategory, new Brow_Category_Adapter.onBrow_CategoryClicked() {
                                                @Override
                                                public void onBrow_CategoryClicked(Boolean status, String value, ArrayList<String> toBeSelectedCategory) {
                                                    System.out.println("this is clicked SECOND TIME _browBrow_category_adapter::::::::: " + toBeSelectedCategory.toString());

                                                    _toBeSelectedCategory = toBeSelectedCategory;

                                                    selectedCategoryIds = _toBeSelectedCategory.toString();

                                                    selectedCategoryIds = selectedCategoryIds.replace("[", "");
                                                    selectedCategoryIds = selectedCategoryIds.replace("]", "");
                                                    selectedCategoryIds = selectedCategoryIds.replace(" ", "");

                                                    fetchFilteredCourses(
                                                            "" + selectedCategoryIds,
                                                            "" + selectedTopicIds,
                                                            "" + selectedLanguageIds,
                                                            "" + selectedLevelIds,
                                                            "" + selectedPriceIds);

                                                }
                                            });
                                            mRvBrowseCatFilter.setAdapter(categoryAdapter);


                                            // Topic callback. If a click leaves this string empty
                                            // while the other four are also empty,
                                            // fetchFilteredCourses falls back to getFilterData
                                            // and the full data reloads.
                                            topicAdapter = new Brow_Topic_Adapter(FilterActivity.this, filterPojo, _toBeSelectedTopic, new Brow_Topic_Adapter.onBrow_TopicClicked() {
                                                @Override
                                                public void _onBrow_TopicClicked(Boolean status, String value, ArrayList<String> toBeSelectedTopic) {
                                                    System.out.println("this is clicked ::::::::: " + toBeSelectedTopic.toString());

                                                    _toBeSelectedTopic = toBeSelectedTopic;

                                                    selectedTopicIds = _toBeSelectedTopic.toString();

                                                    selectedTopicIds = selectedTopicIds.replace("[", "");
                                                    selectedTopicIds = selectedTopicIds.replace("]", "");
                                                    selectedTopicIds = selectedTopicIds.replace(" ", "");
                                                    fetchFilteredCourses(
                                                            "" + selectedCategoryIds,
                                                            "" + selectedTopicIds,
                                                            "" + selectedLanguageIds,
                                                            "" + selectedLevelIds,
                                                            "" + selectedPriceIds);
                                                }

                                            });
                                            mRvBrowseTopicFilter.setAdapter(topicAdapter);

                                            // Level callback; its string is passed as
                                            // courseLevelID, which the request sends as
                                            // CourseLevel.
                                            levelAdapter = new Brow_Level_Adapter(FilterActivity.this, filterPojo, _toBeSelectedLevel, new Brow_Level_Adapter.onBrow_LevelClicked() {
                                                @Override
                                                public void _onBrow_LevelClicked(Boolean status, String value, ArrayList<String> toBeSelectedLevel) {

                                                    _toBeSelectedLevel = toBeSelectedLevel;

                                                    selectedLevelIds = _toBeSelectedLevel.toString();

                                                    selectedLevelIds = selectedLevelIds.replace("[", "");
                                                    selectedLevelIds = selectedLevelIds.replace("]", "");
                                                    selectedLevelIds = selectedLevelIds.replace(" ", "");
                                                    fetchFilteredCourses(
                                                            "" + selectedCategoryIds,
                                                            "" + selectedTopicIds,
                                                            "" + selectedLanguageIds,
                                                            "" + selectedLevelIds,
                                                            "" + selectedPriceIds);
                                                }
                                            });
                                            mRvLevel.setAdapter(levelAdapter);

                                            // Price callback; its string is sent as the PaidOrFree
                                            // parameter.
                                            priceAdapter = new Brow_Price_Adapter(FilterActivity.this, filterPojo, _toBeSelectedPrice, new Brow_Price_Adapter.onBrow_PriceClicked() {
                                                @Override
                                                public void _onBrow_PriceClicked(Boolean status, String value, ArrayList<String> toBeSelectedPrice) {
                                                    System.out.println("this is clicked SECOND TIME ::::::::: " + toBeSelectedPrice.toString());

                                                    _toBeSelectedPrice = toBeSelectedPrice;

                                                    selectedPriceIds = _toBeSelectedPrice.toString();

                                                    selectedPriceIds = selectedPriceIds.replace("[", "");
                                                    selectedPriceIds = selectedPriceIds.replace("]", "");
                                                    selectedPriceIds = selectedPriceIds.replace(" ", "");
                                                    fetchFilteredCourses(
                                                            "" + selectedCategoryIds,
                                                            "" + selectedTopicIds,
                                                            "" + selectedLanguageIds,
                                                            "" + selectedLevelIds,
                                                            "" + selectedPriceIds);
                                                }
                                            });
                                            mRvBrowsePriceFilter.setAdapter(priceAdapter);

                                            // Language callback; its string is sent as the
                                            // language parameter.
                                            languageAdapter = new Brow_Language_Adapter(FilterActivity.this, filterPojo, _toBeSelectedLan, new Brow_Language_Adapter.onBrow_LanClicked() {
                                                @Override
                                                public void _onBrow_LanClicked(Boolean status, String value, ArrayList<String> toBeSelectedLan) {
                                                    System.out.println("this is clicked SECOND TIME ::::::::: " + toBeSelectedLan.toString());

                                                    _toBeSelectedLan = toBeSelectedLan;

                                                    selectedLanguageIds = _toBeSelectedLan.toString();

                                                    selectedLanguageIds = selectedLanguageIds.replace("[", "");
                                                    selectedLanguageIds = selectedLanguageIds.replace("]", "");
                                                    selectedLanguageIds = selectedLanguageIds.replace(" ", "");
                                                    fetchFilteredCourses(
                                                            "" + selectedCategoryIds,
                                                            "" + selectedTopicIds,
                                                            "" + selectedLanguageIds,
                                                            "" + selectedLevelIds,
                                                            "" + selectedPriceIds);
                                                }
                                            });
                                            mRvBrowseLanguageFilter.setAdapter(languageAdapter);
                                        }
                                    } else {
                                        // Reached only for a zero-length body: the lists keep
                                        // their current adapters and the method just logs.
                                        System.out.println("no records available !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                                    }


                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // On a network or server error the lists keep whatever
                                    // adapters they already had, and nothing is retried.
                                    DialogUtils.hideProgressDialog();
                                    System.out.println("THIS IS ERROR GET_ALL_FILTER_DATA ");
                                    error.printStackTrace();
                                }
                            });
                    // Putting the request on the queue starts it. This method returns at once, and
                    // the lists fill later in onResponse.
                    queue.add(filterRequest);
                } else {
                    // No key for this identifier: the dialog is hidden and the contact_ message is
                    // shown, with no request made.
                    DialogUtils.hideProgressDialog();
                    SplashActivity.MAP_ALL_KEYS.containsKey(identifier);
                    DialogUtils.Show_Toast(FilterActivity.this, appContext.getResources().getString(R.string.contact_));
                }
            } else {
                // Without a connection only a toast is shown, and the progress dialog is not
                // touched here.
                DialogUtils.Show_Toast(FilterActivity.this, appContext.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
            }
        }
    }

    /**
     * Requests filter data narrowed by the five id strings and rebuilds every list from the reply.
     * Each argument is a comma-joined id list or "", and all five are sent even when empty. If all
     * five are empty it hands over to getFilterData and returns, so both the first load and a
     * full clear go through here. Like getFilterData, it needs appContext, a connection and a
     * key, here stored under "get_SubCategoryFilter_API".
     */
    void fetchFilteredCourses(String categoryId, String topicId, String languageID, String courseLevelID, String priceID) {
        if (appContext != null) {
            if (Validations.haveNetworkConnection(appContext)) {
                // Example: on first load onCreate passes five "" values, this check holds, and the
                // unfiltered request runs instead. contentEquals would throw on a null argument;
                // every caller shown passes a literal or a "" + expression, so none is null.
                if (categoryId.contentEquals("") && topicId.contentEquals("") && languageID.contentEquals("") && priceID.contentEquals("") && courseLevelID.contentEquals("")) {
                    System.out.println("GET FILTER CALLED ::::::::::::: ");
                    getFilterData();
                    return;
                }
                String course_list_identifier = "get_SubCategoryFilter_API";
                String S_Key = " ";
                String course_list_url = "";
                S_Key = SplashActivity.MAP_ALL_KEYS.get(course_list_identifier);


                if ((S_Key != null)) {
                    System.out.println("get_SubCategoryFilter_API CALLED ::::::::::::: ");
                    // Example: category "3" with the other four empty gives a query ending in
                    // &category=3&topic=&language=&CourseLevel=&PaidOrFree=, so empty filters are
                    // still sent as empty parameters. Commas between ids are left unencoded.
                    course_list_url = URL.get_SubCategoryFilter_API + "S_Key=" + S_Key + "&category=" + categoryId + "&topic=" + topicId + "&language=" + languageID + "&CourseLevel=" + courseLevelID + "&PaidOrFree=" + priceID;

                    // As in getFilterData, only spaces are encoded.
                    course_list_url = course_list_url.replace(" ", "%20");
                    // the key is left out of the log
                    System.out.println("URL.get_SubCategoryFilter_API url url " + URL.get_SubCategoryFilter_API);
                    // The dialog is shown only on this path, after the key check, and both
                    // listeners hide it.
                    DialogUtils.showProgressDialog(FilterActivity.this, "");
                    StringRequest filterRequest = new StringRequest(Request.Method.GET, course_list_url,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    DialogUtils.hideProgressDialog();
                                    String filterResponse = "" + response;
                                    // Bodies of ten characters or fewer are treated as empty and
                                    // leave the lists as they were. A null response becomes "null"
                                    // (4 characters) and also stops here.
                                    if (filterResponse.length() > 10) {
                                        FilterPojo filterPojo = new Gson().fromJson(filterResponse, FilterPojo.class);
                                        if (filterPojo != null) {
                                            // Adapters are rebuilt the same way as in
                                            // getFilterData, each with its stored selection list,
                                            // so clicks lead to the same callbacks whichever
                                            // method built the list.
                                            durationAdapter = new Brow_Duration_Adapter(FilterActivity.this, filterPojo, _toBeSelectedDuration, new Brow_Duration_Adapter.onBrow_DurationClicked() {
                                                @Override
                                                public void _onBrow_Clicked(Boolean status, String value, ArrayList<String> toBeSelectedDuration) {
                                                    System.out.println("this is clicked SECOND TIME ::::::::: " + toBeSelectedDuration.toString());

                                                    _toBeSelectedDuration = toBeSelectedDuration;

                                                    selectedDurationIds = _toBeSelectedDuration.toString();

                                                    selectedDurationIds = selectedDurationIds.replace("[", "");
                                                    selectedDurationIds = selectedDurationIds.replace("]", "");
                                                    selectedDurationIds = selectedDurationIds.replace(" ", "");
                                                    // Every click adds a new request to the queue.
                                                    // Several clicks made before a reply arrives each
                                                    // send a request of their own, and each reply
                                                    // rebuilds all the lists again.
                                                    fetchFilteredCourses(
                                                            "" + selectedCategoryIds,
                                                            "" + selectedTopicIds,
                                                            "" + selectedLanguageIds,
                                                            "" + selectedLevelIds,
                                                            "" + selectedPriceIds);
                                                }

                                            });
                                            mRvBrowseDurationFilter.setAdapter(durationAdapter);

                                            ratingAdapter = new Brow_Rating_Adapter(FilterActivity.this, filterPojo, _toBeSelectedRating, new Brow_Rating_Adapter.onBrow_RatingClicked() {
                                                @Override
                                                public void _onBrow_Clicked(Boolean status, String value, ArrayList<String> toBeSelectedRating) {
                                                    System.out.println("this is clicked SECOND TIME ::::::::: " + toBeSelectedRating.toString());

                                                    _toBeSelectedRating = toBeSelectedRating;

                                                    selectedRatingIds = _toBeSelectedRating.toString();

                                                    selectedRatingIds = selectedRatingIds.replace("[", "");
                                                    selectedRatingIds = selectedRatingIds.replace("]", "");
                                                    selectedRatingIds = selectedRatingIds.replace(" ", "");
                                                    fetchFilteredCourses(
                                                            "" + selectedCategoryIds,
                                                            "" + selectedTopicIds,
                                                            "" + selectedLanguageIds,
                                                            "" + selectedLevelIds,
                                                            "" + selectedPriceIds);
                                                }

                                            });
                                            mRvBrowseRatingsFilter.setAdapter(ratingAdapter);




                                            // The category list is rebuilt from the filtered reply
                                            // like the others, so its entries come from the
                                            // narrowed data rather than the full set.
                                            categoryAdapter = new Brow_Category_Adapter(FilterActivity.this, filterPojo, _toBeSelectedCategory, new Brow_Category_Adapter.onBrow_CategoryClicked() {
                                                @Override
                                                public void onBrow_CategoryClicked(Boolean status, String value, ArrayList<String> toBeSelectedCategory) {
                                                    System.out.println("this is clicked SECOND TIME ::::::::: " + toBeSelectedCategory.toString());

                                                    _toBeSelectedCategory = toBeSelectedCategory;

                                                    selectedCategoryIds = _toBeSelectedCategory.toString();

                                                    selectedCategoryIds = selectedCategoryIds.replace("[", "");
                                                    selectedCategoryIds = selectedCategoryIds.replace("]", "");
                                                    selectedCategoryIds = selectedCategoryIds.replace(" ", "");

                                                    fetchFilteredCourses(
                                                            "" + selectedCategoryIds,
                                                            "" + selectedTopicIds,
                                                            "" + selectedLanguageIds,
                                                            "" + selectedLevelIds,
                                                            "" + selectedPriceIds);

                                                }
                                            });
                                            mRvBrowseCatFilter.setAdapter(categoryAdapter);
                                            // Level ids from this callback go into the CourseLevel
                                            // parameter of the next request.
                                            levelAdapter = new Brow_Level_Adapter(FilterActivity.this, filterPojo, _toBeSelectedLevel, new Brow_Level_Adapter.onBrow_LevelClicked() {
                                                @Override
                                                public void _onBrow_LevelClicked(Boolean status, String value, ArrayList<String> toBeSelectedLevel) {

                                                    _toBeSelectedLevel = toBeSelectedLevel;

                                                    selectedLevelIds = _toBeSelectedLevel.toString();

                                                    selectedLevelIds = selectedLevelIds.replace("[", "");
                                                    selectedLevelIds = selectedLevelIds.replace("]", "");
                                                    selectedLevelIds = selectedLevelIds.replace(" ", "");
                                                    fetchFilteredCourses(
                                                            "" + selectedCategoryIds,
                                                            "" + selectedTopicIds,
                                                            "" + selectedLanguageIds,
                                                            "" + selectedLevelIds,
                                                            "" + selectedPriceIds);
                                                }
                                            });
                                            mRvLevel.setAdapter(levelAdapter);

                                            // Topic callback as in getFilterData; clearing every
                                            // filter through it also ends in the unfiltered
                                            // reload.
                                            topicAdapter = new Brow_Topic_Adapter(FilterActivity.this, filterPojo, _toBeSelectedTopic, new Brow_Topic_Adapter.onBrow_TopicClicked() {
                                                @Override
                                                public void _onBrow_TopicClicked(Boolean status, String value, ArrayList<String> toBeSelectedTopic) {
                                                    System.out.println("this is clicked SECOND TIME ::::::::: " + toBeSelectedTopic.toString());

                                                    _toBeSelectedTopic = toBeSelectedTopic;

                                                    selectedTopicIds = _toBeSelectedTopic.toString();

                                                    selectedTopicIds = selectedTopicIds.replace("[", "");
                                                    selectedTopicIds = selectedTopicIds.replace("]", "");
                                                    selectedTopicIds = selectedTopicIds.replace(" ", "");
                                                    fetchFilteredCourses(
                                                            "" + selectedCategoryIds,
                                                            "" + selectedTopicIds,
                                                            "" + selectedLanguageIds,
                                                            "" + selectedLevelIds,
                                                            "" + selectedPriceIds);
                                                }

                                            });
                                            mRvBrowseTopicFilter.setAdapter(topicAdapter);

                                        }

                                        // Price callback; its ids become the PaidOrFree parameter
                                        // of the next request, as in getFilterData.
                                        priceAdapter = new Brow_Price_Adapter(FilterActivity.this, filterPojo, _toBeSelectedPrice, new Brow_Price_Adapter.onBrow_PriceClicked() {
                                            @Override
                                            public void _onBrow_PriceClicked(Boolean status, String value, ArrayList<String> toBeSelectedPrice) {
                                                System.out.println("this is clicked SECOND TIME ::::::::: " + toBeSelectedPrice.toString());

                                                _toBeSelectedPrice = toBeSelectedPrice;

                                                selectedPriceIds = _toBeSelectedPrice.toString();

                                                selectedPriceIds = selectedPriceIds.replace("[", "");
                                                selectedPriceIds = selectedPriceIds.replace("]", "");
                                                selectedPriceIds = selectedPriceIds.replace(" ", "");
                                                fetchFilteredCourses(
                                                        "" + selectedCategoryIds,
                                                        "" + selectedTopicIds,
                                                        "" + selectedLanguageIds,
                                                        "" + selectedLevelIds,
                                                        "" + selectedPriceIds);
                                            }
                                        });
                                        mRvBrowsePriceFilter.setAdapter(priceAdapter);

                                        // Language callback; its ids become the language parameter
                                        // of the next request.
                                        languageAdapter = new Brow_Language_Adapter(FilterActivity.this, filterPojo, _toBeSelectedLan, new Brow_Language_Adapter.onBrow_LanClicked() {
                                            @Override
                                            public void _onBrow_LanClicked(Boolean status, String value, ArrayList<String> toBeSelectedLan) {
                                                System.out.println("this is clicked SECOND TIME ::::::::: " + toBeSelectedLan.toString());

                                                _toBeSelectedLan = toBeSelectedLan;

                                                selectedLanguageIds = _toBeSelectedLan.toString();

                                                selectedLanguageIds = selectedLanguageIds.replace("[", "");
                                                selectedLanguageIds = selectedLanguageIds.replace("]", "");
                                                selectedLanguageIds = selectedLanguageIds.replace(" ", "");
                                                fetchFilteredCourses(
                                                        "" + selectedCategoryIds,
                                                        "" + selectedTopicIds,
                                                        "" + selectedLanguageIds,
                                                        "" + selectedLevelIds,
                                                        "" + selectedPriceIds);
                                            }
                                        });
                                        mRvBrowseLanguageFilter.setAdapter(languageAdapter);
                                    }
                                    // The body is logged on every response, whether or not it
                                    // passed the length check.
                                    System.out.println("response for get_SubCategoryFilter_API " + filterResponse);
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // On failure only the dialog is hidden and the error logged;
                                    // the lists keep their previous adapters.
                                    DialogUtils.hideProgressDialog();
                                    System.out.println("error for get_SubCategoryFilter_API " + error.toString());
                                }
                            });
                    queue.add(filterRequest);
                } else {
                    // Missing key: a toast is shown and no request is made. The dialog has not
                    // been shown yet on this path, so none is hidden.
                    SplashActivity.MAP_ALL_KEYS.containsKey(course_list_identifier);
                    DialogUtils.Show_Toast(FilterActivity.this, appContext.getResources().getString(R.string.contact_));
                }
            } else {
                // This toast also covers the first load from onCreate, since that load passes
                // through this method.
                DialogUtils.Show_Toast(FilterActivity.this, appContext.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
            }
        }
    }

    /**
     * Handles the three controls registered in onCreate. Clicks from any other view id match no
     * case and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok: {
                System.out.println("tv ok called ");
                System.out.println("TOPIC ID " + selectedTopicIds
                        + " CATEGOTYID : " + selectedCategoryIds
                        + " levelID :" + selectedLevelIds
                        + "  LanId  " + selectedLanguageIds
                        + "  PriceID  " + selectedPriceIds
                        + "    DurationId    " + selectedDurationIds
                        + "   RatingId   " + selectedRatingIds);
                // All seven id strings go to CourseListActivity as extras, each prefixed with ""
                // so none is null, together with SORTBY fixed at "0".
                Intent courseListIntent = new Intent(appContext, CourseListActivity.class);
                courseListIntent.putExtra("SORTBY","0");
                courseListIntent.putExtra("selected_LevelIdstr", "" + selectedLevelIds);
                courseListIntent.putExtra("selectedCategoryID", "" + selectedCategoryIds);
                courseListIntent.putExtra("topicIstr", "" + selectedTopicIds);
                courseListIntent.putExtra("selected_RatingId", "" + selectedRatingIds);
                courseListIntent.putExtra("selected_LanguageId", "" + selectedLanguageIds);
                courseListIntent.putExtra("selected_PriceId", "" + selectedPriceIds);
                courseListIntent.putExtra("selected_DurationsId", "" + selectedDurationIds);

                // finish() only marks this activity to close, so startActivity still runs from it.
                // This screen is then not kept in the back stack beneath the course list.
                finish();
                startActivity(courseListIntent);
                break;
            }
            case R.id.tv_clear: {
                System.out.println("tv clear called ");
                // Clear resets all seven strings and replaces all seven static lists with new
                // empty ones, so adapters built afterwards receive empty selections.
                selectedTopicIds = "";
                selectedCategoryIds = "";
                selectedLevelIds = "";
                selectedLanguageIds = "";
                selectedPriceIds = "";
                selectedDurationIds = "";
                selectedRatingIds = "";

                _toBeSelectedTopic = new ArrayList<>();
                _toBeSelectedCategory = new ArrayList<>();
                _toBeSelectedLevel = new ArrayList<>();
                _toBeSelectedPrice = new ArrayList<>();
                _toBeSelectedLan = new ArrayList<>();
                _toBeSelectedDuration = new ArrayList<>();
                _toBeSelectedRating = new ArrayList<>();
                // With every string empty, this call always reaches getFilterData and reloads the
                // unfiltered lists.
                fetchFilteredCourses(
                        "" + selectedCategoryIds,
                        "" + selectedTopicIds,
                        "" + selectedLanguageIds,
                        "" + selectedLevelIds,
                        "" + selectedPriceIds);
                break;
            }
            case R.id.btn_cancel: {
                System.out.println("tv btn_cancel called ");
                // Cancel resets only five strings and five lists. The duration and rating strings
                // and their static lists keep their values; because those lists are static, they
                // still hold them when the screen opens again.
                selectedTopicIds = "";
                selectedCategoryIds = "";
                selectedLevelIds = "";
                selectedLanguageIds = "";
                selectedPriceIds = "";
                _toBeSelectedTopic = new ArrayList<>();
                _toBeSelectedCategory = new ArrayList<>();
                _toBeSelectedLevel = new ArrayList<>();
                _toBeSelectedPrice = new ArrayList<>();
                _toBeSelectedLan = new ArrayList<>();
                // Closes this screen without starting the course list or sending another request.
                finish();
                break;
            }
        }
    }

    /**
     * Sets the layout, context, queue, views and listeners before the first load, because both
     * request methods read appContext and queue and set adapters on the list views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filter_activity);
        appContext = getApplicationContext();
        // The queue is created here, before the fetch at the end of this method, since both
        // request methods add to it without a null check.
        queue = Volley.newRequestQueue(appContext);

        mRvBrowseCatFilter = (ListView) findViewById(R.id.rv_browse_cat_filter);
        mRvBrowseRatingsFilter = (ListView) findViewById(R.id.rv_browse_Ratings_filter);
        mRvBrowseLanguageFilter = (ListView) findViewById(R.id.rv_browse_Language_filter);
        mBtnCancel = (Button) findViewById(R.id.btn_cancel);
        mTvClear = (TextView) findViewById(R.id.tv_clear);
        mRvBrowseTopicFilter = (ListView) findViewById(R.id.rv_browse_topic_filter);
        mRvLevel = (ListView) findViewById(R.id.rv_level);
        mRvBrowseDurationFilter = (ListView) findViewById(R.id.rv_browse_Duration_filter);
        mRvBrowsePriceFilter = (ListView) findViewById(R.id.rv_browse_Price_filter);
        mEdtTopic = (EditText) findViewById(R.id.edt_topic);
        mBtnOk = (Button) findViewById(R.id.btn_ok);

        /*OnClickListeners*/
        mTvClear.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);

        // Five empty strings make fetchFilteredCourses hand over to getFilterData, so the first
        // load is always the unfiltered one, whatever the static lists still hold.
        fetchFilteredCourses("", "", "", "", "");
    }
}
