/*
 * Loads the list of institutes from the server and shows it in a ListView. onCreate sets up the
 * toolbar and resets the static context, queue and list, then checks the network and the
 * GetInstituteData_API key before calling getinstitute_data. getinstitute_data sends a GET, wraps
 * the raw JSON array in an object so Gson can map it to InstitutePojo, appends the rows to listall
 * and attaches a new InstituteAdapter.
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

public class CorporateActivity extends AppCompatActivity {
    /**
     * These static fields are overwritten on every onCreate, so they always refer to the latest
     * instance of this screen.
     */
    public static Context ctx;
    public static InstituteAdapter adapter;
    InstitutePojo institutePojo;
    Activity activity;
    ListView instituteList;
    DataStorage dataStorage;
    Toolbar toolbar;
    public static ArrayList<InstitutePojo.InstituteBean> listall;

    public static RequestQueue queue;


    public void findViews() {
        instituteList = (ListView) findViewById(R.id.lv_corporate_display);
    }

    /**
     * The URL is the base constant plus the looked-up key and type=1. Only spaces are encoded, so
     * a key containing '&' or '=' would change the query.
     */
    public void getinstitute_data(final String get_institute) {

        DialogUtils.showProgressDialog(CorporateActivity.this, "");

        String url = URL.get_institute_data + "&S_Key=" + get_institute + "&type=1";
        String post_url = url.replace(" ", "%20");
        System.out.println("Institute Url API "+post_url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, post_url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                DialogUtils.hideProgressDialog();
                String result = "" + response;
                System.out.println("THIS IS RESPONSE " + result);
                // An empty body is ignored. "[]" passes this check and produces an adapter with no
                // rows.
                if (result.length() > 0) {
                    // Turns a bare array such as [{...}] into {  "institute":[{...}]}, so that
                    // Gson can fill InstitutePojo.getInstitute().
                    String wrapped = "{" + "  \"institute\":" + result + "}";

                    Gson gson = new Gson();
                    institutePojo = gson.fromJson(wrapped, InstitutePojo.class);

                    // Rows are appended. listall was created fresh in onCreate, so one response
                    // gives one copy of each institute.
                    listall.addAll(institutePojo.getInstitute());
                    adapter = new InstituteAdapter(getApplicationContext(), listall, activity);
                    instituteList.setAdapter(adapter);

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                DialogUtils.hideProgressDialog();
                DialogUtils.Show_Toast(CorporateActivity.this,"Please Try again later");
            }
        });

        queue.add(stringRequest);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corporate);
        ctx = getApplicationContext();

        activity = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The posted runnable runs after onCreate returns, so the back-arrow icon is set after
        // setSupportActionBar has taken the toolbar.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.backarrow, null);
                toolbar.setNavigationIcon(drawable);
            }
        });
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }

        });
        dataStorage = new DataStorage("Login_Detail", this);
        // The queue and listall must be created here, before getinstitute_data runs, because the
        // request and its response use these static fields.
        queue = Volley.newRequestQueue(this);
        listall = new ArrayList<InstitutePojo.InstituteBean>();
        findViews();


        if (Validations.haveNetworkConnection(CorporateActivity.this)) {


            String MehodGetInstituteData = SplashActivity.MAP_ALL_KEYS.get("GetInstituteData_API");

            if (MehodGetInstituteData != null) {

                getinstitute_data(MehodGetInstituteData);

            } else {
                if (SplashActivity.MAP_ALL_KEYS.containsKey("GetInstituteData_API")) {

                }

                DialogUtils.Show_Toast(CorporateActivity.this,ctx.getResources().getString(R.string.contact_));
            }

        } else {

            // Without a network connection a dialog is shown instead of a toast, and no request is
            // made.
            DialogUtils.showDialog(this, getResources().getString(R.string.app_name), getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));



        }

    }



}
