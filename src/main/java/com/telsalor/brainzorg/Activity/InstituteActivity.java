/*
 * Loads the list of institutes from a web service and shows it in a ListView. onCreate sets up the
 * toolbar, creates the request queue, resets the static listall and binds the list through
 * findViews, then calls getinstitute_data if the network and the "GetInstituteData_API" key are
 * available. The response is wrapped, parsed with Gson, appended to listall and shown through a
 * new InstituteAdapter. listall, adapter, queue and ctx are static, so they are shared with any
 * other code that reads them.
 */
package com.telsalor.brainzorg.Activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.telsalor.brainzorg.Adapter.InstituteAdapter;
import com.telsalor.brainzorg.App.DataStorage;
import com.telsalor.brainzorg.CommonCls.DialogUtils;
import com.telsalor.brainzorg.CommonCls.URL;
import com.telsalor.brainzorg.CommonCls.Validations;
import com.telsalor.brainzorg.Model.InstitutePojo;
import com.telsalor.brainzorg.R;

import java.util.ArrayList;

public class InstituteActivity extends AppCompatActivity {
    Toolbar toolbar;
    ListView instituteListView;
    InstitutePojo institutePojo;
    public static RequestQueue queue;
    public static Context ctx;
    /**
     * Reset to a new list in each onCreate before the request is sent; the response handler adds
     * to it, so it must never be null when a response arrives.
     */
    public static ArrayList<InstitutePojo.InstituteBean> listall;
    public static InstituteAdapter adapter;

    DataStorage dataStorage;
    Activity activity;

    public void findViews(){
        instituteListView = (ListView) findViewById(R.id.lv_institute_display);
    }

    /**
     * The URL is used exactly as built, with type fixed at 0 and no escaping of spaces.
     */
    public void getinstitute_data(String s_key){
        DialogUtils.showProgressDialog(this,"");
        String REQUEST_URL = URL.get_institute_data+"&S_Key="+s_key+"&type=0";
        System.out.println("Institute Url API "+REQUEST_URL);
        StringRequest strRequest = new StringRequest(Request.Method.GET, REQUEST_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                DialogUtils.hideProgressDialog();
                String result = "" + response;
                System.out.println("THIS IS RESPONSE " + result);
                // An empty body leaves the list untouched and no adapter is set; any other text
                // goes to Gson.
                if (result.length() > 0) {
                    // Wraps the raw response under an "institute" key so it maps onto
                    // InstitutePojo.
                    result = "{  \"institute\":" + result + "}";
                    System.out.println("response_institute>>>" + result);
                    Gson gson = new Gson();
                    institutePojo = gson.fromJson(result, InstitutePojo.class);
                    System.out.println("institutelist>>>" + institutePojo.getInstitute());
                    // Items are appended rather than replaced, so the list shows the union of
                    // every response received since the last onCreate.
                    listall.addAll(institutePojo.getInstitute());
                    // The adapter gets the application context and, separately, this activity,
                    // which is stored in the activity field during onCreate.
                    adapter = new InstituteAdapter(getApplicationContext(), listall, activity);
                    instituteListView.setAdapter(adapter);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.hideProgressDialog();
            }
        });
        queue.add(strRequest);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_institute);
        ctx = getApplicationContext();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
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
            public void onClick(View v) {
                onBackPressed();
            }
        });
        dataStorage = new DataStorage("Login_Detail", InstituteActivity.this);
        activity = this;
        queue = Volley.newRequestQueue(this);
        // Must precede getinstitute_data below, because the response handler adds to this list.
        listall = new ArrayList<>();
        findViews();
        if (Validations.haveNetworkConnection(this)) {
            String S_KEY = SplashActivity.MAP_ALL_KEYS.get("GetInstituteData_API");
            if (S_KEY != null) {
                getinstitute_data(S_KEY);
            } else {
                SplashActivity.MAP_ALL_KEYS.containsKey("GetInstituteData_API");
                DialogUtils.Show_Toast(this, ctx.getResources().getString(R.string.contact_));
            }
        } else {

            DialogUtils.Show_Toast(this, ctx.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));

        }
    }

}
