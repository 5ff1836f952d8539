/*
 * Shows a logged-in learner's wishlist courses in a ListView with a SearchView that filters them
 * on the server. WishlistAPICAll requests one page with Volley, adds its items to the shared
 * wishlistBeans list, and then calls itself for the next page until a reply is short or empty.
 * Every caller resets wishlistBeans, coursesAdapter and searchText before asking for page 1, so
 * that page builds a fresh adapter over the new list. Loads start from onCreateView, a submitted
 * search, the close button, onResume when IS_BACK_Payment is set, and setUserVisibleHint.
 */
package com.telsalor.brainzorg.Fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.telsalor.brainzorg.Activity.SplashActivity;
import com.telsalor.brainzorg.Adapter.Courses_Listadapter;
import com.telsalor.brainzorg.App.DataStorage;
import com.telsalor.brainzorg.CommonCls.DialogUtils;
import com.telsalor.brainzorg.CommonCls.URL;
import com.telsalor.brainzorg.CommonCls.Validations;
import com.telsalor.brainzorg.Model.wishlistAllCourses;
import com.telsalor.brainzorg.R;

import java.util.ArrayList;

/**
 * Shows the learner's wishlist courses in a ListView, loading every page from the server and
 * refreshing it on search, on closing the search, on returning with IS_BACK_Payment set and when
 * the tab shows again.
 */
public class WishListFragment extends Fragment implements SearchView.OnCloseListener {
    /**
     * Static and set in onCreateView; hideKeyboard casts it to Activity, and every toast and
     * request in this class uses it.
     */
    public static Context ctx;
    /**
     * Read in onResume: when true, the list is cleared and loaded again from page 1.
     */
    public static boolean IS_BACK_Payment = false;
    /**
     * Created again in each onCreateView; requests are tagged with the fragment so a new page-1
     * load can cancel them.
     */
    public static RequestQueue queue;
    public ListView rv_wishlist;
    /**
     * Stays "0" until onCreateView finds a login, and setUserVisibleHint loads nothing while it is
     * "0".
     */
    public String learner_id = "0";
    DataStorage dataStorage;
    wishlistAllCourses wishlistResponse;
    SearchView searchView;
    String searchText = "";
    /**
     * Grows across pages; the adapter holds this same list, so notifyDataSetChanged shows added
     * pages without a new adapter.
     */
    ArrayList<wishlistAllCourses.WishlistBean> wishlistBeans;
    int pageNumber = 0;
    TextView emptyView;
    Activity activity;
    Courses_Listadapter coursesAdapter;

    public WishListFragment() {
    }

