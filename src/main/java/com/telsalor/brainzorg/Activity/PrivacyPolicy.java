/*
 * Loads the privacy policy once per onCreate. It checks the network, looks up the
 * Get_Brainzorg_info key and sends a Volley GET for the info text. The response listener parses
 * the JSON with Gson into AboutPojo and renders its PrivacyPolicy field as HTML. The progress
 * dialog shown before the request is hidden in both the success and the error listener. The static
 * ctx is set in onCreate before any toast reads resources through it.
 */
package com.telsalor.brainzorg.Activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.telsalor.brainzorg.CommonCls.DialogUtils;
import com.telsalor.brainzorg.CommonCls.URL;
import com.telsalor.brainzorg.CommonCls.Validations;
import com.telsalor.brainzorg.Model.AboutPojo;
import com.telsalor.brainzorg.R;

/**
 * Shows the privacy policy, fetched like the terms (TermsAndCondition) and about text
 * (ABoutUSActiivty) from the info endpoint with the Get_Brainzorg_info key; its PrivacyPolicy HTML
 * is rendered into the text view under a toolbar whose navigation acts as back.
 */
public class PrivacyPolicy extends AppCompatActivity {

    /**
     * Filled only from the response listener, so it stays empty until the request succeeds.
     */
    TextView privacyText;
    Toolbar toolbar;
    /**
     * Holds the application context rather than the activity, so this static field does not keep a
     * finished screen alive.
     */
    public static Context ctx;

    public void PrivacyPolicyApiCall(String Get_Brainzorg_info_key) {
        // A new request queue is made for each call and is not shared with other screens.
        RequestQueue queue = Volley.newRequestQueue(PrivacyPolicy.this);
        DialogUtils.showProgressDialog(PrivacyPolicy.this, "");
        // Only spaces are encoded. A key such as "a b" yields BASE +
        // "Get_Brainzorg_info?&S_Key=a%20b"; other reserved characters pass through unchanged.
        String Get_Brainzorg_info_api = (URL.ABout_brainzorg + "&S_Key=" + Get_Brainzorg_info_key).replace(" ", "%20");
        System.out.println("URL.ABout_brainzorg url url " + Get_Brainzorg_info_api);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, Get_Brainzorg_info_api,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        DialogUtils.hideProgressDialog();
                        // "" + turns a null response into the string "null" before Gson parses it.
                        String result = "" + response;
                        System.out.println("RESPONSE " + result);
                        AboutPojo aboutPojo = new Gson().fromJson(result, AboutPojo.class);
                        // Html.fromHtml turns the tags in the policy into styled text; the "" +
                        // keeps the argument non-null.
                        privacyText.setText(Html.fromHtml("" + aboutPojo.getPrivacyPolicy()));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DialogUtils.hideProgressDialog();
                        DialogUtils.Show_Toast(PrivacyPolicy.this, "Please try again later");
                        error.printStackTrace();
                    }
                });

        queue.add(stringRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        ctx = getApplicationContext();
        privacyText = (TextView) findViewById(R.id.txt_privacy_policy);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The posted Runnable runs after onCreate returns, so the icon is set after
        // setSupportActionBar below has taken the toolbar.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                Drawable myIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.backarrow, null);
                toolbar.setNavigationIcon(myIcon);
            }
        });
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Without a connection, no request or progress dialog is started and the text view stays
        // empty.
        if (Validations.haveNetworkConnection(this)) {
            String Get_Brainzorg_info_key = SplashActivity.MAP_ALL_KEYS.get("Get_Brainzorg_info");
            if (Get_Brainzorg_info_key != null) {
                PrivacyPolicyApiCall(Get_Brainzorg_info_key);
            } else {
                DialogUtils.Show_Toast(this, ctx.getResources().getString(R.string.contact_));
            }
        } else {
            DialogUtils.Show_Toast(this, ctx.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
        }
    }
}
