/*
 * Runs a browse screen that shows either a category list (browsecatrec) or a paged course list
 * (lv_browse_cat_rec_), with a breadcrumb grid (gridtag) above them. setUserVisibleHint chooses
 * the first load: courses for an institute, categories for DashBoard.CURRENT_COURSE, or all
 * courses. CourseSearch and SearchApiCall fill the static listall_search by chaining page
 * requests, and the pageChain counter drops replies from a chain that a newer page-1 call has
 * replaced. The breadcrumb is kept in three index-aligned static lists (names, ids, topic flags),
 * which getData trims and refresh redraws. onCreateView must run first, because it sets ctx, queue
 * and every view that the request callbacks touch.
 */
package com.telsalor.brainzorg.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.telsalor.brainzorg.Activity.CourseListActivity;
import com.telsalor.brainzorg.Activity.FilterActivity;
import com.telsalor.brainzorg.Activity.SplashActivity;
import com.telsalor.brainzorg.Adapter.Courses_Listadapter;
import com.telsalor.brainzorg.Adapter.Short_ListAdapter;
import com.telsalor.brainzorg.Adapter.Tag_Gridadapter;
import com.telsalor.brainzorg.App.DataStorage;
import com.telsalor.brainzorg.CommonCls.CustomButton;
import com.telsalor.brainzorg.CommonCls.CustomTextView;
import com.telsalor.brainzorg.CommonCls.DialogUtils;
import com.telsalor.brainzorg.CommonCls.EndlessScrollListener;
import com.telsalor.brainzorg.CommonCls.SearchableSpinner;
import com.telsalor.brainzorg.CommonCls.URL;
import com.telsalor.brainzorg.CommonCls.Validations;
import com.telsalor.brainzorg.DashBoard;
import com.telsalor.brainzorg.Model.SortList_pojo;
import com.telsalor.brainzorg.Model.list_response;
import com.telsalor.brainzorg.Model.wishlistAllCourses;
import com.telsalor.brainzorg.R;
import com.telsalor.brainzorg.Rest.Api_client;
import com.telsalor.brainzorg.Rest.Api_interface;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Most of its state is static, so other classes and later instances of this fragment see the same
 * lists, views and adapter.
 */
public class BrowseFragment_Duplicate extends Fragment {

    /**
     * Holds the paged course results. It is made visible whenever courses are shown and hidden
     * when categories are shown.
     */
    public static ListView lv_browse_cat_rec_;
    /**
     * All loaded course pages, appended in order. The course adapter is built over this same list,
     * so an addAll followed by notifyDataSetChanged is enough to show a new page.
     */
    public static ArrayList<wishlistAllCourses.WishlistBean> listall_search;
    public static Context ctx;
    public static ArrayList<String> curse_auto_list = new ArrayList<>();
    public static TextView emptyText;
    public static Sub_cat_topics_Adapter sub_cat_topics_adapter;
    /**
     * CLICKED_CAT_NAME, CLICKED_CAT_ID and CLICKED_CAT_OR_TOPIC form the breadcrumb. Entry i of
     * each list describes the same crumb, so every add or remove must touch all three.
     */
    public static ArrayList<String> CLICKED_CAT_NAME;
    public static ArrayList<String> CLICKED_CAT_ID;
    public static CustomTextView tvname;
    /**
     * true marks a topic crumb and false a category crumb. getData and the sort handler use this
     * flag to choose between reloading courses and reloading child categories.
     */
    public static ArrayList<Boolean> CLICKED_CAT_OR_TOPIC;
    public static GridView gridtag;
    /**
     * Volley queue created in onCreateView; SORT_BY_LIST, CourseSearch and SearchApiCall all add
     * their requests to it.
     */
    public static RequestQueue queue;
    /**
     * Set to true outside the shown code; onResume reloads everything while either flag is true.
     */
    public static boolean IS_BACK_Payment = false;
    public static boolean IS_BACK = false;
    /**
     * Adapter of lv_browse_cat_rec_; it is null while the list is detached, which tells the paging
     * code to build a fresh adapter.
     */
    public static Courses_Listadapter adapter_;
    public static RecyclerView browsecatrec;
    public AutoCompleteTextView autocompletetextbrowse;
    Activity activity;
    SimpleTooltip tooltip;
    SearchableSpinner topicSpinner;
    DataStorage storage;
    String instituteCode;
    Context hostContext;
    SearchView searchView;
    wishlistAllCourses wishlistData;
    ArrayList<list_response> categoryList = new ArrayList<>();
    ArrayList<list_response> topicList = new ArrayList<>();
    List<String> tagNames = new ArrayList<String>();
    /**
     * Starts as "0" and is replaced in onCreateView by the stored learner id, turned into a
     * string.
     */
    String learnerId = "0";
    String searchText = "";
    /**
     * Page most recently requested by CourseSearch; the reply reads this field rather than its own
     * argument.
     */
    int pageNumber = 0;
    /**
     * Counts the page chains that CourseSearch and SearchApiCall start at page 1. A chain whose
     * number is no longer the latest ends at its next reply, so it adds nothing to a newer list.
     */
    static int pageChain = 0;
    /**
     * Filter ids sent as extras when a sort option is picked; each starts as an empty string and
     * is overridden by the breadcrumb when one exists.
     */
    String topicId = "", levelId = "", categoryId = "", ratingId = "", languageId = "", priceId = "", durationId = "";
    int searchPage = 0;
    private Button btnok;
    private RecyclerView rvbrowseRatingsfilter;
    private RecyclerView rvbrowseDurationfilter;
    private RecyclerView rvbrowseLanguagefilter;
    private RecyclerView rvbrowsePricefilter;
    private RecyclerView rvbrowsetopicfilter;
    private RecyclerView rvlevel;
    private RecyclerView rvbrowsecatfilter;
    private CustomButton btncancel;
    private ListView lvbrowsecatrec;
    private RecyclerView rv_browse_topic_filter;
    private RelativeLayout rltitle;
    private ImageView srt, filtr;
    private LinearLayout llbottom;
    private TextView tv_clear;
    private EditText edttopic;
    private RelativeLayout lin;
    private RecyclerView gridtopic;
    private View contentView;

