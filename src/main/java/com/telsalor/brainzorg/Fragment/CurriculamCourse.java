/*
 * Shows one course's curriculum with its rating, review count, progress and certificate trophy.
 * onCreateView takes the flags from the arguments, the course id from the host activity's intent
 * and the learner id from stored login data. If the learner is enrolled, it asks
 * SecondLevelAdapter to fetch progress into the shared progress views. It then fetches the
 * curriculum tree through Retrofit and binds a CurriculamExpandableAdapter. Tapping the trophy
 * requests the certificate URL with Volley, and DownloadFileFromURL saves that file under external
 * storage and opens it as a PDF. Becoming visible detaches and reattaches the fragment, which
 * reruns onCreateView and all of its requests.
 */
package com.telsalor.brainzorg.Fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.telsalor.brainzorg.Activity.SplashActivity;
import com.telsalor.brainzorg.Adapter.CurriculamExpandableAdapter;
import com.telsalor.brainzorg.Adapter.SecondLevelAdapter;
import com.telsalor.brainzorg.App.DataStorage;
import com.telsalor.brainzorg.App.MarshMallowPermission;
import com.telsalor.brainzorg.CommonCls.CustomTextView;
import com.telsalor.brainzorg.CommonCls.DialogUtils;
import com.telsalor.brainzorg.CommonCls.URL;
import com.telsalor.brainzorg.CommonCls.Validations;
import com.telsalor.brainzorg.Model.CertificatePojo;
import com.telsalor.brainzorg.Model.curriculam;
import com.telsalor.brainzorg.R;
import com.telsalor.brainzorg.Rest.Api_client;
import com.telsalor.brainzorg.Rest.Api_interface;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CurriculamCourse extends Fragment {
    private CustomTextView totalreview;
    private RatingBar rate;
    private LinearLayout linenroll;
    private ExpandableListView couricullamexpandablelist;
    /**
     * courseId from the constructor is overwritten in onCreateView by the intent extra, and
     * certificateUrl holds the last URL returned by the certificate request.
     */
    String enrollStatus = "", courseId, certificateUrl;
    /**
     * Despite its name, this value is what the rating bar displays.
     */
    Float progress = 0.0f;
    ArrayList<curriculam> curriculums;
    private ExpandableListView curriculam_expandable_list;
    private ProgressBar pb, pblearge;

    String reviewCount = "";

    /**
     * Static, so every instance shares it; each onCreateView sets it to the current activity, and
     * the certificate download and its task use it for dialogs, toasts and intents.
     */
    public static Context ctx;
    /**
     * Static and handed to the adapters, so code outside this fragment can update the
     * completed-items text.
     */
    public static TextView txt_items_complete;
    ProgressBar curriculamProgressBar;
    ImageView trophyImage;
    String learnerId = "0";
    /**
     * Boxed values that are unboxed in onCreateView; read back from arguments, a missing flag
     * becomes false.
     */
    Boolean hasCertificate, isCourseDetail, isEnrolledCurriculam;
    DataStorage dataStorage;
    /**
     * Static so refresh() and other code reach the adapter bound by the most recent successful
     * curriculum reply.
     */
    public static CurriculamExpandableAdapter curriculamExpandableAdapter;
    MarshMallowPermission permission;

    public CurriculamCourse() {

        // Required empty public constructor
    }

    /**
     * The values also go into the arguments, which the framework gives back when it recreates the
     * fragment through the empty constructor; onCreateView reads them from there.
     */
    public CurriculamCourse(String enrollStatus, String courseId, Float progress, String reviewCount, Boolean hasCertificate, Boolean isCourseDetail, Boolean isEnrolledCurriculam) {

        this.courseId = courseId;
        // Prefixing with "" turns a null status into the text "null", which never matches "1" in
        // onCreateView and so counts as not enrolled.
        this.enrollStatus = "" + enrollStatus;
        this.progress = progress;
        this.reviewCount = reviewCount;
        System.out.println("ID FROM  CurriculamCourse-->: " + courseId);
        System.out.println("IS_ENROLL FROM  CurriculamCourse-->: " + enrollStatus);
        System.out.println("progress FROM  CurriculamCourse11111 updated-->: " + progress);

        this.hasCertificate = hasCertificate;


        this.isCourseDetail = isCourseDetail;
        System.out.println("IS_CourseDetail :: " + isCourseDetail);


        this.isEnrolledCurriculam = isEnrolledCurriculam;
        System.out.println("IS_Enroll_Curriculam In  CurriculamCourse::::" + isEnrolledCurriculam);

        Bundle arguments = new Bundle();
        arguments.putString("enrollStatus", this.enrollStatus);
        // putFloat and putBoolean take primitives, so progress and the three flags must not be
        // null when this constructor is called.
        arguments.putFloat("progress", progress);
        arguments.putString("reviewCount", reviewCount);
        arguments.putBoolean("hasCertificate", hasCertificate);
        arguments.putBoolean("isCourseDetail", isCourseDetail);
        arguments.putBoolean("isEnrolledCurriculam", isEnrolledCurriculam);
        // courseId is left out of the arguments; onCreateView reads it from the host activity's
        // intent instead.
        setArguments(arguments);
    }


    /**
     * Fetches the curriculum tree for courseId and binds a new adapter; the progress dialog is
     * dismissed on every path.
     */
    public void API_call_curriculam(String Webservice_API) {

        Api_interface apiService =
                Api_client.getClient().create(Api_interface.class);
        // Sends courseId, the key and learnerId, so it must run after onCreateView has set both
        // ids.
        Call<ArrayList<curriculam>> call = apiService.get_course_detail_data_three_level(courseId, Webservice_API, learnerId);


        call.enqueue(new Callback<ArrayList<curriculam>>() {
            @Override
            public void onResponse(Call<ArrayList<curriculam>> call, Response<ArrayList<curriculam>> response) {

                if (response.isSuccessful()) {
                    DialogUtils.hideProgressDialog();

                    // A successful reply with no body only hides the dialog and leaves the list
                    // empty.
                    if (response.body() != null) {
                        System.out.println("curriculam size in activity !!!!!! " + response.body().size());


                        if (response.body().size() >= 1) {
                            // After the loop, curriculums is simply the response list itself.
                            for (int i = 0; i < response.body().size(); i++) {
                                curriculums = new ArrayList<>();
                                curriculums = response.body();
                            }
                            System.out.println("curriculam size in activity !!!!!! " + curriculums.size());


                            // The adapter also receives the shared progress text, bar and trophy
                            // views, so it can update them as items change.
                            curriculamExpandableAdapter = new CurriculamExpandableAdapter(getActivity(), curriculums, "" + enrollStatus, courseId, txt_items_complete, curriculamProgressBar, trophyImage, isCourseDetail, isEnrolledCurriculam);
                            curriculam_expandable_list.setAdapter(curriculamExpandableAdapter);
                        } else {
                            DialogUtils.hideProgressDialog();
                            DialogUtils.Show_Toast(getActivity(), "No records Found");
                        }


                    }
                } else {
                    DialogUtils.hideProgressDialog();

                    DialogUtils.Show_Toast(getActivity(), "Please Try Again Later");
                }
            }

            @Override
            public void onFailure(Call<ArrayList<curriculam>> call, Throwable t) {
                DialogUtils.hideProgressDialog();
                // The toast is skipped once the fragment has lost its activity, since there is
                // nothing left to show it in.
                if (getActivity() != null) {
                    DialogUtils.Show_Toast(getActivity(), "Please Try Again Later");
                }

            }
        });
    }

    /**
     * Uses the static ctx, not getActivity(), so it works with the activity bound by the latest
     * onCreateView.
     */
    public void download_certificate(String Webservice_API, String courseID, String learnerID) {
        RequestQueue requestQueue = Volley.newRequestQueue(ctx);

        DialogUtils.showProgressDialog(ctx, "");
        String completeUrl;

        System.out.println("URL.Certificate Download " + URL.get_certificaet_detail);

        // Only spaces are escaped; a key "a b" becomes S_Key=a%20b.
        completeUrl = (URL.get_certificaet_detail + "&Course_id=" + courseID + "&Learner_id=" + learnerID + "&S_Key=" + Webservice_API).replace(" ", "%20");

        System.out.println("URL.Certificaet url url " + completeUrl);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, completeUrl, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                DialogUtils.hideProgressDialog();
                String myResp = "" + response;
                System.out.println("RESPONSE OF Cerificate Download" + myResp);

                Gson gson = new Gson();
                CertificatePojo certificatePojo = gson.fromJson(myResp, CertificatePojo.class);
                // Without a parsed object or a URL field, the tap ends silently once the dialog is
                // hidden.
                if (certificatePojo != null) {
                    if (certificatePojo.getURL() != null) {
                        certificateUrl = certificatePojo.getURL();
                        // The download runs on its own task, which shows its own dialog in
                        // onPreExecute and hides it after trying to open the file.
                        new DownloadFileFromURL().execute(certificateUrl);

                    }
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.hideProgressDialog();
                DialogUtils.Show_Toast(ctx, "Please try again later");
                error.printStackTrace();
            }
        });
        requestQueue.add(stringRequest);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_curriculam_course, container, false);
        // Requires the arguments set by the seven-value constructor; all six are read again on
        // every view creation, including after a reattach.
        Bundle arguments = getArguments();
        enrollStatus = arguments.getString("enrollStatus");
        progress = arguments.getFloat("progress");
        reviewCount = arguments.getString("reviewCount");
        hasCertificate = arguments.getBoolean("hasCertificate");
        isCourseDetail = arguments.getBoolean("isCourseDetail");
        isEnrolledCurriculam = arguments.getBoolean("isEnrolledCurriculam");
        ctx = getActivity();
        dataStorage = new DataStorage("Login_Detail", ctx);
        // learnerId starts as "0" until this line sets it.
        learnerId = String.valueOf(dataStorage.read("Lerrner_Id", DataStorage.STRING));

        totalreview = (CustomTextView) view.findViewById(R.id.total_review);
        txt_items_complete = (CustomTextView) view.findViewById(R.id.txt_items_complete);
        curriculamProgressBar = (ProgressBar) view.findViewById(R.id.pb_curriculam);
        trophyImage = (ImageView) view.findViewById(R.id.iv_trophy_curriculam);
        rate = (RatingBar) view.findViewById(R.id.rate);
        linenroll = (LinearLayout) view.findViewById(R.id.lin_enroll);
        couricullamexpandablelist = (ExpandableListView) view.findViewById(R.id.couricullam_expandable_list);
        pb = (ProgressBar) view.findViewById(R.id.pb);
        curriculam_expandable_list = (ExpandableListView) view.findViewById(R.id.couricullam_expandable_list);
        // The course id comes from the host activity's "ID" extra; if that extra is absent, the ""
        // prefix produces the text "null", which is then sent to the server.
        courseId = "" + getActivity().getIntent().getStringExtra("ID");

        // Resets the shared DataStorage.is_Enroll field each time this view is created.
        DataStorage.is_Enroll = "0";

        System.out.println("ID FROM Intent-->" + courseId);
        System.out.println("IS ENROLL IN CURRICULAM FRG::::" + enrollStatus);

        // Only a certificate-holding course gets the winner trophy image and the tap handler;
        // otherwise the layout's image stays and taps do nothing.
        if (hasCertificate) {
            System.out.println("Is_certificate In Curriculam fragment>>>>>>>>" + hasCertificate);
            trophyImage.setImageResource(R.drawable.winnertrophy);
            trophyImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    System.out.println("this is clicked.... trophy:::::::::::::::::::");

                    permission = new MarshMallowPermission(ctx);

                    // Checks the connection first, then the certificate key from
                    // SplashActivity.MAP_ALL_KEYS; a missing key shows the contact message.
                    if (Validations.haveNetworkConnection(ctx)) {
                        String APIKey = SplashActivity.MAP_ALL_KEYS.get("GET_CERTIFICATE_DETAIL");
                        if (APIKey != null) {
                            download_certificate(APIKey, courseId, learnerId);

                        } else {
                            DialogUtils.Show_Toast(ctx, "" + ctx.getResources().getString(R.string.contact_));
                        }

                    } else {
                        DialogUtils.Show_Toast(ctx, "" + ctx.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
                    }

                }
            });
        }

        // Status "1" shows the enroll section and requests progress; any other value, including
        // "null", hides it.
        if (enrollStatus.contentEquals("1")) {
            linenroll.setVisibility(View.VISIBLE);
            // Built only to issue the progress request, and given the shared views so the request
            // can fill them in.
            SecondLevelAdapter secondLevelAdapter = new SecondLevelAdapter(ctx, txt_items_complete, curriculamProgressBar, trophyImage, isCourseDetail,enrollStatus);

            // call progress bar API here

            if (Validations.haveNetworkConnection(ctx)) {
                String APIKey = SplashActivity.MAP_ALL_KEYS.get("Get_Course_Progress_API");
                if (APIKey != null) {
                    secondLevelAdapter.API_call_progress_bar_curriculam(courseId, learnerId, APIKey);
                } else {
                    DialogUtils.Show_Toast(ctx, "" + ctx.getResources().getString(R.string.contact_));
                }
            } else {
                DialogUtils.Show_Toast(ctx, "" + ctx.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
            }

        } else {
            linenroll.setVisibility(View.GONE);
        }

        // For example, a progress of 3.5 passed to the constructor is what the bar shows, and
        // reviewCount "12" gives the text "     Total : 12 Review".
        rate.setRating(progress);
        totalreview.setText("     Total : " + reviewCount + " Review");

        System.out.println("RATING BAR TO SET RATINGS " + progress);
        System.out.println("RATING BAR TO SET RATINGS222 >>>>>  " + rate.getRating());


        // The curriculum request runs on every view creation, so each reattach from
        // setUserVisibleHint fetches it again.
        if (Validations.haveNetworkConnection(ctx)) {
            String APIKey = SplashActivity.MAP_ALL_KEYS.get("GET_ALL_COURSE_CURRICULUM_AND_CURRICULUM_WISE_SUB_CURRICULUMS_API");
            if (APIKey != null) {
                API_call_curriculam(APIKey);
            } else {
                DialogUtils.Show_Toast(ctx, "" + ctx.getResources().getString(R.string.contact_));
            }
        } else {
            DialogUtils.Show_Toast(ctx, "" + ctx.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
        }


        // Returning true for every event consumes all touches, so the user cannot change the
        // rating. Lifting the finger switches the host ViewPager to page index 2.
        rate.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    System.out.println("THIS IS CLIECK rate");
                    ((ViewPager) getActivity().findViewById(R.id.viewpager_course_layout)).setCurrentItem(2);
                }
                return true;
            }

        });


        // Keeps at most one group open: with group 1 open, expanding group 3 collapses 1 and
        // records 3. Expanding the recorded group again collapses nothing.
        curriculam_expandable_list.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            int expandedGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                // The unbraced if covers only the collapse; the recorded position is updated on
                // every expansion.
                if (groupPosition != expandedGroup)

                    curriculam_expandable_list.collapseGroup(expandedGroup);
                expandedGroup = groupPosition;

            }
        });
        // The divider comes from the white color resource.
        curriculam_expandable_list.setDivider(getResources().getDrawable(R.color.white));
        return view;
    }

    /**
     * Redraws the current shared adapter without fetching again; before the first successful
     * curriculum reply there is no adapter and nothing happens.
     */
    public void refresh() {
        System.out.println("Refresh called.........");
        if (curriculamExpandableAdapter != null) {
            System.out.println("Refresh NOT NULL called.........");
            curriculamExpandableAdapter.notifyDataSetChanged();
        }

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Becoming visible detaches and reattaches this fragment, which destroys and recreates its
        // view, so onCreateView reruns with all of its requests.
        super.setUserVisibleHint(isVisibleToUser);

        // we check that the fragment is becoming visible
        if (isVisibleToUser) {

            System.out.println("THIS IS REFRESH CurriculamCourse......");
            getFragmentManager()
                    .beginTransaction()
                    .detach(this)
                    .attach(this)
                    .commit();

        }
    }


    /**
     * Downloads the file at the URL in the first parameter into a BrainZorg folder on external
     * storage, then tries to open it as a PDF. fileName links the background step to the opening
     * step.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {
        String fileName;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DialogUtils.showProgressDialog(ctx, "");
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                java.net.URL url = new java.net.URL(f_url[0]);

                String[] separated = f_url[0].split("/");

                // The last piece of the path becomes the file name: "a/b/c.pdf" gives "c.pdf".
                // Because split drops trailing empty strings, "a/b/" gives "b".
                fileName = separated[separated.length - 1];


                // This connection supplies the content length; the bytes themselves are read
                // through the separate stream opened by url.openStream().
                URLConnection connection = url.openConnection();
                connection.connect();

                File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                        "/BrainZorg");
                if (!folder.exists()) {
                    // mkdir creates only the last directory level.
                    folder.mkdir();
                }

                // Download the file
                InputStream input = new BufferedInputStream(url.openStream());
                // Save the downloaded file
                int lengthOfFile = connection.getContentLength();
                OutputStream outputStream = new FileOutputStream("sdcard/BrainZorg/" + fileName);
                byte data[] = new byte[1024];

                long total = 0;

                // Reads up to 1024 bytes per pass; with a length of 2048, the first pass publishes
                // 50 and the second 100. If no length is reported, getContentLength gives -1 and
                // the percentages come out negative.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lengthOfFile));

                    // writing data to file
                    outputStream.write(data, 0, count);
                }

                outputStream.flush();

                // closing streams
                outputStream.close();
                input.close();

            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
                System.out.println("ABOVE EROOR ");
            }

            // Always returns null, so the opening step builds the path from fileName rather than
            // from its argument.
            return null;
        }

        protected void updateProgress(String... progress) {
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            updateProgress(progress);

        }

        @Override
        protected void onPostExecute(String file_url) {
            openDownloadedFile(file_url);
        }


        protected void openDownloadedFile(String file_url) {
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "BrainZorg/" + fileName);
            DialogUtils.Show_Toast(ctx, "File Saved at :" + Environment.getExternalStorageDirectory().getAbsolutePath() + "BrainZorg/" + fileName);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            PackageManager packageManager = ctx.getPackageManager();
            // testIntent only checks that some installed activity handles application/pdf; if none
            // does, the user just gets a toast.
            Intent testIntent = new Intent(Intent.ACTION_VIEW);
            testIntent.setType("application/pdf");
            if (packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0)

            {
                // If the download produced no file at this path, the user gets a toast instead of
                // a viewer.
                if (file.isFile()) {

                    // The authority is the package name plus ".fileprovider"; FileProvider throws
                    // unless a provider with that authority covering this path is declared.
                    Uri fileUri = FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".fileprovider", file);
                    ctx.grantUriPermission(ctx.getPackageName(), fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // setFlags replaces any earlier flags, so it must come before addFlags, or it
                    // would erase the new-task flag.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(fileUri, "application/pdf");
                    Intent chooser = Intent.createChooser(intent, "Open File");
                    try {
                        ctx.startActivity(chooser);
                    } catch (ActivityNotFoundException e) {
                        if (ctx != null) {
                            DialogUtils.Show_Toast(ctx, "Not able to open Document.");
                        }
                    }

                } else if (ctx != null) {
                    DialogUtils.Show_Toast(ctx, "Not able to open Document.");
                }
            } else {
                if (ctx != null) {
                    DialogUtils.Show_Toast(ctx, "Not able to open Document.");
                }
            }


            // Hides the dialog opened in onPreExecute once every branch has run.
            DialogUtils.hideProgressDialog();


        }

    }

}
