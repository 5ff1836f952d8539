/*
 * Screen listing broadcasts for one course. onCreate reads the course id from the "ID" intent
 * extra and sets the toolbar up for back navigation. Given a network connection and a
 * "Get_Brodcast_API" key in SplashActivity.MAP_ALL_KEYS, it calls BROADCASTAPICALL; otherwise a
 * toast explains why. BROADCASTAPICALL sends a Volley GET carrying the key and course id and fills
 * the ListView with a BroadCastadapter built from the parsed reply.
 */
package com.telsalor.brainzorg.Activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.telsalor.brainzorg.Adapter.BroadCastadapter;
import com.telsalor.brainzorg.CommonCls.DialogUtils;
import com.telsalor.brainzorg.CommonCls.URL;
import com.telsalor.brainzorg.CommonCls.Validations;
import com.telsalor.brainzorg.Model.BroadCastPoJo;
import com.telsalor.brainzorg.R;

public class BroadCastActiivty
  extends AppCompatActivity
{
  /**
   * Static, so all instances share it; each onCreate sets it again to the application context.
   */
  public static Context ctx;
  TextView aboutUsView;
  String courseId;
  ListView lv_list;
  Toolbar toolbar;

  public void BROADCASTAPICALL(String key)
  {
    RequestQueue queue = Volley.newRequestQueue(this);
    // Key and course id are appended raw; only spaces are escaped, each to %20.
    String url = (URL.Get_Brodcast_API + "&S_Key=" + key + "&course_id=" + this.courseId).replace(" ", "%20");
    System.out.println("URL.Get_Brodcast_API url url " + URL.Get_Brodcast_API);
    StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>()
    {
      @Override
      public void onResponse(String response)
      {
        response = "" + response;
        // Replies of ten characters or fewer are skipped and the list keeps its current adapter;
        // for example, an empty array "[]" (2 characters) never reaches Gson.
        if (response.length() > 10)
        {
          // the response is a bare JSON array; wrap it so it maps onto the "data" field
          response = "{  \"data\":" + response + "}";
          BroadCastPoJo broadCastPoJo = new Gson().fromJson(response, BroadCastPoJo.class);
          BroadCastadapter adapter = new BroadCastadapter(BroadCastActiivty.this, broadCastPoJo);
          BroadCastActiivty.this.lv_list.setAdapter(adapter);
        }
      }
    }, new Response.ErrorListener()
    {
      @Override
      public void onErrorResponse(VolleyError error)
      {
        // Errors are only logged; the user gets no message and the list stays as it was.
        System.out.println("error ");
        error.printStackTrace();
      }
    });
    queue.add(request);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_broadcast_atiivty);
    ctx = getApplicationContext();
    // Prefixing "" turns a missing extra into the text "null", which is then sent as course_id.
    this.courseId = ("" + getIntent().getStringExtra("ID"));
    this.aboutUsView = ((TextView)findViewById(R.id.txt_about_us));
    this.lv_list = ((ListView)findViewById(R.id.lv_list));
    this.toolbar = ((Toolbar)findViewById(R.id.toolbar));
    this.toolbar.post(new Runnable()
    {
      @Override
      public void run()
      {
        Drawable backArrow = ResourcesCompat.getDrawable(BroadCastActiivty.this.getResources(), R.drawable.backarrow, null);
        BroadCastActiivty.this.toolbar.setNavigationIcon(backArrow);
      }
    });
    setSupportActionBar(this.toolbar);
    this.toolbar.setNavigationOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        BroadCastActiivty.this.onBackPressed();
      }
    });
    if (Validations.haveNetworkConnection(this))
    {
      String key = SplashActivity.MAP_ALL_KEYS.get("Get_Brodcast_API");
      System.out.println("Get_Brodcast_API>>>>" + (key != null));
      if (key != null)
      {
        BROADCASTAPICALL(key);
        return;
      }
      SplashActivity.MAP_ALL_KEYS.containsKey("Get_Brodcast_API");
      // Without a key no request is sent; the contact_ message is shown instead.
      DialogUtils.Show_Toast(this, ctx.getResources().getString(R.string.contact_));
      return;
    }
    DialogUtils.Show_Toast(this, ctx.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
  }
}
