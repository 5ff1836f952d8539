/*
 * Shows one notification's title, HTML detail and duration and, for a notification of type
 * "Course", a link that opens CoursesDetailActivity. onCreate binds views, creates the request
 * queue, reads the "NOTIFICATION_ID" extra and the learner id from the "Login_Detail" DataStorage,
 * and then calls NOTIFICATION_DETAIL_API. That request's success callback fills the views and
 * always calls NOTIFICATION_STATUS_API, which reports the notification as read and records its id
 * in DisplayAllNotification._Readed. Both requests take their key from
 * SplashActivity.MAP_ALL_KEYS, build a GET URL from it and share the queue and progress dialog
 * helpers, and both do nothing when context is null or show a toast when offline or the key is
 * absent.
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
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.telsalor.brainzorg.App.DataStorage;
import com.telsalor.brainzorg.CommonCls.CustomBoldTextView;
import com.telsalor.brainzorg.CommonCls.CustomTextView;
import com.telsalor.brainzorg.CommonCls.DialogUtils;
import com.telsalor.brainzorg.CommonCls.URL;
import com.telsalor.brainzorg.CommonCls.Validations;
import com.telsalor.brainzorg.Model.NotificationAll;
import com.telsalor.brainzorg.R;

public class Notification_Detail extends AppCompatActivity
{

	private CustomTextView mDescCustomTextView;
	private LinearLayout mLinMain;
	private LinearLayout mMainLinearLayout;
	private LinearLayout mReviewLayout;
	private CustomBoldTextView mTxtNotificationName;
	private CustomTextView mTxtDesc;
	private LinearLayout mReviewLayoutLinearLayout;
	private ImageView mImgImageView;
	private CustomBoldTextView mTxtNameRateRvAdapter;
	private CustomBoldTextView mNameCustomBoldTextView, mNameRateRvAdapterCustomBoldTextView;
	Context context;
	Toolbar toolbar;
	DataStorage dataStorage;
	public RequestQueue queue;
	String learnerId = "0";
	String notificationId = "";
	private ImageView mImg;
	private CustomTextView mTvCourseDetail;

	/**
	 * Back closes the screen through the default handling followed by finish(); the toolbar arrow
	 * calls finish() directly instead.
	 */
	@Override public void onBackPressed()
	{
		super.onBackPressed();
		finish();
	}

	@Override protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.noti_detail);
		// These views are used by the detail response callback, so they must be bound before the
		// request is sent.
		mImgImageView = (ImageView) findViewById(R.id.img);
		mNameRateRvAdapterCustomBoldTextView = (CustomBoldTextView) findViewById(R.id.txt_name_rate_rv_adapter);
		mReviewLayoutLinearLayout = (LinearLayout) findViewById(R.id.review_layout);
		mNameCustomBoldTextView = (CustomBoldTextView) findViewById(R.id.txt_notification_name);
		mDescCustomTextView = (CustomTextView) findViewById(R.id.txt_desc);
		mMainLinearLayout = (LinearLayout) findViewById(R.id.lin_main);
		context = getApplicationContext();
		// One queue per screen instance, used by both the detail and the read-status requests.
		queue = Volley.newRequestQueue(this);

		notificationId = getIntent().getStringExtra("NOTIFICATION_ID");
		System.out.println("this is notification ID " + notificationId);
		dataStorage = new DataStorage("Login_Detail", context);
		// The "" prefix gives a string even when read returns null, which then appears as "null"
		// in the learner_Id parameter.
		learnerId = "" + dataStorage.read("Lerrner_Id", DataStorage.STRING);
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
				finish();
			}
		});
		//------------------------------------------------------------------------------------//
		NOTIFICATION_DETAIL_API("" + notificationId, "" + learnerId);
		mImg = (ImageView) findViewById(R.id.img);
		mTxtNameRateRvAdapter = (CustomBoldTextView) findViewById(R.id.txt_name_rate_rv_adapter);
		mLinMain = (LinearLayout) findViewById(R.id.lin_main);
		// mTvCourseDetail is bound only here, and the detail callback depends on it for the course
		// link.
		mTvCourseDetail = (CustomTextView) findViewById(R.id.tv_CourseDetail);
		mReviewLayout = (LinearLayout) findViewById(R.id.review_layout);
		mTxtNotificationName = (CustomBoldTextView) findViewById(R.id.txt_notification_name);
		mTxtDesc = (CustomTextView) findViewById(R.id.txt_desc);
	}

	/**
	 * With key "k", learner "7" and notification "15" the URL is the base constant followed by
	 * "S_Key=k&learner_Id=7&notification_id=15". The base is used as is, so it has to supply
	 * whatever separator comes before S_Key.
	 */
	private void NOTIFICATION_DETAIL_API(String notification_Id, String learner_Id)
	{
		// context is assigned in onCreate before this method is called.
		if (context != null)
		{
			if (Validations.haveNetworkConnection(context))
			{
				final String key = SplashActivity.MAP_ALL_KEYS.get("GET_NOTIFICATION_DETAILS_BY_NOTIFICATION_ID_API");
				if (key != null)
				{
					DialogUtils.showProgressDialog(this, "");
					String url = URL.GET_NOTIFICATION_DETAILS_BY_NOTIFICATION_ID_API + "S_Key=" + key + "&learner_Id=" + learner_Id + "&notification_id=" + notification_Id;
					// Only spaces are escaped, for example "a b" becomes "a%20b"; other characters
					// pass through unchanged.
					url = url.replace(" ", "%20");
					System.out.println("URL.GET_NOTIFICATION_DETAILS_BY_NOTIFICATION_ID_API url url " + url);
					StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
						@Override public void onResponse(String response)
						{
							DialogUtils.hideProgressDialog();
							// The read status is sent on every successful reply, before and
							// regardless of the length check. The dialog is hidden first, and the
							// status request then shows its own.
							NOTIFICATION_STATUS_API("" + notification_Id, "" + learner_Id);
							// A body of ten characters or fewer is treated as carrying no
							// notification and is not parsed.
							if (response.length() > 10)
							{
								final NotificationAll notificationAll = new Gson().fromJson(response, NotificationAll.class);
								if (notificationAll != null)
								{
									// Only the first notification of the first data entry is
									// displayed.
									mNameCustomBoldTextView.setText("" + notificationAll.getData().get(0).getNotification().get(0).getTitle());
									// Concatenating the Spanned result with "" turns it into a
									// plain String, so the tags are removed and only the text is
									// shown.
									mDescCustomTextView.setText("" + Html.fromHtml("" + notificationAll.getData().get(0).getNotification().get(0).getDetail()));
									mNameRateRvAdapterCustomBoldTextView.setText("" + notificationAll.getData().get(0).getNotification().get(0).getDuration());
									System.out.println("THIS IS TYPE in notification detail :::::::::: " + notificationAll.getData().get(0).getNotification().get(0).getType());
									// The comparison ignores case, so "course" and "COURSE" both
									// show the link.
									if (notificationAll.getData().get(0).getNotification().get(0).getType().compareToIgnoreCase("Course") == 0)
									{
										mTvCourseDetail.setVisibility(View.VISIBLE);
										mTvCourseDetail.setOnClickListener(new View.OnClickListener() {
											@Override public void onClick(View view)
											{
												Intent intent = new Intent(context, CoursesDetailActivity.class);
												intent.putExtra("ID", "" + notificationAll.getData().get(0).getNotification().get(0).getType_id());
												intent.putExtra("IS_ENROLL", "");
												// The course id is also stored in the static
												// DataStorage.Course_ID alongside the intent extra.
												DataStorage.Course_ID = "" + notificationAll.getData().get(0).getNotification().get(0).getType_id();
												System.out.println("Course_IDaaaaaaaa::::" + DataStorage.Course_ID + " TYPE ID :::::::: " + notificationAll.getData().get(0).getNotification().get(0).getType_id());
												// Starting an activity from the application context
												// rather than an Activity requires
												// FLAG_ACTIVITY_NEW_TASK.
												intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
												context.startActivity(intent);
											}
										});
									}
									else
									{
										// INVISIBLE hides the link but keeps its space in the
										// layout.
										mTvCourseDetail.setVisibility(View.INVISIBLE);
									}
								}
							}
							System.out.println("THIS IS RESPONSE FOR GET_NOTIFICATION_DETAILS_BY_NOTIFICATION_ID_API.................... ");
						}
					}, new Response.ErrorListener() {
						// On failure the read-status request is never sent, so the notification is
						// not marked read.
						@Override public void onErrorResponse(VolleyError error)
						{
							DialogUtils.hideProgressDialog();
						}
					});
					queue.add(stringRequest);
				}
				else
				{
					DialogUtils.hideProgressDialog();
					SplashActivity.MAP_ALL_KEYS
							.containsKey("GET_NOTIFICATION_DETAILS_BY_NOTIFICATION_ID_API");
					DialogUtils.Show_Toast(this, context.getResources().getString(R.string.contact_));
				}
			}
			else
			{
				DialogUtils.Show_Toast(this, context.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
			}
		}
	}

	/**
	 * Reports the notification as read for this learner, and after a successful reply records the
	 * id locally. The body of the reply is ignored. The URL follows the same pattern as the detail
	 * request, with spaces escaped as %20.
	 */
	private void NOTIFICATION_STATUS_API(String notification_Id, String learner_Id)
	{
		System.out.println("NOTIFICATION READ STATUS  ");
		if (context != null)
		{
			if (Validations.haveNetworkConnection(context))
			{
				final String key = SplashActivity.MAP_ALL_KEYS.get("UPDATE_NOTIFICATION_READ_STATUS_API");
				if (key != null)
				{
					DialogUtils.showProgressDialog(this, "");
					String url = URL.UPDATE_NOTIFICATION_READ_STATUS_API + "S_Key=" + key + "&learner_Id=" + learner_Id + "&notification_id=" + notification_Id;
					url = url.replace(" ", "%20");
					System.out.println("URL.UPDATE_NOTIFICATION_READ_STATUS_API url url " + url);
					StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
						@Override public void onResponse(String response)
						{
							DialogUtils.hideProgressDialog();
							// The contains check keeps the shared list free of duplicates; opening
							// notification "15" twice adds "15" only once.
							if (!DisplayAllNotification._Readed.contains("" + notification_Id))
								DisplayAllNotification._Readed.add("" + notification_Id);
							System.out.println("THIS IS RESPONSE FOR READ STATUS.................... ");
						}
					}, new Response.ErrorListener() {
						@Override public void onErrorResponse(VolleyError error)
						{
							// A failed request leaves _Readed unchanged.
							DialogUtils.hideProgressDialog();
						}
					});
					queue.add(stringRequest);
				}
				else
				{
					DialogUtils.hideProgressDialog();
					SplashActivity.MAP_ALL_KEYS
							.containsKey("UPDATE_NOTIFICATION_READ_STATUS_API");
					DialogUtils.Show_Toast(this, context.getResources().getString(R.string.contact_));
				}
			}
			else
			{
				DialogUtils.Show_Toast(this, context.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
			}
		}
	}
}
