/*
 * Shows the date, heading and description of a single news item whose id arrives in the "IDNEWS"
 * intent extra. onCreate binds the views and creates the request queue through findViews, then
 * copies SplashActivity's key map reference into its own static map. When online and a
 * "Get_News_Detail_API" key exists, News_detail_API_call fetches the item. Its response is
 * wrapped, parsed into newsPOJO, and the first entry fills the three text views. findViews must
 * run before the API call because it is where the queue is created.
 */
package com.telsalor.brainzorg.Activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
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
import com.telsalor.brainzorg.Model.newsPOJO;
import com.telsalor.brainzorg.R;

import java.util.HashMap;

public class NewsDetsailActivity extends AppCompatActivity
{
	Toolbar toolbar;
	public static RequestQueue queue;
	TextView dateText, headingText, descriptionText;
	String newsId;
	public static HashMap<String, String> MAP_ALL_KEYS = new HashMap<String, String>();
	newsPOJO newsDetail;
	String detailKey="";

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_detsail);
		//-----------------------------TOOLBAR CODE START---------------------------------------//
		toolbar = findViewById(R.id.toolbar);
		toolbar.post(new Runnable() {
			@Override public void run()
			{
				Drawable unwrappedDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.backarrow, null);
				toolbar.setNavigationIcon(unwrappedDrawable);
			}
		});
		setSupportActionBar(toolbar);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v)
			{
				onBackPressed();
			}
		});
		//------------------------------------------------------------------------------------//
		newsId = "" + getIntent().getStringExtra("IDNEWS");
		findViews();
		// The static field now refers to the same map object as SplashActivity.MAP_ALL_KEYS, so
		// later changes there are visible here.
		MAP_ALL_KEYS = SplashActivity.MAP_ALL_KEYS;
		if (Validations.haveNetworkConnection(this))
		{
			detailKey = MAP_ALL_KEYS.get("Get_News_Detail_API");
			if (detailKey != null)
			{
				News_detail_API_call(detailKey);
			}
			else
			{
				MAP_ALL_KEYS.containsKey("Get_News_Detail_API");
				DialogUtils.Show_Toast(NewsDetsailActivity.this, getResources().getString(R.string.contact_));
			}
		}
		else
		{
			// Unlike the list screen, being offline here shows a dialog rather than a toast.
			DialogUtils.showDialog(NewsDetsailActivity.this, getResources().getString(R.string.app_name), getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
		}
	}

	/**
	 * With key "k1" and newsId "42" the request goes to URL.get_news_details followed by
	 * "&S_Key=k1&News_id=42". The progress dialog shown first is hidden by either callback.
	 */
	public void News_detail_API_call(String key)
	{
		DialogUtils.showProgressDialog(NewsDetsailActivity.this, "");
		String url = URL.get_news_details + "&S_Key=" + key + "&News_id=" + newsId;
		System.out.println("News Details Url API " + url);
		StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
			@Override public void onResponse(String response)
			{
				DialogUtils.hideProgressDialog();
				String result = "" + response;
				System.out.println("THIS IS RESPONSE news deatails" + result);
				if (result.length() > 0)
				{
					// the server sends a bare array; wrap it so it maps onto newsPOJO
					result = "{  \"news\":" + result + "}";
					System.out.println("response_news>>>" + result);
					Gson gson = new Gson();
					newsDetail = gson.fromJson(result, newsPOJO.class);
					System.out.println("institutelist>>>" + newsDetail.getNews());
					if (newsDetail != null && !newsDetail.getNews().isEmpty())
					{
						// Only the first entry of the news array is shown; any further entries are
						// ignored. A null field shows as the text "null" because of the "" prefix.
						dateText.setText("" + newsDetail.getNews().get(0).getNews_created_date());
						headingText.setText("" + newsDetail.getNews().get(0).getNews_heading());
						descriptionText.setText("" + newsDetail.getNews().get(0).getNews_description());
					}
				}
			}
		}, new Response.ErrorListener() {
			// On failure the text views keep whatever the layout gave them.
			@Override public void onErrorResponse(VolleyError error)
			{
				DialogUtils.hideProgressDialog();
			}
		});
		queue.add(stringRequest);
	}

	public void findViews()
	{
		// The queue lives here rather than in onCreate, so this method has to be called before
		// News_detail_API_call.
		queue = Volley.newRequestQueue(NewsDetsailActivity.this);
		dateText = findViewById(R.id.txt_date_news_detail);
		headingText = findViewById(R.id.txt_header_news_detail);
		descriptionText = findViewById(R.id.txt_decription_news_detail);
	}
}
