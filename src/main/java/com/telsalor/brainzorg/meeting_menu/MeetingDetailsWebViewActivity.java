/*
 * Shows one meeting's web page in a WebView once camera access is granted. onCreate reads the
 * meeting id extra and the stored learner id, then calls requestForCameraPermission. That method
 * either calls the meeting details API at once or asks for permission, and
 * onRequestPermissionsResult and onActivityResult resume the same call once CAMERA is granted. The
 * first entry of the API result supplies meetingUrl, which is loaded into the WebView. Its origin
 * is also the only one whose device requests the WebChromeClient grants.
 */
package com.telsalor.brainzorg.meeting_menu;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.telsalor.brainzorg.App.DataStorage;
import com.telsalor.brainzorg.CommonCls.DialogUtils;
import com.telsalor.brainzorg.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MeetingDetailsWebViewActivity extends AppCompatActivity {

    WebView webView;
    ArrayList<MeetingDetailsPojo> meetingDetailsList;
    /**
     * All four start empty. onCreate sets meetingId, userId and sessionType before any API call,
     * but meetingUrl is set only from the API response, so isMeetingOrigin returns false until
     * then.
     */
    String meetingUrl = "", meetingId = "", userId = "", sessionType = "";
    DataStorage dataStorage;
    Toolbar toolbar;

    /**
     * The navigation icon is set in a posted Runnable, so it is applied after onCreate returns and
     * after setSupportActionBar below. Tapping the arrow runs the normal back handling.
     */
    private void setUpActionbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                Drawable backArrowIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.backarrow, null);
                toolbar.setNavigationIcon(backArrowIcon);
            }
        });
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initView() {
        dataStorage = new DataStorage("Login_Detail", this);
        webView = findViewById(R.id.wvMeetingDetails);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);

        webView.clearCache(true);
        webView.setWebViewClient(new MyWevViewClient());
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
        }
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);
        // Below Lollipop the mixed-content mode stays at the platform default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    /**
     * Keeps navigation inside this WebView and closes the loading dialog when a page is done.
     */
    class MyWevViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // This is where the dialog shown by getMeetingDetailsUrlApiCall ends on the success
            // path.
            DialogUtils.hideProgressDialog();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Loading the URL here and returning true keeps every followed link in this WebView
         * instead of handing it to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("URLLLL", url);
            view.loadUrl(url);
            return true;
        }

    }

    /**
     * Handles four cases. If CAMERA is already granted, the API is called now. If a rationale is
     * wanted, an explanation is shown before asking. If the flag read through
     * isCameraPermissionGranted is unset, the system prompt is shown directly. Otherwise the user
     * is sent to the app's settings screen. shouldShowRequestPermissionRationale is false both
     * before the first ask and after a permanent denial, so that flag is what tells the two apart.
     * Cancel in either dialog only closes it, and the WebView stays empty.
     */
    private void requestForCameraPermission() {
        if (ContextCompat.checkSelfPermission(MeetingDetailsWebViewActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                new AlertDialog.Builder(this)
                        .setTitle("Required Camera Permission!")
                        .setMessage("To Read Live Stream We need Camera Permission")
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                // CAMERA and RECORD_AUDIO are requested together under one code,
                                // but the result handlers check only CAMERA.
                                ActivityCompat.requestPermissions(MeetingDetailsWebViewActivity.this, new String[]{Manifest
                                        .permission.CAMERA, Manifest.permission.RECORD_AUDIO}, IntentConstants.REQUEST_CODE_FOR_CAMERA_PERMISSION);
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                dialog.cancel();
                            }
                        }).create().show();
            } else if (!dataStorage.isCameraPermissionGranted()) {
                ActivityCompat.requestPermissions(MeetingDetailsWebViewActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, IntentConstants.REQUEST_CODE_FOR_CAMERA_PERMISSION);
            } else {
                new AlertDialog.Builder(this)
                        .setTitle("Required Camera Permission!")
                        .setMessage("To Enable Carema Permission click on Ok button")
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                // Opens this app's system settings page. On return,
                                // onActivityResult rechecks CAMERA itself.
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivityForResult(intent, IntentConstants.REQUEST_CODE_FOR_CAMERA_PERMISSION);
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                dialog.cancel();
                            }
                        }).create().show();
            }
            // Written after every not-granted branch. A later not-granted visit with no rationale
            // therefore goes to the settings dialog instead of the system prompt.
            dataStorage.permissionGrantedForCamera(true);
        } else {

            getMeetingDetailsUrlApiCall(meetingId, userId, sessionType);
        }

    }

    /**
     * Reads the live CAMERA state instead of grantResults, so a refused RECORD_AUDIO does not
     * block loading. If CAMERA was denied, nothing happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == IntentConstants.REQUEST_CODE_FOR_CAMERA_PERMISSION) {
            if (ContextCompat.checkSelfPermission(MeetingDetailsWebViewActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

                getMeetingDetailsUrlApiCall(meetingId, userId, sessionType);
            }
        }
    }

    /**
     * Runs on return from the settings screen. It ignores resultCode and data and loads the
     * meeting only if CAMERA is now granted.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IntentConstants.REQUEST_CODE_FOR_CAMERA_PERMISSION) {
            if (ContextCompat.checkSelfPermission(MeetingDetailsWebViewActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

                getMeetingDetailsUrlApiCall(meetingId, userId, sessionType);
            }
        }
    }

    /**
     * initView must run before the learner-id read because it creates dataStorage. Concatenating
     * with an empty string makes userId a String whatever read returns, and sessionType is always
     * 0 here. Without the extra, a toast is shown and the activity stays open with an empty
     * WebView.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_details_web_view);
        setUpActionbar();
        initView();
        if (getIntent().hasExtra(IntentConstants.MEETING_ID)) {
            meetingId = getIntent().getStringExtra(IntentConstants.MEETING_ID);
            userId = dataStorage.read("Lerrner_Id", DataStorage.STRING) + "";
            sessionType = "0";

            requestForCameraPermission();

        } else {
            Toast.makeText(MeetingDetailsWebViewActivity.this, "MeetingId Not Found!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Compares scheme and host ignoring case, and port exactly; the path is ignored. Example: a
     * meetingUrl with no explicit port gives getPort -1. An origin on the same scheme and host
     * with no port also gives -1 and matches, but the same host with port 443 gives 443 and does
     * not. Returns false for a null origin, an empty meetingUrl, or a missing scheme or host.
     */
    private boolean isMeetingOrigin(Uri origin) {
        if (origin == null || TextUtils.isEmpty(meetingUrl)) {
            return false;
        }
        Uri meetingUri = Uri.parse(meetingUrl);
        return meetingUri.getScheme() != null && meetingUri.getHost() != null
                && meetingUri.getScheme().equalsIgnoreCase(origin.getScheme())
                && meetingUri.getHost().equalsIgnoreCase(origin.getHost())
                && meetingUri.getPort() == origin.getPort();
    }

    /**
     * Shows the progress dialog and enqueues the request. Retrofit on Android delivers the
     * callback on the main thread by default, so the handlers can touch the WebView and show
     * toasts.
     */
    private void getMeetingDetailsUrlApiCall(String meetingId, String userId, String sessionType) {
        DialogUtils.showProgressDialog(MeetingDetailsWebViewActivity.this, "");
        MeetingImplementer.getMeetingDetailsApiImplementer(this, meetingId, userId, sessionType, new Callback<ArrayList<MeetingDetailsPojo>>() {
            @Override
            public void onResponse(Call<ArrayList<MeetingDetailsPojo>> call, Response<ArrayList<MeetingDetailsPojo>> response) {

                try {

                    if (response.isSuccessful() && response.body() != null) {

                        meetingDetailsList = response.body();

                        if (meetingDetailsList.size() > 0) {

                            // Only the first entry's URL is used; any further entries are ignored.
                            meetingUrl = meetingDetailsList.get(0).getUrl();
                            if (!TextUtils.isEmpty(meetingUrl)) {
                                // The dialog stays up here until MyWevViewClient.onPageFinished
                                // hides it.
                                webView.loadUrl(meetingUrl);

                                // meetingUrl is already assigned at this point, so isMeetingOrigin
                                // compares page requests against it.
                                webView.setWebChromeClient(new WebChromeClient() {

                                    // Grants the resources the meeting page asks for (camera, microphone)
                                    @Override
                                    public void onPermissionRequest(PermissionRequest request) {

                                        // The grant-or-deny decision is made only on API 23 and
                                        // above, and requests from any other origin are denied.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                                            if (isMeetingOrigin(request.getOrigin())) {
                                                request.grant(request.getResources());
                                            } else {
                                                request.deny();
                                            }

                                        }
                                    }
                                });
                            } else {
                                Toast.makeText(MeetingDetailsWebViewActivity.this, "Meeting Url Not Found", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        } else {
                            Toast.makeText(MeetingDetailsWebViewActivity.this, "No Data Found!", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    } else {
                        // Unsuccessful HTTP status: the dialog is hidden, the code is shown, and
                        // the activity stays open.
                        DialogUtils.hideProgressDialog();
                        Toast.makeText(MeetingDetailsWebViewActivity.this, "Response Code:- " + response.code(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    DialogUtils.hideProgressDialog();
                    Toast.makeText(MeetingDetailsWebViewActivity.this, "Exception:- " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<MeetingDetailsPojo>> call, Throwable t) {
                // Network or conversion failure: no page will load, so the dialog is closed here.
                DialogUtils.hideProgressDialog();
                Toast.makeText(MeetingDetailsWebViewActivity.this, "Request Failed:- " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }
}
