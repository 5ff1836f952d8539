/*
 * Shows the terms and conditions text. onCreate sets up a toolbar whose navigation acts as back,
 * creates a ShareDialog, checks connectivity and looks up the info key in
 * SplashActivity.MAP_ALL_KEYS before calling TermsConditionApiCall. That method fetches the info
 * JSON with Volley, parses it into AboutPojo and renders its term-condition HTML into termsText.
 * Only then does it make the text tappable, opening a Facebook share dialog with fixed link
 * content. The same endpoint and key also feed WelcomeVideoActivity.
 */
package com.telsalor.brainzorg.Activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;
import com.telsalor.brainzorg.CommonCls.DialogUtils;
import com.telsalor.brainzorg.CommonCls.URL;
import com.telsalor.brainzorg.CommonCls.Validations;
import com.telsalor.brainzorg.Model.AboutPojo;
import com.telsalor.brainzorg.R;

public class TermsAndCondition extends AppCompatActivity {

    TextView termsText;
    Toolbar toolbar;
    ShareDialog shareDialog;
    public static Context ctx;

    /**
     * Creates a fresh RequestQueue on each call. The URL is URL.ABout_brainzorg plus the key as
     * S_Key, with spaces turned into %20, so a key "a b" is sent as S_Key=a%20b.
     */
    public void TermsConditionApiCall(String Get_Brainzorg_info_key) {
        RequestQueue queue = Volley.newRequestQueue(TermsAndCondition.this);
        System.out.println("URL.ABout_brainzorg "+URL.ABout_brainzorg);
        String Get_Brainzorg_info_api=(URL.ABout_brainzorg + "&S_Key=" + Get_Brainzorg_info_key).replace(" ", "%20");
        System.out.println("URL.ABout_brainzorg url url "+Get_Brainzorg_info_api);

        final StringRequest stringRequest = new StringRequest(Request.Method.GET,Get_Brainzorg_info_api,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // A null response becomes the string "null" here, which Gson parses to a
                        // null AboutPojo.
                        String result = "" + response;
                        System.out.println("RESPONSE " + result);
                        Gson gson = new Gson();
                        AboutPojo aboutPojo = gson.fromJson(result, AboutPojo.class);
                        if (aboutPojo == null || aboutPojo.getTermCondition() == null) {
                            return;
                        }
                        String termCondition = aboutPojo.getTermCondition();
                        // Html.fromHtml turns the markup into styled text, so tags in the terms
                        // are rendered rather than shown literally.
                        termsText.setText(Html.fromHtml(termCondition));

                        // The share listener is attached only after a successful response, so taps
                        // on the text do nothing while loading or after a failed request.
                        termsText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // If the Facebook share dialog cannot present link content on this
                                // device, the tap is ignored.
                                if (ShareDialog.canShow(ShareLinkContent.class)) {
                                    ShareLinkContent linkContent = new ShareLinkContent.Builder()
                                            .setContentTitle("How to integrate Linkedin from your app&quot")
                                            .setImageUrl(Uri.parse("https://www.numetriclabz.com/wp-content/uploads/2015/11/114.png"))
                                            .setContentDescription("simple LinkedIn integration&quot")
                                            .setContentUrl(Uri.parse("https://www.numetriclabz.com/android-linkedin-integration-login-tutorial/"))
                                            .build();
                                    // shareDialog is created in onCreate before the request is
                                    // queued, and Volley delivers the response afterwards on the
                                    // main thread, so it is set by the time this runs.
                                    shareDialog.show(linkContent);
                                }


                            }
                        });
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failures are only logged; the user sees an empty terms view with no
                        // message.
                        System.out.println("error ");

                        error.printStackTrace();


                    }
                });

        queue.add(stringRequest);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_condition);
        ctx=getApplicationContext();
        termsText= (TextView)findViewById(R.id.txt_terms_condition);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The posted task runs after onCreate returns, so the back-arrow icon is applied after
        // setSupportActionBar has configured the toolbar.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                Drawable myIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.backarrow, null);
                toolbar.setNavigationIcon(myIcon);
            }
        });
        setSupportActionBar(toolbar);
        // The navigation icon behaves like the system back button and closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        shareDialog = new ShareDialog(this);

       // The request is made only with a network and a known key; otherwise a toast states the
       // reason and the text stays empty.
       if(Validations.haveNetworkConnection(this))
    {
        String Get_Brainzorg_info_key=SplashActivity.MAP_ALL_KEYS.get("Get_Brainzorg_info");
        if(Get_Brainzorg_info_key!=null)
        {
        TermsConditionApiCall(Get_Brainzorg_info_key);
        }
        else
        {
            DialogUtils.Show_Toast(this,ctx.getResources().getString(R.string.contact_));
        }
        }
        else
        {
            DialogUtils.Show_Toast(this,ctx.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
        }


    }
}
