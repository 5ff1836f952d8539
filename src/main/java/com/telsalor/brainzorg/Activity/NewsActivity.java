/*
 * Shows a scrollable list of news fetched from the server. onCreate sets up the toolbar, creates
 * the Volley queue, binds the RecyclerView and, only when a network connection exists and
 * SplashActivity.MAP_ALL_KEYS holds a "Get_News_API" key, starts get_latest_news. The response
 * arrives asynchronously on the main thread, where it is wrapped, parsed by Gson into newsPOJO and
 * handed to Latest_news_Full_adapter. The queue, list and context are static fields, so each new
 * instance of this screen replaces them.
 */
package com.telsalor.brainzorg.Activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.telsalor.brainzorg.Adapter.Latest_news_Full_adapter;
import com.telsalor.brainzorg.App.DataStorage;
import com.telsalor.brainzorg.CommonCls.DialogUtils;
import com.telsalor.brainzorg.CommonCls.URL;
import com.telsalor.brainzorg.CommonCls.Validations;
import com.telsalor.brainzorg.Model.newsPOJO;
import com.telsalor.brainzorg.R;

import java.util.ArrayList;

public class NewsActivity extends AppCompatActivity
{
	Toolbar toolbar;
	public static Context ctx;
	RecyclerView newsList;
	public static RequestQueue queue;
	public static ArrayList<newsPOJO.NewsBean> listall;
	Latest_news_Full_adapter newsAdapter;
	newsPOJO newsResponse;
	DataStorage dataStorage;

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news);
		ctx = getApplicationContext();
		//-----------------------------TOOLBAR CODE START---------------------------------------//
		toolbar = findViewById(R.id.toolbar);
		// Posting defers the icon change until after onCreate has run, so it is applied after
		// setSupportActionBar has configured the toolbar.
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
		dataStorage = new DataStorage("Login_Detail", NewsActivity.this);
		// Must be created before get_latest_news runs, because that method only adds its request
		// to this queue.
		queue = Volley.newRequestQueue(NewsActivity.this);
		listall = new ArrayList<>();
		// The response callback sets the layout manager and adapter on newsList, so the view has
		// to be bound before any request is sent.
		findViews();
		if (Validations.haveNetworkConnection(this))
		{
			// get returns null when the key map has no entry, which leads to the contact toast
			// instead of a request.
			String key = SplashActivity.MAP_ALL_KEYS.get("Get_News_API");
			if (key != null)
			{
				get_latest_news(key);
			}
			else
			{
				SplashActivity.MAP_ALL_KEYS.containsKey("Get_News_API");
				DialogUtils.Show_Toast(NewsActivity.this, ctx.getResources().getString(R.string.contact_));
			}
		}
		else
		{
			DialogUtils.Show_Toast(NewsActivity.this, ctx.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
		}
	}

	public void findViews()
	{
		newsList = (RecyclerView) findViewById(R.id.lv_latest_news);
	}

	/**
	 * Shows a progress dialog that both the success and the error callback hide. With API "abc"
	 * the request goes to URL.get_news followed by "&S_Key=abc".
	 */
	public void get_latest_news(String API)
	{
		DialogUtils.showProgressDialog(NewsActivity.this, "");
		String url = URL.get_news + "&S_Key=" + API;
		System.out.println("News Url API " + url);
		StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
			@Override public void onResponse(String response)
			{
				DialogUtils.hideProgressDialog();
				// Concatenation turns a null response into the text "null", so the length check
				// below never sees null.
				String result = "" + response;
				System.out.println("THIS IS RESPONSE " + result);
				// An empty body leaves the RecyclerView with no adapter.
				if (result.length() > 0)
				{
					// the server sends a bare array; wrap it so it maps onto newsPOJO
					result = "{  \"news\":" + result + "}";
					System.out.println("response_news>>>" + result);
					Gson gson = new Gson();
					// A body such as "[{...},{...}]" becomes {"news":[...]} and yields two
					// NewsBean entries in getNews().
					newsResponse = gson.fromJson(result, newsPOJO.class);
					System.out.println("institutelist>>>" + newsResponse.getNews());
					System.out.println("institutelist size >>>" + newsResponse.getNews().size());
					LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
					newsList.setLayoutManager(llm);
					if (newsResponse != null)
					{
						newsAdapter = new Latest_news_Full_adapter(getApplicationContext(), newsResponse);
						newsList.setAdapter(newsAdapter);
					}
				}
			}
		}, new Response.ErrorListener() {
			// Only the dialog is hidden; the list stays empty and no message is shown.
			@Override public void onErrorResponse(VolleyError error)
			{
				DialogUtils.hideProgressDialog();
			}
		});
		queue.add(stringRequest);
	}
}
