/*
 * Lists the courses the logged-in learner is enrolled in, loaded page by page with Volley and
 * searchable through a SearchView. Loading starts at page 1, and each reply that carries data
 * appends its items to a shared list and requests the next page, until a short reply ends the
 * chain. A counter drops replies from a chain once a newer page-1 load has begun. Submitting or
 * closing a search starts a new chain with the new text. Becoming visible or starting resets the
 * list, adapter or model so the next load rebuilds from page 1. The context and request queue are
 * static fields shared across instances.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.login.widget.LoginButton;
import com.google.gson.Gson;
import com.telsalor.brainzorg.Activity.LoginActivity;
import com.telsalor.brainzorg.Activity.SplashActivity;
import com.telsalor.brainzorg.Adapter.Enroll_Listadapter;
import com.telsalor.brainzorg.App.DataStorage;
import com.telsalor.brainzorg.CommonCls.CustomButton;
import com.telsalor.brainzorg.CommonCls.CustomEditText;
import com.telsalor.brainzorg.CommonCls.CustomTextView;
import com.telsalor.brainzorg.CommonCls.DialogUtils;
import com.telsalor.brainzorg.CommonCls.URL;
import com.telsalor.brainzorg.CommonCls.Validations;
import com.telsalor.brainzorg.Model.MyEnrolledCourses;
import com.telsalor.brainzorg.R;
import com.shobhitpuri.custombuttons.GoogleSignInButton;

import java.util.ArrayList;
import java.util.List;

public class EnrolledFragment extends Fragment implements SearchView.OnCloseListener, View.OnClickListener {
    //views
    public ListView rvenroll;

    private PopupWindow pw;

    TextView emptyView;
    public static RequestQueue queue;
    // api and session
    DataStorage loginStorage;
    public String learner_id = "0";
    //My enrolled courses object bean
    MyEnrolledCourses enrolledCourses;

    //Activity
    public static Context ctx;

    Enroll_Listadapter adapter;

    List<MyEnrolledCourses.EnrollBean> enrollList;


    private ImageView txtregistration;
    private GoogleSignInButton btnsignin;
    private LoginButton activitymainbtnlogin;
    private CustomEditText usernameedtlogin, psdedtlogin;
    private CustomButton login, signinloginpage;
    private CustomTextView txtforgotpsw, title, acc;

    // searchView in enrolled
    SearchView searchView;
    String searchText = "";
    /**
     * Counts the page chains started at page 1; a chain whose number is no longer the latest ends
     * at its next reply, so its pages do not go into the list of a newer search.
     */
    int pageChain = 0;

    /**
     * Hides the soft keyboard of the focused view; ctx must be an Activity, and nothing happens
     * when no view has focus.
     */
    public static void hideKeyboard(Context ctx) {
        InputMethodManager inputManager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = ((Activity) ctx).getCurrentFocus();
        if (v == null)
            return;
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


    /**
     * Fetches one page and, while pages keep coming and no newer chain has started, requests the
     * next one itself.
     */
    public void getenrolledCourses(Integer pageNo, String search) {
        if (Validations.haveNetworkConnection(ctx)) {
            String api = SplashActivity.MAP_ALL_KEYS.get("Get_MyEnrollcourse_API");
            if (api != null) {
                String url = URL.EnrollCourses + "&S_Key=" + api + "&learner_id=" + learner_id + "&PageNumber=" + pageNo + "&search=" + Uri.encode(search);
                // Page 1 opens a new chain and takes the next number, while later pages carry
                // their caller's number. For example, a first load gets chain 1 and its pages 2
                // and 3 keep 1. A search then gets chain 2, and any late reply for chain 1 is
                // dropped.
                final int chain = pageNo == 1 ? ++pageChain : pageChain;
                searchText = searchText + "";
                // With no search text kept, the box is emptied and loses focus, so it matches the
                // unfiltered list being fetched.
                if (searchText.length() <= 0) {
                    System.out.println("**************** VIEW ENROLL");
                    searchView.setQuery("", false);
                    searchView.clearFocus();
                }
                System.out.println("enroll getenrolledCourses API>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> " + url);
                StringRequest request = new StringRequest(Request.Method.GET, url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                if (chain != pageChain) return;
                                String responseJsonStr = "" + response;
                                // A reply of ten characters or fewer counts as no more data; it
                                // ends the chain, and on page 1 it also empties the list.
                                if (responseJsonStr.length() > 10) {
                                    // The service answers with a bare array, so it is wrapped
                                    // under the key enroll for Gson to map onto the model's list.
                                    responseJsonStr = "{" + "  \"enroll\":" + responseJsonStr + "}";
                                    Gson gson = new Gson();
                                    enrolledCourses = new MyEnrolledCourses();
                                    enrolledCourses = gson.fromJson(responseJsonStr, MyEnrolledCourses.class);
                                    try {
                                        System.out.println("this is enroll " + enrolledCourses.getEnroll().get(0).getCOURSE_IMAGE());
                                    } catch (Exception ex) {
                                    }

                                    // Items are appended, so the list grows across the pages of
                                    // one chain and must be replaced or cleared before a new chain
                                    // starts.
                                    enrollList.addAll(enrolledCourses.getEnroll());
                                    //Set list adapter
                                    LinearLayoutManager mLayoutManager_listview = new LinearLayoutManager(ctx,
                                            LinearLayoutManager.VERTICAL, false);
                                    //to make sure does not give null pointer exception
                                    if (rvenroll != null) {
                                        // A new adapter is made for page 1 or after a reset to
                                        // null; later pages only notify the existing one.
                                        if (adapter == null || pageNo <= 1) {
                                            adapter = new Enroll_Listadapter(ctx, enrolledCourses, enrollList);
                                            adapter.notifyDataSetChanged();
                                            rvenroll.setAdapter(adapter);
                                        } else {
                                            adapter.notifyDataSetChanged();
                                        }
                                        // The next page is requested only while the list view
                                        // exists; there is no page limit, so the chain ends only
                                        // on a short reply or an error.
                                        int nextPage = pageNo + 1;

                                        System.out.println("LENGTH OF STR_SEARCH AFTER PAGE >1 WISHLIST @@@@@@@@@@@@@" + searchText);
                                        System.out.println("*********WISHLIST *******again called+++++++++++ " + nextPage);
                                        // keep loading pages until a short response arrives
                                        getenrolledCourses(nextPage, search);
                                    }
                                } else {
                                    if (pageNo == 1) {
                                        enrollList.clear();
                                        // On an empty page 1, a fresh adapter over the cleared
                                        // list replaces the old one, so earlier results vanish and
                                        // the empty view shows.
                                        adapter = new Enroll_Listadapter(ctx, enrolledCourses, enrollList);
                                        adapter.notifyDataSetChanged();
                                        rvenroll.setAdapter(adapter);
                                    }
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // A failed page shows a toast and requests nothing further, so the
                                // list keeps the pages loaded so far.
                                DialogUtils.Show_Toast(ctx, "Please try again later");
                            }
                        }
                );
                queue.add(request);


            } else {
                SplashActivity.MAP_ALL_KEYS.containsKey("Get_MyEnrollcourse_API");
                DialogUtils.Show_Toast(ctx, ctx.getResources().getString(R.string.contact_));
            }
        } else {
            DialogUtils.Show_Toast(ctx, ctx.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ctx = getActivity();
        // Starting with no adapter makes the first page build and attach a new one.
        adapter = null;
        loginStorage = new DataStorage("Login_Detail", ctx);
        //get learnerId
        learner_id = loginStorage.read("Lerrner_Id", DataStorage.STRING) + "";
        final View view = inflater.inflate(R.layout.activity_enrolled, container, false);
        final DataStorage loginStorage = new DataStorage("Login_Detail", ctx);
        // A fresh queue is made for each created view and stored in the static field that every
        // request of this class uses.
        queue = Volley.newRequestQueue(getActivity());
        enrollList = new ArrayList<>();
        enrollList.clear();
        rvenroll = (ListView) view.findViewById(R.id.rv_enroll);
        emptyView = (TextView) view.findViewById(R.id.empty);
        searchView = (SearchView) view.findViewById(R.id.enroll_search);
        final TextView textView = (TextView) searchView.findViewById(R.id.search_src_text);
        // The search field's inner text view, found by the support library's id, gets the app font
        // and a smaller size.
        Typeface myCustomFont = Typeface.createFromAsset(ctx.getAssets(), "fonts/PoppinsRegular.otf");    //Your custom font here
        textView.setTypeface(myCustomFont);
        textView.setTextSize(13);
        rvenroll.setEmptyView(emptyView);
        // Only a logged-in learner gets the first load and the search handlers; otherwise the list
        // stays empty and its empty view shows.
        if (loginStorage.CheckLogin("Lerrner_Id", ctx)) {
            enrollList = new ArrayList<>();
            getenrolledCourses(1, "");

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // The query is stored first so the page-1 call does not reset the box. The
                    // list, adapter and model are then replaced so new results do not mix with old
                    // ones. Page 1 also starts a new chain, which drops any pages still arriving
                    // for the previous one.
                    searchText = "" + query;
                    enrollList = new ArrayList<>();
                    adapter = null;
                    enrolledCourses = new MyEnrolledCourses();
                    getenrolledCourses(1, query);
                    System.out.println("Text OF SEARCHVIEW>>>>>>>>>>>>>>>>>" + query);
                    hideKeyboard(ctx);

                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {

                    // Returning false leaves typing to the default handling, so results change
                    // only on submit.
                    return false;
                }
            });

            searchView.setIconifiedByDefault(true);
            //cancell search
            searchView.setOnCloseListener(this);
            // The close button clears and collapses the box, empties the list shown so far, and
            // reloads page 1 with no search.
            searchView.findViewById(R.id.search_close_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchView.setQuery("", false);
                    searchView.setIconified(true);
                    enrollList.clear();
                    if (adapter != null) {
                        System.out.println("call notifyDataSetChanged after search enroll close@@@@@@@@@@@@@");
                        adapter.notifyDataSetChanged();
                    }
                    getenrolledCourses(1, "");
                }
            });


        }
        return view;
    }

    public EnrolledFragment() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // A click on the view with id Login_enrolled opens the login screen; clicks from other
            // ids are ignored.
            case R.id.Login_enrolled:
                Intent loginIntent = new Intent(ctx, LoginActivity.class);
                startActivity(loginIntent);
                break;
            default:
                break;
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible only resets the list, adapter and model; the next page-1 load then
        // builds a fresh adapter over the new list.
        if (isVisibleToUser) {
            DialogUtils.hideProgressDialog();
            enrollList = new ArrayList<>();
            adapter = null;
            enrolledCourses = new MyEnrolledCourses();
            System.out.println("THIS IS REFRESH......");
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // The list is replaced on every start, so the adapter may still hold the earlier list
        // until page 1 of the next load rebuilds it.
        enrollList = new ArrayList<>();
        enrollList.clear();
    }

    @Override
    public boolean onClose() {
        // Returning false lets the SearchView do its default close, which clears the text and
        // collapses it to its icon.
        return false;
    }
}
