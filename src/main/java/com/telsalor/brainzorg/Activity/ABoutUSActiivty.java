/*
 * Screen that shows about-us text fetched from a server. onCreate sets the toolbar up for back
 * navigation. If a network connection exists and SplashActivity.MAP_ALL_KEYS holds a key under
 * "Get_Brainzorg_info", it calls ABOUTUSAPICALL; otherwise it shows a toast. ABOUTUSAPICALL sends
 * a Volley GET while a progress dialog is up, parses the JSON reply into AboutPojo and puts its
 * HTML about-us text into the TextView.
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
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;
import com.telsalor.brainzorg.CommonCls.DialogUtils;
import com.telsalor.brainzorg.CommonCls.URL;
import com.telsalor.brainzorg.CommonCls.Validations;
import com.telsalor.brainzorg.Model.AboutPojo;
import com.telsalor.brainzorg.R;

public class ABoutUSActiivty
  extends AppCompatActivity
{
  public Context ctx;
  TextView aboutUsView;
  Toolbar toolbar;
  ShareDialog shareDialog;

  public void ABOUTUSAPICALL(String key)
  {
    RequestQueue queue = Volley.newRequestQueue(this);
    DialogUtils.showProgressDialog(this, "");
    System.out.println("URL.ABout_brainzorg " + URL.ABout_brainzorg);
    // The key is appended unencoded; each space becomes %20 and no other character is escaped.
    String url = (URL.ABout_brainzorg + "&S_Key=" + key).replace(" ", "%20");
    System.out.println("URL.ABout_brainzorg url url " + URL.ABout_brainzorg);
    StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>()
    {
      @Override
      public void onResponse(String response)
      {
        // The dialog is hidden before parsing, so it closes even if Gson or the getter throws.
        DialogUtils.hideProgressDialog();
        response = "" + response;
        System.out.println("RESPONSE " + response);
        AboutPojo aboutPojo = new Gson().fromJson(response, AboutPojo.class);
        // Html.fromHtml parses the markup into styled text, but concatenating with "" flattens it
        // to a plain String, so tags are stripped and styling is dropped.
        ABoutUSActiivty.this.aboutUsView.setText("" + Html.fromHtml(aboutPojo.getAboutUs()));
      }
    }, new Response.ErrorListener()
    {
      @Override
      public void onErrorResponse(VolleyError error)
      {
        // On any network or HTTP error the dialog is closed and the user is asked to retry.
        DialogUtils.hideProgressDialog();
        DialogUtils.Show_Toast(ABoutUSActiivty.this, "Please try again later");
        error.printStackTrace();
      }
    });
    queue.add(request);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_about_usactiivty);
    this.ctx = getApplicationContext();
    this.aboutUsView = ((TextView)findViewById(R.id.txt_about_us));
    this.toolbar = ((Toolbar)findViewById(R.id.toolbar));
    // Posted so the icon is set after onCreate returns, by which time setSupportActionBar has
    // installed the toolbar.
    this.toolbar.post(new Runnable()
    {
      @Override
      public void run()
      {
        Drawable backArrow = ResourcesCompat.getDrawable(ABoutUSActiivty.this.getResources(), R.drawable.backarrow, null);
        ABoutUSActiivty.this.toolbar.setNavigationIcon(backArrow);
      }
    });
    this.shareDialog = new ShareDialog(this);
    setSupportActionBar(this.toolbar);
    this.toolbar.setNavigationOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        ABoutUSActiivty.this.onBackPressed();
      }
    });
    if (Validations.haveNetworkConnection(this))
    {
      String key = SplashActivity.MAP_ALL_KEYS.get("Get_Brainzorg_info");
      if (key != null)
      {
        ABOUTUSAPICALL(key);
        return;
      }
      SplashActivity.MAP_ALL_KEYS.containsKey("Get_Brainzorg_info");
      // Without a key no request is sent; the contact_ message is shown instead.
      DialogUtils.Show_Toast(this, this.ctx.getResources().getString(R.string.contact_));
      return;
    }
    // Offline case: nothing is fetched and the view keeps its layout text.
    DialogUtils.Show_Toast(this, this.ctx.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
  }
}
