/*
 * Shows subscription plans in a dialog-styled window. onCreate sizes the window, checks
 * connectivity and looks up a request key in SplashActivity.MAP_ALL_KEYS, then get_plans fetches
 * the plan list with Volley and binds it to the list view through Subscribe_adapter. A progress
 * dialog covers the request and is hidden on both success and error. The static queue must be
 * created in onCreate before get_plans runs. The cancel text is the only way out, since touches
 * outside the window do not close it.
 */
package com.telsalor.brainzorg.Activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.telsalor.brainzorg.Adapter.Subscribe_adapter;
import com.telsalor.brainzorg.CommonCls.CustomBoldTextView;
import com.telsalor.brainzorg.CommonCls.DialogUtils;
import com.telsalor.brainzorg.CommonCls.URL;
import com.telsalor.brainzorg.CommonCls.Validations;
import com.telsalor.brainzorg.Model.SubscribePojo;
import com.telsalor.brainzorg.R;

public class SubscribeActivity extends AppCompatActivity {

    /**
     * Application context, assigned in onCreate; being static, it is shared by every
     * SubscribeActivity instance and outlives any one of them.
     */
    public static Context ctx;
    Activity activity;
    private CustomBoldTextView mCancelCustomBoldTextView;
    private ListView mPlanListView;

    /**
     * Shared Volley queue, replaced on every onCreate; get_plans adds to it, so get_plans needs
     * onCreate to have run first.
     */
    public static RequestQueue queue;
    public void get_plans(String Get_subscribe_key)
    {
        DialogUtils.showProgressDialog(SubscribeActivity.this,"");
        // Only spaces are percent-encoded: a key of "a b" gives URL.get_plans + "&S_Key=a%20b",
        // while other reserved characters pass through unchanged.
        String Get_subscribe_url=(URL.get_plans + "&S_Key=" + Get_subscribe_key).replace(" ", "%20");
        System.out.println("get_plans Url API "+Get_subscribe_url);
        final StringRequest stringRequest = new StringRequest(Request.Method.GET,Get_subscribe_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        DialogUtils.hideProgressDialog();
                        // Concatenation turns a null response into the text "null", so result is
                        // never null and the length check below only filters out an empty body.
                        String result = "" + response;
                        System.out.println("THIS IS RESPONSE " + result);
                        if (result.length() > 0){
                            // the response is a bare array, wrap it so it maps onto SubscribePojo
                            String res="{  \"subscribe\":".concat(result).concat("}");
                            System.out.println("get_plans Response >>>"+res);
                            Gson gson = new Gson();
                            SubscribePojo subscribePojo = null;
                            try {
                                subscribePojo = gson.fromJson(res, SubscribePojo.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                            // The adapter is set only when parsing produced both the object and
                            // its plan list; otherwise the list view keeps no adapter and shows
                            // nothing.
                            if (subscribePojo != null && subscribePojo.getSubscribe() != null) {
                                // activity holds this same instance, assigned in onCreate, so both
                                // context arguments refer to this activity.
                                Subscribe_adapter subscribe_adapter = new Subscribe_adapter(SubscribeActivity.this,subscribePojo,activity);
                                mPlanListView.setAdapter(subscribe_adapter);
                            }
                        }


                    }
                },


                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the dialog is closed silently; no message is shown and the
                        // list stays empty.
                        DialogUtils.hideProgressDialog();

                    }
                }
        );
        queue.add(stringRequest);
    }

    @Override
    protected void
    onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subscribe_main_activity);

        ctx = getApplicationContext();
        activity=this;
        mCancelCustomBoldTextView =(CustomBoldTextView)findViewById(R.id.tv_cancel);
        mPlanListView=(ListView) findViewById(R.id.exlv_subscribe_plan);
        queue = Volley.newRequestQueue(this);
        // Full width, height wrapped to the content, on a transparent background, so only the
        // layout's own views are painted.
        getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT,ActionBar.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setFinishOnTouchOutside(false);
        if(Validations.haveNetworkConnection(ctx))
        {
            // Without a network the request is never made; with one, a missing key shows the
            // contact_ message instead of calling get_plans.
            String Get_subscribe_key= SplashActivity.MAP_ALL_KEYS.get("Get_subscribe_package_API");
            if(Get_subscribe_key!=null)
            {
                get_plans(Get_subscribe_key);
            }
            else
            {
                DialogUtils.Show_Toast(ctx,ctx.getResources().getString(R.string.contact_));
            }
        }
        else
        {
            DialogUtils.Show_Toast(ctx,ctx.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
        }

        mCancelCustomBoldTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });

    }
}