    //hide keyboard
    public static void hideKeyboard(Context ctx) {
        InputMethodManager inputManager = (InputMethodManager) ctx
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only an Activity has a focused view; with none focused there is no window token, so the
        // method returns without hiding anything.
        View v = ((Activity) ctx).getCurrentFocus();
        if (v == null)
            return;
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * The URL uses the search argument, but each following page is requested with the searchText
     * field. Callers must set searchText to the same query first, or later pages would use a
     * different filter than page 1.
     */
    public void WishlistAPICAll(int pageNo, String search) {
        if (Validations.haveNetworkConnection(ctx)) {
            String wishlist_all_course_ = SplashActivity.MAP_ALL_KEYS.get("Get_WishlistDetailCourse_API");
            if (wishlist_all_course_ != null) {
                searchText = "" + searchText;

                // The search value is encoded for the query string.
                String url = URL.wishlist_all_course_API + "&S_Key=" + wishlist_all_course_ + "&learner_id=" + learner_id + "&PageNumber=" + pageNo + "&search=" + Uri.encode(search);

                // With no active search, the SearchView is emptied and loses focus, so it matches
                // the unfiltered list being loaded.
                if (searchText.length() <= 0) {
                    System.out.println("**************** VIEW WISHLIST");
                    searchView.setQuery("", false);
                    searchView.clearFocus();
                }

                System.out.println("WISHLIST API>>>>>>>>>>>>>>>+++++++++++++++++ " + url);
                StringRequest strReq = new StringRequest(Request.Method.GET,
                        url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String responseJson = "" + response;
                        System.out.println("");
                        // A reply longer than 10 characters is taken to hold items. It is wrapped
                        // as {"wishlist": ...} so Gson can map the bare array onto
                        // wishlistAllCourses.
                        if (responseJson.length() > 10) {
                            responseJson = "{  \"wishlist\":" + responseJson + "}";
                            System.out.println("wishlist fragement size @@@@@@@@@@@@@@@@@@@" + responseJson);

                            Gson gson = new Gson();
                            wishlistResponse = new wishlistAllCourses();
                            wishlistResponse = gson.fromJson(responseJson, wishlistAllCourses.class);

                            if (wishlistResponse != null) {
                                // An empty page ends the chain: nothing is added and no next page
                                // is requested.
                                if (wishlistResponse.getWishlist().size() >= 1) {
                                    wishlistBeans.addAll(wishlistResponse.getWishlist());
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false);
                                    if (rv_wishlist != null) {
                                        // A new adapter is set when none exists or pageNo is 0 or
                                        // less; callers null coursesAdapter before page 1, so page
                                        // 1 builds it. Later pages only notify, because they added
                                        // to the list the adapter already holds.
                                        if (coursesAdapter == null || pageNo <= 0) {
                                            coursesAdapter = new Courses_Listadapter(ctx, wishlistBeans, true, learner_id, activity);
                                            coursesAdapter.notifyDataSetChanged();
                                            rv_wishlist.setAdapter(coursesAdapter);
                                        } else {
                                            coursesAdapter.notifyDataSetChanged();
                                        }
                                        // load the next page until the server returns no more items
                                        int nextPage = pageNo + 1;
                                        System.out.println("LENGTH OF STR_SEARCH AFTER PAGE >1 WISHLIST @@@@@@@@@@@@@" + searchText);
                                        System.out.println("*********WISHLIST *******again called+++++++++++ " + nextPage);
                                        // Example: page 1 returns 3 items, which are added, and
                                        // page 2 is requested; page 2 returns "[]", length 2, so
                                        // the short-reply branch runs and, since pageNo is 2, the
                                        // list keeps its 3 items.
                                        WishlistAPICAll(nextPage, searchText);
                                    }
                                }
                            }// end of check of response ! null

                        } else if (pageNo == 1) {
                            wishlistBeans.clear();
                            coursesAdapter = new Courses_Listadapter(ctx, wishlistBeans, true, learner_id, activity);
                            rv_wishlist.setAdapter(coursesAdapter);
                            coursesAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any failed page stops the chain here, keeping the pages already added.
                        DialogUtils.hideProgressDialog();
                        DialogUtils.Show_Toast(ctx, "Please Try Again later");
                    }
                });
                // Page 1 starts a new load: the pages still coming for an earlier one are cancelled,
                // so they don't land in the new list.
                if (pageNo == 1) {
                    queue.cancelAll(this);
                }
                // The tag is the fragment itself, matching the cancelAll(this) call above.
                strReq.setTag(this);
                queue.add(strReq);
            } else {
                boolean reslt = SplashActivity.MAP_ALL_KEYS.containsKey("Get_WishlistDetailCourse_API");
                DialogUtils.Show_Toast(ctx, ctx.getResources().getString(R.string.contact_));
            }
        } else {
            DialogUtils.Show_Toast(ctx, ctx.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
        }
    }

