/*
 * Shows the logged-in learner's notifications in a list, loading them page by page from a web
 * service. onCreate wires up the toolbar, reads the learner id from DataStorage and either sends
 * the user to LoginActivity or requests page 1. Each successful page response adds its items to
 * the shared notificationList and queues a request for the next page. The adapter is created once
 * and then notified, so the list grows as pages arrive. onResume redraws from the same list.
 */
package com.telsalor.brainzorg.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.telsalor.brainzorg.Adapter.All_Notification_Adapter;
import com.telsalor.brainzorg.App.DataStorage;
import com.telsalor.brainzorg.CommonCls.DialogUtils;
import com.telsalor.brainzorg.CommonCls.URL;
import com.telsalor.brainzorg.CommonCls.Validations;
import com.telsalor.brainzorg.Model.NotificationAll;
import com.telsalor.brainzorg.R;

import java.util.ArrayList;

public class DisplayAllNotification extends AppCompatActivity {
    private TextView empty, mTitle;
    private ListView notificationListView;

    Context appContext;
    Toolbar toolbar;

    public RequestQueue queue;
    DataStorage dataStorage;
    String learnerId = "0";

    /**
     * Owned by this activity and only ever appended to: every page's notifications end up here,
     * and the adapter reads it directly.
     */
    ArrayList<NotificationAll.DataBean.NotificationBean> notificationList = new ArrayList<>();
    /**
     * Replaced by each page's parsed response, so it holds only the most recently received page.
     */
    public NotificationAll all_notification = new NotificationAll();
    public static ArrayList<String> _Readed = new ArrayList<String>();

    All_Notification_Adapter notificationAdapter;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_notifications);
        notificationListView = (ListView) findViewById(R.id.lv_institute_display);
        empty = (TextView) findViewById(R.id.empty);
        mTitle = (TextView) findViewById(R.id.title);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        appContext = getApplicationContext();
        // The posted runnable runs after onCreate returns, which is after setSupportActionBar
        // below, so the back-arrow icon is applied to the toolbar once the action bar is set up.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.backarrow, null);
                toolbar.setNavigationIcon(upArrow);
            }
        });
        setSupportActionBar(toolbar);
        dataStorage = new DataStorage("Login_Detail", this);
        // Each screen has its own queue, stopped in onDestroy.
        queue = Volley.newRequestQueue(this);
        // Concatenating with "" turns whatever read returns into a String, so a null result
        // becomes the text "null" in the request URL.
        learnerId = ""+dataStorage.read("Lerrner_Id", DataStorage.STRING);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // With the empty view attached, the ListView shows the empty TextView while there are no
        // rows, for example before page 1 arrives.
        if (empty != null) {
            notificationListView.setEmptyView(empty);
        }

        // NEW_TASK is set because the login screen is started from the application context rather
        // than from the activity.
        if (!dataStorage.CheckLogin("Lerrner_Id",appContext))

        {
            Intent loginIntent = new Intent(DisplayAllNotification.this, LoginActivity.class);
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(loginIntent);
        }else {
            GET_NOTIFICATION_DETAILS_API(1);
        }
    }

    // Loads one page of notifications and keeps requesting the next page until a short response arrives
    private void GET_NOTIFICATION_DETAILS_API(final int pageNum) {
        System.out.println("this is page no "  );
        if (appContext != null) {
            // Offline or missing-key cases only show a toast, and the paging chain stops at
            // whichever page hit them.
            if (Validations.haveNetworkConnection(appContext)) {
                String S_KEY = SplashActivity.MAP_ALL_KEYS.get("GET_LEARNER_WISE_ALL_NOTIFICATION_DETAILS_API");
                if (S_KEY != null) {
                    DialogUtils.showProgressDialog(this, "");
                   // Only spaces are escaped. For example, a learner id "12" on page 3 produces
                   // "...S_Key=<key>&learner_Id=12&PageNumber=3".
                   String REQUEST_URL = (URL.GET_NOTIFICATION_DETAILS_API + "S_Key=" + S_KEY
                            + "&learner_Id=" + learnerId+"&PageNumber="+pageNum).replace(" ", "%20");

                    System.out.println("URL.GET_NOTIFICATION_DETAILS_API url url "+REQUEST_URL);
                    StringRequest request = new StringRequest(Request.Method.GET, REQUEST_URL, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            DialogUtils.hideProgressDialog();
                            String result = "" + response;
                            // A body of 10 or fewer characters is treated as "no more pages":
                            // nothing is parsed, no further request is queued, and the chain ends
                            // there. A failed request ends it the same way through the error
                            // listener.
                            if (result.length() > 10) {
                                Gson gson = new Gson();

                                all_notification = gson.fromJson(result, NotificationAll.class);
                                if (notificationList != null) {
                                    // Only the first element of getData() is read, so the parsed
                                    // response must contain at least one data entry.
                                    for (int i = 0; i < all_notification.getData().get(0).getNotification().size(); i++) {
                                        notificationList.add(all_notification.getData().get(0).getNotification().get(i));
                                    }

                                    // Example: when page 1 returns items, page 2 is queued; when
                                    // page 2 returns items, page 3 is queued, and so on. The call
                                    // only enqueues a request, so the adapter update below still
                                    // runs for the current page.
                                    int nextPage = pageNum + 1;
                                    System.out.println("*********WISHLIST *******again called+++++++++++ " + nextPage);
                                    GET_NOTIFICATION_DETAILS_API(nextPage);
                                }

                                // Page 1 always builds a fresh adapter over notificationList.
                                // Later pages only notify it, because the new items were added to
                                // the same list the adapter already holds.
                                if (pageNum > 1 && notificationAdapter != null) {
                                    notificationAdapter.notifyDataSetChanged();
                                } else {
                                    notificationAdapter = new All_Notification_Adapter(DisplayAllNotification.this, notificationList);
                                    notificationListView.setAdapter(notificationAdapter);
                                }
                            }

                        }
                    }, new Response.ErrorListener() {


                        @Override
                        public void onErrorResponse(VolleyError error) {
                            DialogUtils.hideProgressDialog();
                            System.out.println("this is error all notification .............");
                        }
                    });
                    queue.add(request);
                } else {
                    DialogUtils.hideProgressDialog();
                    SplashActivity.MAP_ALL_KEYS.containsKey("GET_LEARNER_WISE_ALL_NOTIFICATION_DETAILS_API");
                    DialogUtils.Show_Toast(this, appContext.getResources().getString(R.string.contact_));
                }
            } else {
                DialogUtils.Show_Toast(this, appContext.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
            }
        }
    }

    /**
     * Redraws rows from notificationList whenever the screen comes back to the foreground. The
     * null check covers a resume before any page has arrived.
     */
    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("ON RESUME CALLED...........................");
        if (notificationAdapter != null) {
            notificationAdapter.notifyDataSetChanged();
            System.out.println("ON RESUME NOTIFY CALLED....................");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        queue.stop();
    }
}