    /**
     * Fetches the list of sort options with the given key and shows them in a modal tooltip
     * anchored under v. Picking an option opens CourseListActivity with the sort id and the
     * current filter and breadcrumb selection.
     */
    private void SORT_BY_LIST(final View v, String message) {
        String url = URL.GET_ALL_SORT_BY_LIST + "S_Key=" + message;
        // Only spaces are escaped here; a key such as "a b" is sent as "a%20b".
        url = url.replace(" ", "%20");
        System.out.println("URL.GET_ALL_SORT_BY_LIST url url " + url);
        final StringRequest req = new StringRequest(StringRequest.Method.GET, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("THIS IS RESPONSE BROWSE FRAGMENT " + response);
                        String response_ = response + "";
                        // Replies of 10 characters or fewer count as having no sort options, so no
                        // tooltip appears.
                        if (response_.length() > 10) {
                            Gson gson = new Gson();
                            final SortList_pojo list_pojo = gson.fromJson(response_, SortList_pojo.class);
                            // A fragment that has left its screen shows no tooltip.
                            if (list_pojo != null && isAdded()) {
                                // The tooltip is modal and takes its body from tooltip_sort, whose
                                // lv_sort_list is looked up right after build().
                                tooltip = new SimpleTooltip.Builder(ctx)
                                        .anchorView(v)
                                        .gravity(Gravity.BOTTOM)
                                        .modal(true)
                                        .arrowColor(ContextCompat.getColor(ctx, R.color.colorPrimary))
                                        .text(getString(R.string.app_name))
                                        .contentView(R.layout.tooltip_sort)
                                        .build();


                                ListView lv_sort_list = (ListView) tooltip.findViewById(R.id.lv_sort_list);
                                lv_sort_list.setAdapter(new Short_ListAdapter(ctx, list_pojo));
                                lv_sort_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                                        // The tapped row's position indexes the sort options of
                                        // the first data entry, so row positions must match that
                                        // list's order.
                                        System.out.println("this is clcied ::: " + list_pojo.getData().get(0).getSortBy().get(position).getId());
                                        tooltip.dismiss();

                                        Intent intent = new Intent(ctx, CourseListActivity.class);
                                        // Each extra is turned into a string with "" + value, so a
                                        // null id is sent as the text "null".
                                        intent.putExtra("SORTBY", "" + list_pojo.getData().get(0).getSortBy().get(position).getId());

                                        intent.putExtra("selected_LevelIdstr", "" + levelId);
                                        intent.putExtra("selectedCategoryID", "" + categoryId);

                                        intent.putExtra("topicIstr", "" + topicId);

                                        // A non-empty breadcrumb replaces the default category and
                                        // topic ids with its last crumb.
                                        if (CLICKED_CAT_ID != null
                                                && CLICKED_CAT_NAME != null && CLICKED_CAT_ID.size() >= 1
                                                && CLICKED_CAT_NAME.size() >= 1) {

                                            Sub_cat_topics_Adapter adapter = new Sub_cat_topics_Adapter(ctx);
                                            String selectedTopic;
                                            // A topic crumb at the end sends the crumb before it
                                            // as the category. For example, ids [12, 47] with
                                            // flags [false, true] give selectedCategoryID "12" and
                                            // topicIstr "47", while flags [false, false] give "47"
                                            // and "0".
                                            if (CLICKED_CAT_OR_TOPIC.get((CLICKED_CAT_ID.size() - 1))) {
                                                intent.putExtra("selectedCategoryID", "" + CLICKED_CAT_ID.get((CLICKED_CAT_ID.size() - 2)));
                                                selectedTopic = "" + CLICKED_CAT_ID.get((CLICKED_CAT_ID.size() - 1));
                                            } else {
                                                intent.putExtra("selectedCategoryID", "" + CLICKED_CAT_ID.get((CLICKED_CAT_ID.size() - 1)));
                                                selectedTopic = "0";
                                            }
                                            intent.putExtra("topicIstr", selectedTopic);
                                        }

                                        intent.putExtra("selected_RatingId", "" + ratingId);
                                        intent.putExtra("selected_LanguageId", "" + languageId);
                                        intent.putExtra("selected_PriceId", "" + priceId);
                                        intent.putExtra("selected_DurationsId", "" + durationId);

                                        // startActivity runs inside the item click, so the tooltip
                                        // is already dismissed when the course list opens.
                                        startActivity(intent);
                                    }
                                });
                                tooltip.show();
                            }
                        }


                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                System.out.println("THIS IS ERROR GET_ALL_SORT_BY_LIST ");
                error.printStackTrace();
            }

        }

        );
        // The request runs asynchronously; the tooltip appears only after the reply arrives and
        // only if the fragment is still added.
        queue.add(req);
    }


    /**
     * Loads the categories of DashBoard.CURRENT_COURSE into browsecatrec through Retrofit. A value
     * of "0" means no course was chosen; it only resets listall_search and returns. When
     * categories arrive, CURRENT_COURSE is set back to "0", so the next visibility change runs a
     * course search instead of fetching again.
     */
    public void BrowseMainAPICall() {
        System.out.println("THIS IS BROWSE MAIN CALLED *************** " + DashBoard.CURRENT_COURSE);
        if (Validations.haveNetworkConnection(ctx)) {
            // The call needs the "Get_category_data" key from the map filled by SplashActivity;
            // without it the user sees the contact message.
            String s_key = SplashActivity.MAP_ALL_KEYS.get("Get_category_data");
            if (DashBoard.CURRENT_COURSE.contentEquals("0")) {
                System.out.println("onblank it called..................");

                listall_search = new ArrayList<>();
                return;
            }
            if (s_key != null) {
                String _course_id = "" + DashBoard.CURRENT_COURSE;


                System.out.println("on browse PAI CALLE D>?????????????????????????????????  ********* ??????  :  " + _course_id);

                Api_interface api_interface = Api_client.getClient().create(Api_interface.class);
                Call<ArrayList<list_response>> _call = api_interface.get_category_data_dashboard("" + _course_id, s_key);
                _call.enqueue(new Callback<ArrayList<list_response>>() {
                    @Override
                    public void onResponse(Call<ArrayList<list_response>> call, retrofit2.Response<ArrayList<list_response>> response) {
                        // Only a successful response reads body(); an error status falls through
                        // to the retry toast.
                        if (response.isSuccessful()) {
                            DialogUtils.hideProgressDialog();
                            // A non-empty reply switches the screen to categories: the recycler is
                            // shown and the course list is hidden.
                            if (response.body().size() >= 1) {
                                DashBoard.CURRENT_COURSE = "0";
                                categoryList = response.body();
                                System.out.println("response_body of browse main api from home categry click !!!!!! " + response.body().toString());
                                System.out.println("response_body of browse main api from home categry click !!!!!! *****" + response.body().size());
                                browsecatrec.setVisibility(View.VISIBLE);
                                lv_browse_cat_rec_.setVisibility(View.GONE);
                                //setAdapter
                                if (ctx != null) {
                                    // The adapter gets categoryList and learnerId; it is built
                                    // only while ctx is set, because it needs a context.
                                    sub_cat_topics_adapter = new Sub_cat_topics_Adapter(ctx, categoryList, learnerId);
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ctx);
                                    browsecatrec.setLayoutManager(linearLayoutManager);
                                    sub_cat_topics_adapter.notifyDataSetChanged();
                                    browsecatrec.setAdapter(sub_cat_topics_adapter);

                                    emptyText.setVisibility(View.GONE);
                                    browsecatrec.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // An empty reply shows an empty category list and the empty text,
                                // and clears the breadcrumb, so the screen starts again with no
                                // crumbs.
                                categoryList.clear();

                                sub_cat_topics_adapter = new Sub_cat_topics_Adapter(ctx, categoryList, learnerId);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ctx);
                                browsecatrec.setAdapter(sub_cat_topics_adapter);
                                sub_cat_topics_adapter.notifyDataSetChanged();

                                emptyText.setVisibility(View.VISIBLE);

                                // The course list adapter is rebuilt over listall_search only if
                                // one already existed, so a screen that never showed courses keeps
                                // its list detached.
                                if (adapter_ != null) {
                                    System.out.println("callllllllllllllllllllllllllllllllllllll");
                                    System.out.println("listall_search size in else !!!!!!!!!!!!!!!!!!" + listall_search.size());
                                    adapter_ = new Courses_Listadapter(ctx, listall_search, false, learnerId, (Activity) ctx);
                                    lv_browse_cat_rec_.setAdapter(adapter_);
                                }

                                System.out.println("response_body of browse main api from home categry click !!!!!! elseeeeeeeee" + response.body().toString());
                                System.out.println("response_body of browse main api from home categry click !!!!!! ***** elseeeeeeeee" + response.body().size());
                                DialogUtils.hideProgressDialog();
                                DashBoard.CURRENT_COURSE = "0";
                                // New lists are assigned before refresh, because refresh builds
                                // the grid adapter over these exact list objects.
                                CLICKED_CAT_ID = new ArrayList<>();
                                CLICKED_CAT_OR_TOPIC = new ArrayList<>();
                                CLICKED_CAT_NAME = new ArrayList<>();
                                CLICKED_CAT_ID.clear();
                                CLICKED_CAT_NAME.clear();
                                CLICKED_CAT_OR_TOPIC.clear();
                                refresh();

                            }
                        } else {
                            // Both a non-success status and a network failure hide the progress
                            // dialog, so it is never left on screen.
                            DialogUtils.hideProgressDialog();
                            DialogUtils.Show_Toast(ctx, "Please try again later");

                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<list_response>> call, Throwable t) {
                        DialogUtils.hideProgressDialog();
                        DialogUtils.Show_Toast(ctx, "Please try again later");
                    }
                });
            } else {
                SplashActivity.MAP_ALL_KEYS.containsKey("Get_category_data");
                DialogUtils.Show_Toast(ctx, ctx.getResources().getString(R.string.contact_));
            }
        } else {
            DialogUtils.Show_Toast(ctx, ctx.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
        }

    }

    /**
     * Fetches one page of courses and appends it to listall_search. On a non-empty page it
     * immediately requests pageNumber + 1, so one call loads every page in a chain. The chain only
     * stops when a response is 10 characters or fewer, when the request fails, or when a newer
     * chain has started (pageChain). Callers must
     * reset listall_search before calling with page 1, or results accumulate.
     */
    public void CourseSearch(String instituteId, String topicId, final String categoryId, String ratingId, String languageId, String levelId, String priceId, int pageNumber, String sortBy, final String
            categoryName) {
        System.out.println("PAGE NO************************** " + pageNumber + " SEARCH_STR " + searchText);
        // Stored in the shared field so that the reply, which reads
        // BrowseFragment_Duplicate.this.pageNumber, sees the page of the most recent CourseSearch
        // call.
        this.pageNumber = pageNumber;
        if (Validations.haveNetworkConnection(ctx)) {
            String s_key = SplashActivity.MAP_ALL_KEYS.get("GET_COURSE_LIST_API");
            if (s_key != null) {
                // The learner id is read again from stored login details on every call, not from
                // the learnerId field.
                storage = new DataStorage("Login_Detail", ctx);
                String learnerId_ = String.valueOf(storage.read("Lerrner_Id", DataStorage.STRING));
                // Empty strings leave a parameter present but blank; for example, a call with only
                // sortBy "0" sends "&category=&...&Sortby=0".
                String url = URL.GET_COURSE_LIST_API + "&S_Key=" + s_key + "&learner_id=" + learnerId_ + "&PageNumber=" + this.pageNumber + "&topic_id=" + topicId +
                        "&category=" + categoryId + "&topic=&language=" + languageId + "&Institute=" + instituteId + "&CourseLevel=" + levelId + "&PaidOrFree=" + priceId + "&Sortby=" + sortBy;
                System.out.println("CourseSearch API BROWSE>>>>>>>>>>>>>>>>>>> **********************///////////// " + url);
                final int chain = pageNumber == 1 ? ++pageChain : pageChain;

                final StringRequest req = new StringRequest(StringRequest.Method.GET, url,
                        new com.android.volley.Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                if (chain != pageChain) return;
                                String response_ = response + "";
                                System.out.println("THIS IS RESPONSE COURSE LIST pgno " + BrowseFragment_Duplicate.this.pageNumber + response_);
                                System.out.println("THIS IS RESPONSE " + response_);


                                if (response_.length() > 10) {
                                    // The reply is wrapped under a "wishlist" key, so Gson puts
                                    // the whole body into wishlistAllCourses' wishlist field.
                                    response_ = "{  \"wishlist\":" + response_ + "}";
                                    Gson gson = new Gson();
                                    wishlistData = new wishlistAllCourses();
                                    wishlistData = gson.fromJson(response_, wishlistAllCourses.class);
                                    // Pages are appended, so listall_search must be non-null and
                                    // already reset before a page-1 call.
                                    listall_search.addAll(wishlistData.getWishlist());
                                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false);
                                    // When the course list view is not set, nothing is shown and
                                    // no further page is requested.
                                    if (lv_browse_cat_rec_ != null) {
                                        if (wishlistData.getWishlist().size() >= 1) {
                                            // A named category pushes topicId onto the breadcrumb
                                            // as a topic crumb. Removing first (its flag too) avoids
                                            // duplicate entries on every non-empty page of the chain.
                                            if (categoryName != null && !categoryName.contentEquals("")) {
                                                if (CLICKED_CAT_ID.contains("" + topicId)) {
                                                    CLICKED_CAT_OR_TOPIC.remove(CLICKED_CAT_ID.indexOf("" + topicId));
                                                }
                                                CLICKED_CAT_ID.remove("" + topicId);
                                                CLICKED_CAT_NAME.remove("" + categoryName);
                                                CLICKED_CAT_ID.add("" + topicId);
                                                CLICKED_CAT_NAME.add("" + categoryName);
                                                CLICKED_CAT_OR_TOPIC.add(true);
                                                // Clearing CURRENT_COURSE here makes the next
                                                // visibility change run a course search instead of a
                                                // category load.
                                                DashBoard.CURRENT_COURSE = "0";
                                                refresh();

                                            }
                                            lv_browse_cat_rec_.setVisibility(View.VISIBLE);
                                            browsecatrec.setVisibility(View.GONE);

                                            // Later pages only notify the existing adapter. Page
                                            // 1, or any page when adapter_ is null, builds a new
                                            // adapter over listall_search with the stored learner
                                            // id.
                                            if (adapter_ != null && BrowseFragment_Duplicate.this.pageNumber > 1) {
                                                adapter_.notifyDataSetChanged();
                                            } else {
                                                storage = new DataStorage("Login_Detail", ctx);
                                                String Learner_Id_final = "" + storage.read("Lerrner_Id", DataStorage.STRING);
                                                System.out.println("Learner_Id_final for adapter :::" + Learner_Id_final);
                                                adapter_ = new Courses_Listadapter(ctx, listall_search, false, Learner_Id_final, (Activity) ctx);
                                                lv_browse_cat_rec_.setAdapter(adapter_);
                                                lv_browse_cat_rec_.setVisibility(View.VISIBLE);
                                            }
                                        }

                                        // keep loading the following pages until the server returns an empty result
                                        int nextPage = BrowseFragment_Duplicate.this.pageNumber + 1;
                                        System.out.println("*********again called pg_search " + nextPage);
                                        CourseSearch(instituteId, "" + topicId, "" + categoryId, "" + ratingId, "" + languageId, "" + levelId, "" +
                                                priceId, nextPage, "" + sortBy, "" + categoryName);

                                    }
                                }
                            }
                        }, new com.android.volley.Response.ErrorListener() {

                    // Errors are ignored, which ends the chain silently and keeps the pages loaded
                    // so far.
                    @Override
                    public void onErrorResponse(VolleyError error) {


                    }

                }
                );
                // Only one page is in flight per chain, because each page is requested from the
                // reply to the previous one.
                queue.add(req);
            } else {
                SplashActivity.MAP_ALL_KEYS.containsKey("GET_COURSE_LIST_API");
                DialogUtils.Show_Toast(ctx, ctx.getResources().getString(R.string
                        .contact_));

            }
        } else {
            // Without a network connection no request is queued and the page counter is not
            // advanced.
            DialogUtils.showDialog(ctx, ctx.getResources().getString(R.string.app_name), ctx.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
        }
    }

    /**
     * Search by free text. It uses the same chained paging as CourseSearch: a non-empty page
     * triggers pageNumber + 1, until a newer chain starts. Page 1 clears the list and detaches the adapter before adding
     * results.
     */
    public void SearchApiCall(final String query, final int pageNumber) {
        if (Validations.haveNetworkConnection(ctx)) {
            searchPage = pageNumber;
            String s_key = SplashActivity.MAP_ALL_KEYS.get("SEARCH_COURSES_API");

            if (s_key != null) {

                // Turns the field into a string and replaces an empty value with "0", so the
                // server always gets a learner id.
                learnerId = "" + learnerId;
                if (learnerId.contentEquals("")) {
                    learnerId = "0";
                }

                // Uri.encode escapes the user's query, for example "java basics" becomes
                // "java%20basics"; the learner id, page and key are added as they are.
                String url = URL.searchCourses + "&search=" + Uri.encode(query) + "&Learner_Id=" + learnerId + "&PageNumber=" + pageNumber + "&S_Key=" + s_key;
                System.out.println("SearchApiCall  SearchApiCall API BROWSE FRAGMENT>>>>>>>>>>>>>>>>>>>>>>>>>?????????? :::::::::::::: " + url);

                // The search text is encoded above; spaces in the other values are encoded here.
                url = url.replace(" ", "%20");
                System.out.println("SearchApiCall API FINAL >>>>>>>>>>>???????????????????????***************" + url);
                // Uses the same pageChain counter as CourseSearch, so a new text search also ends
                // a running CourseSearch chain, and the other way round.
                final int chain = pageNumber == 1 ? ++pageChain : pageChain;

                final StringRequest req = new StringRequest(StringRequest.Method.GET, url,
                        new com.android.volley.Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                if (chain != pageChain) return;
                                String response_ = response + "";
                                System.out.println("THIS IS RESPONSE BROW*********** " + pageNumber + " ** " + response_);

                                if (response_.length() > 10) {
                                    response_ = "{  \"wishlist\":" + response_ + "}";
                                    Gson gson = new Gson();
                                    wishlistData = new wishlistAllCourses();
                                    wishlistData = gson.fromJson(response_, wishlistAllCourses.class);

                                    // The reset happens only when page 1 answers, so results from
                                    // before the search stay on screen until then.
                                    if (pageNumber == 1) {
                                        listall_search = new ArrayList<>();
                                        System.out.println("SearchApiCall API BROWSE FRAGMENT *************:::::::::::::: listall and SIZE  " + listall_search.size());
                                        if (adapter_ != null) {
                                            adapter_.notifyDataSetChanged();
                                        }
                                        adapter_ = null;
                                        lv_browse_cat_rec_.setAdapter(adapter_);
                                    }
                                    // Only a non-empty page is added and leads to the next
                                    // request; an empty list ends the chain without touching the
                                    // adapter.
                                    if (wishlistData != null && wishlistData.getWishlist().size() >= 1) {
                                        if (lv_browse_cat_rec_ != null) {
                                            lv_browse_cat_rec_.setVisibility(View.VISIBLE);
                                            browsecatrec.setVisibility(View.GONE);
                                            listall_search.addAll(wishlistData.getWishlist());


                                            // Later pages notify the adapter. Page 1 found
                                            // adapter_ null after the reset above, so it builds a
                                            // new one over the new list.
                                            if (adapter_ != null && pageNumber > 1) {
                                                adapter_.notifyDataSetChanged();
                                            } else {
                                                activity = getActivity();
                                                adapter_ = new Courses_Listadapter(ctx, listall_search, false, learnerId, (Activity) ctx);
                                                lv_browse_cat_rec_.setAdapter(adapter_);
                                            }

                                            int nextPage = pageNumber + 1;
                                            System.out.println("*********again called " + nextPage);
                                            // Each page's reply requests the next one, with the
                                            // query passed along unchanged, until a short reply,
                                            // an empty list or a newer chain stops it.
                                            SearchApiCall("" + query, nextPage);
                                        }
                                    }
                                } else {
                                    // A short reply on page 1 attaches an empty adapter, so the
                                    // list shows no results instead of old ones; a short reply on
                                    // a later page keeps what is loaded.
                                    if (pageNumber == 1) {
                                        listall_search.clear();
                                        activity = getActivity();
                                        adapter_ = new Courses_Listadapter(ctx, listall_search, false, learnerId, (Activity) ctx);
                                        lv_browse_cat_rec_.setAdapter(adapter_);

                                    }
                                }
                            }
                        }, new com.android.volley.Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On an error only the message is logged; the chain stops and the loaded
                        // pages remain.
                        System.out.println("ERROR IN BROWSE API " + error.getMessage());
                    }

                }
                );
                queue.add(req);
            } else {
                SplashActivity.MAP_ALL_KEYS.containsKey("SEARCH_COURSES_API");
                DialogUtils.Show_Toast(ctx, ctx.getResources().getString(R.string.contact_));
            }

        } else {

            DialogUtils.Show_Toast(ctx, ctx.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));

        }
    }

    /*get data (on click course) to remove from list and show courses belows list*/
    public void getData(int position) {
        System.out.println("BEFORE CLICKED_CAT_NAME?????????????????? " + CLICKED_CAT_NAME.toString());
        System.out.println("BEFORE CLICKED_CAT_ID?????????????????? " + CLICKED_CAT_ID.toString());
        System.out.println("BEFORE CLICKED_CAT_OR_TOPIC?????????????????? " + CLICKED_CAT_OR_TOPIC.toString());
        // Both lists must exist before they are trimmed; the flag list is used by index in the
        // loop below.
        if (CLICKED_CAT_NAME == null || CLICKED_CAT_ID == null) {
            return;
        }

        // Removes crumbs from the end back to position, inclusive. For example, with 4 crumbs and
        // position 2, indexes 3 and 2 are removed and 2 crumbs remain.
        for (int i = CLICKED_CAT_ID.size() - 1; i >= position; i--) {
            CLICKED_CAT_NAME.remove("" + CLICKED_CAT_NAME.get(i));
            CLICKED_CAT_ID.remove("" + CLICKED_CAT_ID.get(i));
            CLICKED_CAT_OR_TOPIC.remove(i);
            System.out.println("AFTER CLICKED_CAT_NAME?????????????????? " + CLICKED_CAT_NAME.toString());
            System.out.println("AFTER CLICKED_CAT_ID?????????????????? " + CLICKED_CAT_ID.toString());
            System.out.println("AFTER CLICKED_CAT_OR_TOPIC?????????????????? " + CLICKED_CAT_OR_TOPIC.toString());
        }

        // Tapping the first crumb removes every crumb, so the screen goes back to the full course
        // list for instituteCode, page 1, with sort "0".
        if (CLICKED_CAT_NAME.size() == 0 && CLICKED_CAT_ID.size() == 0) {
            System.out.println("THIS IS ZERO SIZE ");
            if (Validations.haveNetworkConnection(ctx)) {
                // A new list is needed because CourseSearch appends to listall_search.
                listall_search = new ArrayList<>();
                listall_search.clear();
                System.out.println("SIZE::::::::::::::::::::: " + listall_search.size());

                CourseSearch(instituteCode, "", "", "", "", "", "", 1, "0", "");
            } else {
                DialogUtils.showDialog(ctx, ctx.getResources()
                        .getString(R.string.app_name), ctx.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
            }
        } else {
            if (CLICKED_CAT_ID.size() >= 1
                    && CLICKED_CAT_NAME.size() >= 1) {
                // This adapter instance is used only to call CHILDAPICALL, which loads the child
                // entries of a category crumb.
                Sub_cat_topics_Adapter adapter = new Sub_cat_topics_Adapter(ctx);
                // position - 1 is the new last crumb. With position 0 the list is emptied by the
                // loop and this branch is not reached. A topic crumb reloads its courses, while a
                // category crumb loads its children through the adapter.
                if (CLICKED_CAT_OR_TOPIC.get((position - 1))) {
                    listall_search = new ArrayList<>();
                    listall_search.clear();
                    System.out.println("SIZE dfdfdfddf::::::::::::::::::::: " + listall_search.size());
                    CourseSearch(instituteCode, "" + CLICKED_CAT_ID.get((position - 1)), "", "", "", "", "", 1, "", "");
                } else {
                    adapter.CHILDAPICALL("" + CLICKED_CAT_ID.get((position - 1)), "");
                }
            }
        }
        // The grid is redrawn from the trimmed lists even while the new courses or categories are
        // still loading.
        refresh();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Views found here are kept in static and instance fields that the request callbacks use
        // later.
        View v = inflater.inflate(R.layout.activity_browse_mian, container, false);
        contentView = v.findViewById(R.id.v);
        lin = (RelativeLayout) v.findViewById(R.id.lin);
        storage = new DataStorage("Login_Detail", getActivity());
        activity = getActivity();
        // Pan mode keeps the focused search field visible when the keyboard opens, without
        // resizing the layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        searchView = (SearchView) v.findViewById(R.id.wishlist_search);
        browsecatrec = (RecyclerView) v.findViewById(R.id.browse_cat_rec_);
        gridtag = (GridView) v.findViewById(R.id.grid_tag);

        browsecatrec.setVisibility(View.VISIBLE);
        browsecatrec.setVisibility(View.VISIBLE);
        // Each new view starts with an empty breadcrumb; refresh requires these lists to be
        // non-null.
        CLICKED_CAT_ID = new ArrayList<>();
        CLICKED_CAT_NAME = new ArrayList<>();
        CLICKED_CAT_OR_TOPIC = new ArrayList<>();

        emptyText = (CustomTextView) v.findViewById(R.id.empty);
        autocompletetextbrowse = (AutoCompleteTextView) v.findViewById(R.id.auto_complete_text_browse);
        autocompletetextbrowse = (AutoCompleteTextView) v.findViewById(R.id.auto_complete_text_browse);
        gridtopic = (RecyclerView) v.findViewById(R.id.grid_topic);
        lv_browse_cat_rec_ = (ListView) v.findViewById(R.id.lv_browse_cat_rec_);

        topicSpinner = (SearchableSpinner) v.findViewById(R.id.sp_topic);
        filtr = (ImageView) v.findViewById(R.id.filtr);
        srt = (ImageView) v.findViewById(R.id.srt);

        // The stored id becomes a string, so a missing value gives the text "null" rather than
        // null.
        learnerId = "" + storage.read("Lerrner_Id", DataStorage.STRING);
        System.out.println("String Learner_Id browse---" + learnerId);
        // ctx and queue are set only here, so SORT_BY_LIST, CourseSearch and SearchApiCall depend
        // on onCreateView having run.
        ctx = getActivity();
        queue = Volley.newRequestQueue(ctx);


        filtr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Validations.haveNetworkConnection(ctx)) {
                    // New empty selection lists are given to FilterActivity before it opens, so
                    // each visit starts with no filters selected.
                    FilterActivity._toBeSelectedTopic = new ArrayList<>();
                    FilterActivity._toBeSelectedCategory = new ArrayList<>();
                    FilterActivity._toBeSelectedLevel = new ArrayList<>();
                    FilterActivity._toBeSelectedPrice = new ArrayList<>();
                    FilterActivity._toBeSelectedLan = new ArrayList<>();
                    FilterActivity._toBeSelectedRating = new ArrayList<>();
                    FilterActivity._toBeSelectedDuration = new ArrayList<>();


                    Intent i = new Intent(ctx, FilterActivity.class);
                    startActivity(i);
                } else {
                    DialogUtils.showDialog(ctx, ctx.getResources()
                            .getString(R.string.app_name), ctx.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
                }
            }
        });

        // onLoadMore loads nothing, because pages arrive through the CourseSearch and
        // SearchApiCall chains instead.
        lv_browse_cat_rec_.setOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean onLoadMore(int page, int totalItemsCount) {
                return true;
            }
        });
        searchView.setIconifiedByDefault(true);

        // Styles the SearchView's internal text field, found through the support library id
        // search_src_text, with the bundled font and a 13sp size.
        TextView tv = (TextView) searchView.findViewById(R.id.search_src_text);
        tv.setTypeface(Typeface.createFromAsset(ctx.getAssets(), "fonts/PoppinsRegular.otf"));
        tv.setTextSize(13f);

        // Tapping crumb n keeps crumbs 0 to n-1 and reloads for crumb n-1, or reloads all courses
        // when n is 0.
        gridtag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (Validations.haveNetworkConnection(ctx)) {
                    BrowseFragment_Duplicate.this.getData(position);

                } else {
                    DialogUtils.showDialog(ctx, ctx.getResources()
                            .getString(R.string.app_name), ctx.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // The list and breadcrumb are replaced before the search, so results and crumbs
                // from browsing are not mixed in.
                listall_search = new ArrayList<>();
                listall_search.clear();

                CLICKED_CAT_ID = new ArrayList<>();
                CLICKED_CAT_OR_TOPIC = new ArrayList<>();
                CLICKED_CAT_NAME = new ArrayList<>();

                refresh();
                System.out.println("Text OF SEARCHVIEW**********>>>>>>>>>>>>>>>>>" + query);

                listall_search = new ArrayList<>();
                listall_search.clear();

                // The list is detached so SearchApiCall page 1 builds a fresh adapter over the new
                // listall_search.
                adapter_ = null;
                lv_browse_cat_rec_.setAdapter(adapter_);

                searchText = "" + query;
                // Every submit starts at page 1, which opens a new page chain and ends any running
                // one.
                SearchApiCall("" + searchText, 1);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves typing to the SearchView; only a submit runs a search.
                return false;
            }
        });

        // Closing the search clears the query, collapses the view and reloads the unfiltered
        // course list for instituteCode from page 1.
        searchView.findViewById(R.id.search_close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.setQuery("", false);
                searchView.setIconified(true);
                listall_search = new ArrayList<>();
                listall_search.clear();

                // The old adapter is notified before it is dropped, so it refreshes before the
                // list view detaches it.
                if (adapter_ != null) {
                    adapter_.notifyDataSetChanged();
                }
                adapter_ = null;

                lv_browse_cat_rec_.setAdapter(adapter_);

                CourseSearch(instituteCode, "", "", "", "", "", "", 1, "0", "");


            }
        });


        srt.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {

                // The sort list needs the "GET_ALL_SORT_BY_LIST" key from SplashActivity's map;
                // the tapped icon is passed on as the tooltip's anchor.
                if (Validations.haveNetworkConnection(getActivity())) {
                    String message = SplashActivity.MAP_ALL_KEYS.get("GET_ALL_SORT_BY_LIST");
                    if (message != null) {
                        SORT_BY_LIST(view, message);
                    } else {
                        SplashActivity.MAP_ALL_KEYS.containsKey("GET_ALL_SORT_BY_LIST");
                        DialogUtils.Show_Toast(getActivity(), ctx.getResources().getString(R.string.contact_));
                    }
                } else {
                    DialogUtils.Show_Toast(getActivity(), ctx.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));

                }
            }
        });
        return v;

    }


    /**
     * Flags set elsewhere request a full reload on return. Both flags can trigger a page-1
     * CourseSearch; IS_BACK is cleared once its reload is made.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (IS_BACK_Payment) {
            System.out.println("IS_BACK_Payment call in Browse duplicate @@@@@@@@@@@@@@@@@@@@@@@@@");

            // The breadcrumb lists are replaced and redrawn before the reload, so the grid is
            // empty while the first page loads.
            listall_search = new ArrayList<>();

            CLICKED_CAT_ID = new ArrayList<>();
            CLICKED_CAT_NAME = new ArrayList<>();
            CLICKED_CAT_OR_TOPIC = new ArrayList<>();
            refresh();
            CourseSearch("", "", "", "", "", "", "", 1, "0", "");
        }
        if (IS_BACK) {
            // Cleared first so that the next resume does not reload again.
            IS_BACK = false;
            listall_search = new ArrayList<>();
            // Also empties CourseListActivity's static list, so that screen starts with no courses
            // next time.
            CourseListActivity.listall.clear();
            System.out.println("DashBoard.CURRENT_COURSE IN onResume *************** " + DashBoard.CURRENT_COURSE);

            // Unlike the other reloads, both of these pass an empty institute id.
            CourseSearch("", "", "", "", "", "", "", 1, "0", "");


        }


    }

    /**
     * Builds a new grid adapter over the current breadcrumb name and id lists, so it must run
     * after those lists are replaced; with null lists it fails on size().
     */
    public void refresh() {
        Tag_Gridadapter adapter = new Tag_Gridadapter(ctx, CLICKED_CAT_NAME, CLICKED_CAT_ID);
        gridtag.setAdapter(adapter);
        System.out.println("THIS IS SIZE :::: " + CLICKED_CAT_NAME.size());
    }

    /**
     * Each time the fragment becomes visible it reloads from scratch. An institute user
     * (IS_Institute "1") gets that institute's courses; otherwise a pending
     * DashBoard.CURRENT_COURSE loads its categories, or all courses are searched.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

            activity = getActivity();
            hostContext = getActivity();
            storage = new DataStorage("Login_Detail", getActivity());
            // The stored institute code is turned into a string and kept in instituteCode, which
            // is used later by breadcrumb taps and by closing the search.
            instituteCode = String.valueOf(storage.read("INSTITUTE_CODE", DataStorage.STRING));
            System.out.println("INSTITUE_CODE !!!!!!!!!!!!!!!!!! " + instituteCode);
            System.out.println("THIS IS REFRESH BROWSE......");

            System.out.println("IS_INSTITUE !!!!!!!!!!!!!!!!! " + storage.read("IS_Institute", DataStorage.STRING));
            if (String.valueOf(storage.read("IS_Institute", DataStorage.STRING)).contentEquals("1")) {
                listall_search = new ArrayList<>();
                // The breadcrumb lists can be replaced after the call, because the reply runs
                // later on the main thread and reads the new lists.
                CourseSearch(instituteCode, "", "", "", "", "", "", 1, "0", "");


                CLICKED_CAT_ID = new ArrayList<>();
                CLICKED_CAT_NAME = new ArrayList<>();
                CLICKED_CAT_OR_TOPIC = new ArrayList<>();

                refresh();
            } else {
                listall_search = new ArrayList<>();
                // A non-"0" course means one was picked elsewhere, so its categories are shown
                // instead of courses.
                if (!DashBoard.CURRENT_COURSE.contentEquals("0")) {

                    System.out.println("DashBoard.CURRENT_COURSE *************** " + DashBoard.CURRENT_COURSE);

                    BrowseMainAPICall();
                } else {
                    System.out.println("COURSE SEARCH ********************** 1111111111 ");
                    // Empty filters and sort "0" request every course, page 1, while the
                    // breadcrumb is reset.
                    CourseSearch("", "", "", "", "", "", "", 1, "0", "");

                    CLICKED_CAT_ID = new ArrayList<>();
                    CLICKED_CAT_NAME = new ArrayList<>();
                    CLICKED_CAT_OR_TOPIC = new ArrayList<>();

                    refresh();
                }
            }


        }
    }

}