    public void findViews(View v) {
        dataStorage = new DataStorage("Login_Detail", ctx);
        rv_wishlist = (ListView) v.findViewById(R.id.rv_wishlist);
        emptyView = (TextView) v.findViewById(R.id.empty);
        searchView = (SearchView) v.findViewById(R.id.wishlist_search);
        // The ListView shows this TextView whenever its adapter is missing or empty.
        rv_wishlist.setEmptyView(emptyView);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_wish_list, container, false);
        ctx = getActivity();
        activity = getActivity();
        // Login check: without a stored learner_email the list is never loaded and the search is
        // never wired, so only the empty view shows.
        DataStorage loginStorage = new DataStorage("Login_Detail", ctx);
        dataStorage = new DataStorage("Login_Detail", ctx);
        queue = Volley.newRequestQueue(ctx);
        wishlistBeans = new ArrayList<>();
        searchText = "";

        findViews(v);

        //************* call API ************
        System.out.println("Learner_email" + dataStorage.read("learner_email", DataStorage.STRING));
        if (loginStorage.CheckLogin("learner_email", ctx)) {
            learner_id = "" + dataStorage.read("Lerrner_Id", DataStorage.STRING);

            searchText = "";
            wishlistBeans.clear();
            coursesAdapter = null;
            // searchText and the list are reset just above so this first page starts from nothing.
            WishlistAPICAll(1, "");
            searchView.setQuery("", false);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // A fresh list and a null adapter make page 1 of the new query build a new
                    // adapter; searchText holds the query so the following pages keep the filter.
                    wishlistBeans = new ArrayList<>();
                    coursesAdapter = null;
                    wishlistResponse = new wishlistAllCourses();
                    coursesAdapter = null;
                    searchText = "" + query;
                    WishlistAPICAll(1, query);
                    hideKeyboard(ctx);
                    System.out.println("Text OF SEARCHVIEW>>>>>>>>>>>>>>>>>" + query);
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Returning false leaves typing to the SearchView's default handling; the
                    // query is sent only on submit.
                    return false;
                }
            });
            searchView.setIconifiedByDefault(true);
            searchView.setOnCloseListener(this);
            // The SearchView's inner text field gets the bundled Poppins font and a smaller size.
            TextView textView = (TextView) searchView.findViewById(R.id.search_src_text);
            textView.setTypeface(Typeface.createFromAsset(ctx.getAssets(),
                    "fonts/PoppinsRegular.otf"));
            textView.setTextSize(13);
            searchView.findViewById(R.id.search_close_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard(ctx);
                    searchView.setQuery("", false);
                    searchView.setIconified(true);
                    // The list is cleared and the adapter notified at once, so the filtered
                    // results vanish before the unfiltered reload arrives.
                    wishlistBeans.clear();

                    if (coursesAdapter != null) {
                        System.out.println("call notifyDataSetChanged after search wishlist close@@@@@@@@@@@@@");
                        coursesAdapter.notifyDataSetChanged();
                    }

                    searchText = "";
                    WishlistAPICAll(1, "");
                }
            });

        }

        return v;
    }

    @Override
    public boolean onClose() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is replaced rather than cleared, so the old adapter keeps the old items until
        // page 1 sets a new one.
        if (IS_BACK_Payment) {
            System.out.println("call IS_BACK_Payment in wishlist courses @@@@@@@@@@@@@@@@@@");

            wishlistBeans = new ArrayList<>();
            searchText = "";
            coursesAdapter = null;
            wishlistResponse = new wishlistAllCourses();
            WishlistAPICAll(1, "");

        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Resets state whenever visibility changes. A load still fetching pages would put them in
        // the new list, so once the view exists the tab loads the list again from page 1 (which
        // cancels such a load) when it shows.
        wishlistBeans = new ArrayList<>();
        searchText = "";
        coursesAdapter = null;
        wishlistResponse = new wishlistAllCourses();
        if (isVisibleToUser) {
            wishlistBeans = new ArrayList<>();
            searchText = "";
            coursesAdapter = null;
            wishlistResponse = new wishlistAllCourses();
            // When user visible the Fragment
            if (rv_wishlist != null && !learner_id.equals("0")) {
                WishlistAPICAll(1, "");
            }
        }
    }


}
