/*
 * Backs the inner levels of a nested curriculum list: each group is a section unit from
 * sectionUnits, and each child is a lecture row whose name, file URL, duration, completion flag
 * and tooltip formats come from hash maps keyed by String_curriculam_id joined with the section
 * unit name. getChildView splits rows by URL. Rows whose URL ends in .pdf open a stored copy or
 * download it first. Every other row is a video row: tapping its text plays the lecture in
 * GoToCoursesDetailActivity's player, records history and may open the enroll dialog. The enroll,
 * progress, certificate and curriculum-insert methods each build a query-string URL, send a Volley
 * GET and read the JSON reply with Gson. Two AsyncTask classes copy a URL into a folder on
 * external storage.
 */
package com.telsalor.brainzorg.Adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.telsalor.brainzorg.Activity.CoursesDetailActivity;
import com.telsalor.brainzorg.Activity.GoToCoursesDetailActivity;
import com.telsalor.brainzorg.Activity.LoginActivity;
import com.telsalor.brainzorg.Activity.SplashActivity;
import com.telsalor.brainzorg.Activity.SubscribeActivity;
import com.telsalor.brainzorg.App.DataStorage;
import com.telsalor.brainzorg.App.MarshMallowPermission;
import com.telsalor.brainzorg.CommonCls.CustomBoldTextView;
import com.telsalor.brainzorg.CommonCls.DialogUtils;
import com.telsalor.brainzorg.CommonCls.URL;
import com.telsalor.brainzorg.CommonCls.Validations;
import com.telsalor.brainzorg.DashBoard;
import com.telsalor.brainzorg.Model.CertificatePojo;
import com.telsalor.brainzorg.Model.CurriculamHistory;
import com.telsalor.brainzorg.Model.EnrollPojo;
import com.telsalor.brainzorg.Model.InsertCurriculam;
import com.telsalor.brainzorg.Model.ProgressCurriculam;
import com.telsalor.brainzorg.Model.SUB_CURRICULUM_DETAIL_ARRAY;
import com.telsalor.brainzorg.Model.SUB_SUB_CURRICULUM_DETAIL_ARRAY;
import com.telsalor.brainzorg.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SecondLevelAdapter extends BaseExpandableListAdapter {

    /**
     * Set from the certificate lookup reply in download_certificate and then handed to
     * DownloadFileFromURL, which saves the file and tries to open it as a PDF.
     */
    String certificateUrl;
    /**
     * Static, so the value written by the last video tap in any instance is the one every reader
     * sees. It holds the tapped lecture's course id and is passed to the player's bookmark call.
     */
    public static String COURSE_ID;
    /**
     * Copy of CURRICULSM_ID, written in the same tap handler right after it.
     */
    public static String _curriculum_ID;
    private Context context;
    /**
     * The groups of this list. Each element's nested SUB_SUB array supplies the objects getChild
     * returns, plus the video URLs, lecture ids and course ids read on a tap.
     */
    ArrayList<SUB_CURRICULUM_DETAIL_ARRAY> sectionUnits;
    ArrayList<SUB_SUB_CURRICULUM_DETAIL_ARRAY> subSectionUnits;
    /**
     * Keyed by String_curriculam_id plus the section unit name, with each list indexed by child
     * position: display names, file URLs and durations. getChildrenCount uses only the size of the
     * _listDataChild list, so the other two lists must be at least that long for the same key, or
     * getChildView throws.
     */
    HashMap<String, List<String>> _listDataChild, _pdf_video_file, _video_Time;
    /**
     * Maps format keys to format values for the tapped lecture. It is rebuilt on each video-text
     * tap and passed to the player as its tooltip data.
     */
    HashMap<String, String> _hash_drawble;
    /**
     * Keyed by the curriculum key plus the child's display name. The two lists are parallel: entry
     * i of _video_Format_key pairs with entry i of video_Format.
     */
    HashMap<String, List<String>> video_Format, _video_Format_key;
    /**
     * IS_ENROLL is compared with "1", the value AddEnrollAPI stores after a status "1" reply.
     * _curriculam_name is what every request sends as the course id and what every intent sends as
     * its "ID" extra.
     */
    String IS_ENROLL, _curriculam_name;
    String IS_ENROLL_first;
    /**
     * Prefix of every key used with the maps above; an example is given in getChildView.
     */
    String String_curriculam_id;
    String String_pdf_curriculam_id;
    /**
     * Opened on the "Login_Detail" store. It provides the learner id and receives enroll_video_url
     * whenever a lecture is tapped.
     */
    DataStorage dp;
                                /**
                                 * Learner id from the store. The enroll dialog treats "" or "0" as
                                 * not logged in and sends the user to login instead of calling the
                                 * enroll API.
                                 */
                                String user_ID = "";
    /**
     * Static id of the lecture tapped last. It is passed to the history request and to the
     * player's bookmark call.
     */
    public static String CURRICULSM_ID;
    /**
     * Created in getChildView's video branch and again in the trophy click handler; the download
     * click handlers read it.
     */
    MarshMallowPermission permissions;
    /**
     * Static completion flags keyed like the other maps, where "1" marks a finished lecture.
     * Because the field is static, the long constructor replaces it for every instance.
     */
    public static HashMap<String, List<String>> video_complt_hash;
    /**
     * The trophy image, the count text and the progress bar belong to the host screen.
     * API_call_progress_bar_curriculam updates them after a progress reply.
     */
    ImageView trophyImage;
    TextView textView;
    ProgressBar mProgress;
    /**
     * Static queue that both constructors replace. Only the progress request uses it; every other
     * request creates its own queue.
     */
    public static RequestQueue queue;
    /**
     * The last document URL passed to DownloadFileFromURL from a document row.
     */
    String downloadUrl;
    /**
     * When true, completion ticks stay hidden and a tap on video text opens the enroll dialog.
     */
    Boolean IS_CourseDetail;
    /**
     * Decides both the enroll dialog's button label and the IS_ENROLL extra sent with "Go To
     * Course".
     */
    Boolean IS_ENROLL_2;

    /**
     * Leaves sectionUnits, the maps and dp null, so the list callbacks would throw on an instance
     * built this way. It suits only the network methods that update the three views passed in.
     */
    public SecondLevelAdapter(Context context,
                              TextView textView,
                              ProgressBar mProgress,
                              ImageView trophyImage,
                              Boolean IS_CourseDetail, String IS_ENROLL) {
        // Writes the static queue through the instance, so this replaces the queue for all
        // instances.
        this.queue = Volley.newRequestQueue(context);
        this.context = context;
        this.textView = textView;
        this.mProgress = mProgress;
        this.trophyImage = trophyImage;
        this.IS_CourseDetail = IS_CourseDetail;
        this.IS_ENROLL_first = IS_ENROLL;
        System.out.println("IS_CourseDetail in second level :: " + IS_CourseDetail);
        System.out.println("String IS_ENROLL In  SecondLevelAdapter first:::" + IS_ENROLL);
    }

    /**
     * Wires up every map and view the list needs, then reads the learner id. The maps must already
     * hold lists for every section unit key, because the list callbacks index into them without
     * null checks.
     */
    public SecondLevelAdapter(Context context,
                              ArrayList<SUB_CURRICULUM_DETAIL_ARRAY> sectionUnits,
                              HashMap<String, List<String>> _listDataChild,
                              HashMap<String, List<String>> _pdf_video_file,
                              HashMap<String, List<String>> _video_Time,
                              String IS_ENROLL,
                              String _curriculam_name,
                              HashMap<String, List<String>> video_Format,
                              HashMap<String, List<String>> _video_Format_key,
                              TextView textView,
                              ProgressBar mProgress,
                              ImageView trophyImage,
                              HashMap<String, List<String>> video_complt_hash,
                              Boolean IS_CourseDetail, Boolean IS_ENROLL_2,
                              String String_curriculam_id,
                              String String_pdf_curriculam_id
    ) {
        this.context = context;
        this.sectionUnits = sectionUnits;
        System.out.println("_listData");
        this.subSectionUnits = subSectionUnits;
        this._listDataChild = _listDataChild;
        this._pdf_video_file = _pdf_video_file;
        this._video_Time = _video_Time;
        this.IS_ENROLL = IS_ENROLL;
        this._curriculam_name = _curriculam_name;
        this.video_Format = video_Format;
        this._video_Format_key = _video_Format_key;
        this.textView = textView;
        this.mProgress = mProgress;
        this.trophyImage = trophyImage;
        this.video_complt_hash = video_complt_hash;
        this.IS_CourseDetail = IS_CourseDetail;
        this.IS_ENROLL_2 = IS_ENROLL_2;
        dp = new DataStorage("Login_Detail", this.context);

        // If read yields null, String.valueOf produces the text "null" rather than an empty
        // string. The "" and "0" checks in the enroll dialog do not catch that text.
        user_ID = String.valueOf(dp.read("Lerrner_Id", DataStorage.STRING));

        this.String_curriculam_id = String_curriculam_id;
        this.String_pdf_curriculam_id = String_pdf_curriculam_id;
        System.out.println("Is enroll in second SecondLevelAdapter:::::::::::" + IS_ENROLL);
        System.out.println("_listDataChild>>>>> " + _listDataChild.keySet());
        System.out.println(" MIRA C_ID>>>>> " + String_curriculam_id);
        System.out.println("IS_ENROLL SecondLevelAdapter>>>>> " + IS_ENROLL);
        for (String key : _listDataChild.keySet()) {
            System.out.println("MIRA KEY in adapter  " + key);
            System.out.println("VALUE in adapter  " + String.valueOf(_listDataChild.get(key)));
        }

        for (int iii = 0; iii < sectionUnits.size(); iii++) {
            System.out.println("@@@@@total size " + sectionUnits.size());
            System.out.println("@@@@@total size " + sectionUnits.get(iii).getSUB_CURRICULUM_SECTION_UNIT_NAME());
        }
        System.out.println("pdf_video_file>>>>> " + _pdf_video_file.keySet());
        System.out.println("video_Format>>>>> " + video_Format.keySet());

        for (String key : _pdf_video_file.keySet()) {
            System.out.println("KEY in adapter pdf *****" + key);
            System.out.println("VALUE in adapter pdf *****" + String.valueOf(_pdf_video_file.get(key)));
        }

        if (!user_ID.contentEquals("") || !user_ID.contentEquals("0")) {
            user_ID = String.valueOf(dp.read("Lerrner_Id", DataStorage.STRING));
        } else
            user_ID = "0";
        // Created here so the first tap handler can call clear() on an existing map.
        _hash_drawble = new HashMap<>();
        // Replaces the shared static queue again, this time for the long constructor.
        this.queue = Volley.newRequestQueue(context);


    }

    /**
     * Returns the model object from the nested array, while getChildrenCount counts the
     * _listDataChild list. The two must agree in length for the same group.
     */
    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return sectionUnits.get(groupPosition)
                .getSUB_SUB_CURRICULUM_DETAIL_ARRAY().get(childPosititon);
    }

    /**
     * A child's id is simply its position within its group.
     */
    @Override
    public long getChildId(int groupPosition, int childPosititon) {
        return childPosititon;
    }

    /**
     * Reassigned on every getChildView call, so it refers to the tick image of the row built most
     * recently. The click handlers do not read it.
     */
    public ImageView iv_course_complete_curriculam_adapter;
    /**
     * Written on each video-text tap from IS_ENROLL_2 and read later by the dialog's OK handler,
     * where it becomes the IS_ENROLL extra.
     */
    public String is_enroll_second_level;

    /**
     * Inflates a new row on every call and ignores convertView. Each row's listeners therefore
     * capture that row's own URL and positions. Document rows and video rows get different icons
     * and handlers, decided by the file URL's suffix.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosititon,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        LayoutInflater infalInflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = infalInflater.inflate(R.layout.row_third, null);

        TextView txtListChild = (TextView) rowView.findViewById(R.id.thired_level_text);
        LinearLayout linearLayout = (LinearLayout) rowView.findViewById(R.id.ll_third_level);

        // Setting even an empty listener makes the layout clickable, so taps on the row container
        // are handled here and do nothing.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        iv_course_complete_curriculam_adapter = (ImageView) rowView.findViewById(R.id.iv_course_complete_curriculam_adapter);
        System.out.println("IS_CourseDetail In childView>>>>>>>>>" + IS_CourseDetail);
        // The course-detail screen never shows completion ticks. The video branch below repeats
        // this check before it makes a tick visible.
        if (IS_CourseDetail) iv_course_complete_curriculam_adapter.setVisibility(View.INVISIBLE);
        System.out.println("CURRICULAM_ID_PDF_LIST Secondlecevl ::::::::" + String_pdf_curriculam_id);
        System.out.println("pdf_video_file !!!!!!!!!! @@@@@@@@@@@ " + _pdf_video_file.size());
        System.out.println("pdf_video_file content !!!!!!!!!! @@@@@@@@@@@ " + _pdf_video_file.toString());
        System.out.println("what it means @@@@ " + String_curriculam_id);

        // Example: with curriculum id "12" and section unit "Intro" the key is "12Intro", and
        // child 0 reads the first name in that list. A missing key makes get return null, and the
        // following get(childPosititon) throws.
        String childName = "" + _listDataChild.get(String_curriculam_id + sectionUnits.get(groupPosition).
                getSUB_CURRICULUM_SECTION_UNIT_NAME()).
                get(childPosititon);
        System.out.println("s  " + childName);
        // The empty-string prefix turns a null list entry into the text "null". fileUrl is therefore
        // never null, and the ".pdf" test below is simply false for a missing file.
        String fileUrl = "" + _pdf_video_file.get(String_curriculam_id + sectionUnits.get(groupPosition).
                getSUB_CURRICULUM_SECTION_UNIT_NAME())
                .get(childPosititon);
        System.out.println("THIS IS VIDEO URL " + fileUrl);
        txtListChild.setText("" + childName);
        System.out.println("video_complt_hash>>>>>>>>>>>" + String.valueOf(video_complt_hash.get(String_curriculam_id +
                sectionUnits.get(groupPosition).getSUB_CURRICULUM_SECTION_UNIT_NAME()
        )));
        final ImageView typeIcon = (ImageView) rowView.findViewById(R.id.pdf_video_curriculam);
        final ImageView download_pdf_video_curriculam = (ImageView) rowView.findViewById(R.id.download_video_pdf);
        System.out.println("PDF :::::  " + fileUrl);
        final TextView tv_time = (TextView) rowView.findViewById(R.id.video_time_txt);
        // Duration text from the same key and position; only video rows display it.
        final String minTime = _video_Time.get(String_curriculam_id +
                sectionUnits.get(groupPosition).getSUB_CURRICULUM_SECTION_UNIT_NAME()
        ).get(childPosititon);
        // Rows that are not enrolled lose the type icon and the tick. The download icon is set to
        // GONE in both cases.
        if (IS_ENROLL.contentEquals("1")) {
            download_pdf_video_curriculam.setVisibility(View.GONE);
            typeIcon.setVisibility(View.VISIBLE);
        } else {
            download_pdf_video_curriculam.setVisibility(View.GONE);
            typeIcon.setVisibility(View.GONE);
            iv_course_complete_curriculam_adapter.setVisibility(View.INVISIBLE);
        }


        // Only a URL ending exactly in ".pdf" counts as a document. Any other text, including
        // "null", takes the video branch.
        if (fileUrl.endsWith(".pdf")) {
            typeIcon.setImageResource(R.drawable.pdf_fill);

            if (IS_ENROLL.contentEquals("1")) {
                System.out.println("THIS IS IS_ENROLL INSIDE 1111111111111111111111");
                // Tapping download opens an existing saved copy or starts a download.
                // DownloadFileFromURL then opens the file when it finishes.
                download_pdf_video_curriculam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        File rootPath = new File(context.getFilesDir().getAbsolutePath()
                                + File.separator + context.getResources().getString(R.string.app_name));
                        System.out.println("APP MAIN DIRECTORY PATH" + rootPath);
                        // Without storage permission the tap only requests it. The user has to tap
                        // again after granting.
                        if (!permissions.checkPermissionForExternalStorage()) {
                            try {
                                permissions.requestPermissionForReadExtertalStorage();
                            } catch (Exception ee) {
                                ee.printStackTrace();
                            }
                        } else {
                            // Existence is checked under the external storage root plus
                            // "BrainZorg/" plus the full fileUrl string. If that file is present it is
                            // opened directly; otherwise it is downloaded first.
                            File file = new File(Environment.getExternalStorageDirectory().
                                    getAbsolutePath(), "BrainZorg/" + fileUrl);
                            if (file.exists()) {
                                File myFile = new File(Environment.getExternalStorageDirectory().
                                        getAbsolutePath(), "BrainZorg/" + fileUrl);
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                // Only releases newer than N use a FileProvider content URI with
                                // the authority package name plus ".fileprovider". N itself and
                                // older releases take the file URI branch below.
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                                    Uri pdf_uri = FileProvider.getUriForFile(
                                            context,
                                            context.getPackageName() + ".fileprovider",
                                            myFile);
                                    context.grantUriPermission(context.getPackageName(),
                                            pdf_uri,
                                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                                                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    // The read-grant flag lets the chosen viewer open the content
                                    // URI. NEW_TASK allows the start even when context is not an
                                    // Activity.
                                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setDataAndType(pdf_uri, "application/pdf");
                                    Intent chooser = Intent.createChooser(intent, "Open File");
                                    try {
                                        context.startActivity(chooser);
                                    } catch (ActivityNotFoundException ae) {
                                        Toast.makeText(context, "No Apps can performs This acttion", Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    // A file URI pointing straight at the saved copy, for releases
                                    // up to and including N.
                                    Uri pdf_uri = Uri.fromFile(myFile);
                                    intent.setDataAndType(pdf_uri, "application/pdf");
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    Intent chooser = Intent.createChooser(intent, "Open File");
                                    try {
                                        context.startActivity(chooser);
                                    } catch (ActivityNotFoundException ae) {
                                        Toast.makeText(context, "No Apps can performs This acttion", Toast.LENGTH_LONG).show();
                                        System.out.println("activity not found @@@@@ " + ae.getMessage());
                                    }
                                }
                            } else {
                                // No saved copy exists yet, so the download starts now; the task's
                                // onPostExecute shows the result.
                                downloadUrl = fileUrl;
                                new DownloadFileFromURL()
                                .execute(downloadUrl);
                            }
                        }
                    }
                });
                // In the document branch, tapping the icon hands fileUrl to any app that handles
                // ACTION_VIEW for that URI. No chooser is used and no ActivityNotFoundException is
                // caught here.
                typeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.out.println("clicke event of video ::::::::::::::");
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(fileUrl));
                        context.startActivity(intent);
                    }
                });
            } else {
                System.out.println("THIS IS IS_ENROLL OUTSIDE 1111111111111111111111");
                download_pdf_video_curriculam.setVisibility(View.GONE);
            }
        } else {
            // Video branch: everything not ending in .pdf is set up as a playable lecture.
            System.out.println("_listData size ***** " + sectionUnits.size());
            System.out.println("_listData size ***** "
                    + sectionUnits.toString());
            // A new permission helper is made for each video row built. The download handlers of
            // any row then use whichever instance was made last.
            permissions = new MarshMallowPermission(context);
            System.out.println("_played_video..... CHECK:::::::::::::::: " + GoToCoursesDetailActivity._played_video.toString());
            tv_time.setText(minTime);

            System.out.println("_listData.get(groupPosition).getSUB_SUB_CURRICULUM_DETAIL_ARRAY()" + sectionUnits.get(groupPosition).getSUB_SUB_CURRICULUM_DETAIL_ARRAY().toString()
            );

            // The row's own id; CURRICULSM_ID stays the id of the lecture tapped last, which the
            // player screen records when the video ends.
            String rowCurriculumId = null;
            // Any failure in the nested lookup is logged and leaves rowCurriculumId null, so the
            // played-list checks below use null.
            try {
                rowCurriculumId = sectionUnits.get(groupPosition).getSUB_SUB_CURRICULUM_DETAIL_ARRAY()
                        .get(childPosititon).getSUB_CURRICULUM_ID();
            } catch (Exception ee) {
                ee.printStackTrace();
            }

            // A server flag of "1" adds the lecture to the shared played list, so the check below
            // still marks it after the flag map is replaced. The tick appears only for enrolled
            // rows outside course detail.
            if (video_complt_hash.get(String_curriculam_id + sectionUnits.get(groupPosition).getSUB_CURRICULUM_SECTION_UNIT_NAME()
            ).get(childPosititon).equals("1")) {
                if (!GoToCoursesDetailActivity._played_video.contains(rowCurriculumId))
                    GoToCoursesDetailActivity._played_video.add("" + rowCurriculumId);
                if (IS_ENROLL.contentEquals("1")) {
                    System.out.println("caleeddddddddddddddddddddddddddddddddddddddddddddddddd");
                    if (!IS_CourseDetail)
                        iv_course_complete_curriculam_adapter.setVisibility(View.VISIBLE);
                } else iv_course_complete_curriculam_adapter.setVisibility(View.INVISIBLE);

            } else {
                iv_course_complete_curriculam_adapter.setVisibility(View.INVISIBLE);
            }
            // Also covers lectures marked played during this session.
            // Api_call_insert_curriculam_detail adds the id and calls notifyDataSetChanged, which
            // rebuilds rows through this check even when the server flag is not "1".
            if (GoToCoursesDetailActivity._played_video.contains(rowCurriculumId)) {
                System.out.println("Played Viddeo IN condition  CHILD VIEW::::::::" + GoToCoursesDetailActivity._played_video.toString());
                if (!IS_CourseDetail)
                    iv_course_complete_curriculam_adapter.setVisibility(View.VISIBLE);
            }

            // The text tap saves the URL, opens the enroll dialog on the course-detail screen and,
            // if a player exists, plays the lecture and records it. Both steps can run on the same
            // tap.
            txtListChild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    System.out.println("this is video URL ::::::" + fileUrl);
                    dp.enroll_video_url = fileUrl;

                    if (IS_ENROLL_2)
                        is_enroll_second_level = "1";
                    else
                        is_enroll_second_level = "0";
                    System.out.println("IS_ENROLL_2 for enroll popup>>>>>>>" + IS_ENROLL_first);
                    // The button label also acts as state. The OK handler compares the dialog text,
                    // trimmed and in any case, against "Go To Course".
                    String buttonLabel = IS_ENROLL_2 ? "   Go TO Course  "
                            : "           Enroll         ";
                    // The dialog appears only on the course-detail screen. Other screens go
                    // straight to playback.
                    if (IS_CourseDetail) {
                        DialogUtils.enroll_now(context, "", "", buttonLabel,
                                new DialogUtils.DailogCallBackOkButtonClick() {
                                    @Override
                                    public void onDialogOkButtonClicked() {
                                        Intent intent;
                                        // Reading the label from the dialog, not the local buttonLabel,
                                        // means a relabel done by hide_GoneIf_IsEnroll or by
                                        // AddEnrollAPI also decides the action.
                                        if (DialogUtils.tx_enroll_second_level.getText().toString().
                                                trim().equalsIgnoreCase("Go To Course")) {
                                            intent = new Intent(context, GoToCoursesDetailActivity.class);
                                            intent.putExtra("ID", _curriculam_name);
                                            intent.putExtra("IS_ENROLL", "" + is_enroll_second_level);
                                        } else {
                                            // Not logged in: with no network a toast is shown and
                                            // the tap ends; with a network the player is stopped,
                                            // the current activity is finished and the login
                                            // screen receives the course id. The cast needs
                                            // context to be an Activity.
                                            if (user_ID.contentEquals("")
                                                    || user_ID.contentEquals("0")) {
                                                if (!Validations.haveNetworkConnection(context)) {
                                                    DialogUtils.Show_Toast(context, context.getResources()
                                                            .getString(R.string.MSG_NO_CONNECTION_ACTIVE));
                                                    return;
                                                } else {
                                                    // go to login
                                                    DashBoard.CURRENT_PG = 6;
                                                    intent = new Intent(context, LoginActivity.class);
                                                    // Stopping the player before finishing keeps
                                                    // playback from continuing after the screen closes.
                                                    if (GoToCoursesDetailActivity.player != null
                                                            && GoToCoursesDetailActivity.player.isPlaying()) {
                                                        GoToCoursesDetailActivity.player.stop();
                                                    }
                                                    intent.putExtra("ID", "" + _curriculam_name);
                                                    ((Activity) context).finish();

                                                }
                                            } else {
                                                // Call API for enroll
                                                System.out.println(" Enroll clicked");
                                                // Without a network this enroll path ends silently,
                                                // unlike the login path, which shows a toast.
                                                if (!Validations.haveNetworkConnection(context)) {
                                                    return;
                                                } else {
                                                    String h_addEnroll = SplashActivity.MAP_ALL_KEYS.get("AddEnroll_API");
                                                    if (h_addEnroll != null) {
                                                        AddEnrollAPI(_curriculam_name,
                                                                "" + user_ID,
                                                                "", h_addEnroll, DialogUtils.tx_enroll_second_level);
                                                        return;
                                                    } else {
                                                        SplashActivity.MAP_ALL_KEYS.containsKey("AddEnroll_API");
                                                        DialogUtils.Show_Toast(context, context.getResources()
                                                                .getString(R.string.contact_));
                                                    }
                                                }
                                                return;
                                            }
                                        }
                                        context.startActivity(intent);
                                    }
                                });
                    }
                    // Playback depends only on the player existing, not on enroll state or on the
                    // dialog above.
                    if (GoToCoursesDetailActivity.player != null) {
                        System.out.println("play 720 quality video !!!!!!!!!!!!!!! " +
                                sectionUnits.get(groupPosition).getSUB_SUB_CURRICULUM_DETAIL_ARRAY().get(childPosititon).
                                        getCURRICULUM_VIDEO_ARRAY()
                                        .get(0).get_720p());

                        // Plays the 480p URL of the first element of the lecture's video array.
                        // The "" prefix turns a null URL into the text "null".
                        GoToCoursesDetailActivity.player.play("" + sectionUnits.get(groupPosition).getSUB_SUB_CURRICULUM_DETAIL_ARRAY().get(childPosititon).
                                getCURRICULUM_VIDEO_ARRAY()
                                .get(0).get_480p());
                        // These ids are written before the player bookmark call and the history
                        // request that read them.
                        CURRICULSM_ID = sectionUnits.get(groupPosition).getSUB_SUB_CURRICULUM_DETAIL_ARRAY().get(childPosititon).
                                getSUB_CURRICULUM_ID();
                        _curriculum_ID = CURRICULSM_ID;
                        System.out.println("_curriculum_ID On click text ************************" + _curriculum_ID);
                        // The title joins the names as "Section >> Lecture", for example "Intro >>
                        // Welcome".
                        GoToCoursesDetailActivity.player.setTitle(sectionUnits.get(groupPosition).getSUB_CURRICULUM_SECTION_UNIT_NAME() + " >> " +
                                sectionUnits.get(groupPosition).getSUB_SUB_CURRICULUM_DETAIL_ARRAY().get(childPosititon).
                                        getSUB_CURRICULUM_SECTION_UNIT_NAME());
                        COURSE_ID = sectionUnits.get(groupPosition).getSUB_SUB_CURRICULUM_DETAIL_ARRAY().get(childPosititon).
                                getSUB_COURSE_ID();
                        GoToCoursesDetailActivity.player.setBookMarkData(null, COURSE_ID, CURRICULSM_ID, user_ID, 0);
                        System.out.println("COURSE_ID IN SEcond level adapter>>>>" + COURSE_ID);
                        System.out.println("CURRICULSM_ID IN SEcond level adapter>>>>" + CURRICULSM_ID);
                        System.out.println("Played Viddeo IN CHILD VIEW::::::::" + GoToCoursesDetailActivity._played_video.toString());

                        // The history request runs only with a network and a key present in
                        // MAP_ALL_KEYS; otherwise a toast explains which of the two is missing.
                        if (Validations.haveNetworkConnection(context)) {
                            String h_insert = SplashActivity.MAP_ALL_KEYS.get("insert_Learner_wise_Curriculum_history_API");
                            if (h_insert != null) {
                                API_Curriculam_History_API(h_insert, user_ID, CURRICULSM_ID);
                            } else {
                                SplashActivity.MAP_ALL_KEYS.containsKey("insert_Learner_wise_Curriculum_history_API");
                                DialogUtils.Show_Toast(context, context.getResources()
                                        .getString(R.string.contact_));
                            }
                        } else {
                            DialogUtils.Show_Toast(context, context.getResources()
                                    .getString(R.string.MSG_NO_CONNECTION_ACTIVE));

                        }
                        if (Validations.haveNetworkConnection(context)) {
                            String h_insert = SplashActivity.MAP_ALL_KEYS.get("insert_Learner_wise_Curriculum_API");
                            if (h_insert != null) {
                                if (video_complt_hash.get(String_curriculam_id + sectionUnits.get(groupPosition).
                                        getSUB_CURRICULUM_SECTION_UNIT_NAME()).get(childPosititon) != null) {
                                    if (video_complt_hash.get(String_curriculam_id + sectionUnits.get(groupPosition).
                                            getSUB_CURRICULUM_SECTION_UNIT_NAME()).get(childPosititon).equals("1")) {
                                    }
                                }
                            } else {
                                SplashActivity.MAP_ALL_KEYS.containsKey("insert_Learner_wise_Curriculum_API");
                                DialogUtils.Show_Toast(context, context.getResources()
                                        .getString(R.string.contact_));
                            }
                        } else {
                            DialogUtils.Show_Toast(context, context.getResources()
                                    .getString(R.string.MSG_NO_CONNECTION_ACTIVE));

                        }

                    }
                    // Cleared and then replaced at once, so the tooltip never keeps formats from
                    // an earlier lecture.
                    _hash_drawble.clear();
                    System.out.println("THIS MUST PRINT :::: " +
                            sectionUnits.get(groupPosition).getSUB_SUB_CURRICULUM_DETAIL_ARRAY().get(childPosititon).
                                    getCURRICULUM_VIDEO_ARRAY().size());
                    System.out.println("THIS MUST PRINT DATA :::: " +
                            sectionUnits.get(groupPosition).getSUB_SUB_CURRICULUM_DETAIL_ARRAY().get(childPosititon).
                                    getCURRICULUM_VIDEO_ARRAY()
                                    .get(0).get_360p());

                    System.out.println("this is full response ");
                    _hash_drawble = new HashMap<>();
                    // The tooltip formats are keyed by the curriculum key followed by the child's
                    // display name.
                    String child_name_section_name = String_curriculam_id + sectionUnits.get(groupPosition).
                            getSUB_CURRICULUM_SECTION_UNIT_NAME() + _listDataChild.get(String_curriculam_id + sectionUnits.get(groupPosition).
                            getSUB_CURRICULUM_SECTION_UNIT_NAME()).
                            get(childPosititon);

                    System.out.println("this is test ::: " + String.valueOf(video_Format.get(child_name_section_name))
                            + " video_Format.get(child_name_section_name).size()  " + video_Format.get(child_name_section_name).size());
                    // Pairs entry i of the key list with entry i of the value list, so keys [k1,
                    // k2] and values [v1, v2] give {k1=v1, k2=v2}. A missing format list throws on
                    // the log line above before the loop runs.
                    for (int ii = 0; ii < video_Format.get(child_name_section_name).size(); ii++) {
                        _hash_drawble.put("" + _video_Format_key.get(child_name_section_name).get(ii), "" + video_Format.get(child_name_section_name).get(ii));
                        System.out.println("VALUE in adapter pdf???????????????? " + video_Format.get(child_name_section_name).get(ii));
                    }
                    // The map is always non-null here. The tooltip is sent only when a learner id
                    // is present and a player exists.
                    if (_hash_drawble != null && user_ID != null &&
                            !user_ID.contentEquals("") && GoToCoursesDetailActivity.player != null) {
                        GoToCoursesDetailActivity.player.setTooltip(_hash_drawble);
                    }
                }
            });
            // Video rows always show the video icon, whatever the URL's extension.
            typeIcon.setImageResource(R.drawable.video_icn);
            if (IS_ENROLL.contentEquals("1")) {
                System.out.println("THIS IS IS_ENROLL INSIDE 1111112222222222222222222222222222222222222222222222222222");
                // The video download does not check for an existing file. Every tap fetches the
                // file again and overwrites a file with the same name.
                download_pdf_video_curriculam.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        File rootPath = new File(context.getFilesDir().getAbsolutePath()
                                + File.separator + context.getResources().getString(R.string.app_name));
                        System.out.println("APP MAIN DIRECTORY PATH" + rootPath);
                        if (!permissions.checkPermissionForExternalStorage()) {
                            try {
                                permissions.requestPermissionForReadExtertalStorage();
                            } catch (Exception ee) {
                                ee.printStackTrace();
                            }
                        } else {
                            File file = new File(Environment.getExternalStorageDirectory().
                                    getAbsolutePath(), "BrainZorg/" + fileUrl);
                            // Runs in the background with no progress dialog and no completion
                            // message.
                            new DownloadVideoFromUrl().execute(fileUrl);
                        }
                    }
                });
            } else {
                System.out.println("THIS IS IS_ENROLL INSIDE2222222222222222222222222222222222222222222");
                download_pdf_video_curriculam.setVisibility(View.GONE);
            }
            System.out.println("THIS MUST PRINT11111 :::: " +
                    sectionUnits.get(groupPosition).getSUB_SUB_CURRICULUM_DETAIL_ARRAY().get(childPosititon).
                            getCURRICULUM_FILE_NAME_360());


            // In video rows the icon only stores the URL and clears the tooltip map; it does not
            // start playback.
            typeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("this is video URL :::::: " + fileUrl);
                    dp.enroll_video_url = fileUrl;

                    _hash_drawble.clear();
                    System.out.println("THIS MUST PRINT video button :::: " +
                            sectionUnits.get(groupPosition).getSUB_SUB_CURRICULUM_DETAIL_ARRAY().get(childPosititon).
                                    getCURRICULUM_FILE_NAME_360());
                }
            });

        }
        return rowView;
    }

    /**
     * Counts the display-name list for the group's key. A group without that key throws here.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return this._listDataChild.get(String_curriculam_id +
                sectionUnits.get(groupPosition).getSUB_CURRICULUM_SECTION_UNIT_NAME())
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return sectionUnits.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.sectionUnits.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Inflates a new header on every call; the text is the unit name plus its total, for example
     * "Basics  (5)".
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        LayoutInflater infalInflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = infalInflater.inflate(R.layout.row_second, null);

        TextView lblListHeader = (TextView) rowView.findViewById(R.id.second_level_text);
        lblListHeader.setText(sectionUnits.get(groupPosition).getSUB_CURRICULUM_SECTION_UNIT_NAME()
                + "  (" + sectionUnits.get(groupPosition).getTotalSection() + ")"
        );
        return rowView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Relabels the shared dialog label from the current IS_ENROLL. The dialog must already exist,
     * since tx_enroll_second_level is used without a null check. When enrolled, the label itself
     * opens the course with NEW_TASK and sends IS_ENROLL as an extra.
     */
    public void hide_GoneIf_IsEnroll() {
        System.out.println("IS_ENROLL:::::::::::::: " + IS_ENROLL);
        if (IS_ENROLL.contentEquals("1")) {
            DialogUtils.tx_enroll_second_level.setText(" Go To Course ");
            DialogUtils.tx_enroll_second_level.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println(" Go To Course clicked");
                    Intent intent = new Intent(context, GoToCoursesDetailActivity.class);
                    intent.putExtra("ID", _curriculam_name);
                    intent.putExtra("IS_ENROLL", "" + IS_ENROLL);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        } else {
            // In the not-enrolled case only the text changes; any listener already on the label
            // stays in place.
            DialogUtils.tx_enroll_second_level.setText(" Enroll ");
        }
    }

    /**
     * Sends the enrollment request on a new queue. A reply status of "1" records the course in
     * DashBoard.EnrollIDs once, shows the message, sets IS_ENROLL to "1", finishes the current
     * Activity and opens CoursesDetailActivity. Status "2" opens SubscribeActivity with the course
     * and learner ids. Any other status restores "Go To Course" and shows a toast.
     */
    private void AddEnrollAPI(final String select_course, final String user_ID, final String ip, final String s_key, final CustomBoldTextView tx_enroll_second_level) {
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        System.out.println("URL.Enroll_URL " + URL.Enroll_url);
        String url = URL.Enroll_url +
                "&Enroll_Course_Id=" + select_course +
                "&Enroll_Learner_Id=" + user_ID +
                "&Enroll_Created_Ip=" + ip +
                "&S_Key=" + s_key;
        // Only spaces are encoded, so "a b" becomes "a%20b". Any other reserved character is sent
        // unchanged.
        url = url.replace(" ", "%20");
        System.out.println("URL.Enroll url url " + url);
        StringRequest postRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String json = "" + response;
                        System.out.println("RESPONSE " + json);
                        EnrollPojo reply =
                                new Gson().fromJson(json, EnrollPojo.class);
                        if (reply.getStatus().equals("1")) {
                            if (!DashBoard.EnrollIDs.contains(select_course)) {
                                DashBoard.EnrollIDs.add("" + select_course);
                            }
                            DialogUtils.Show_Toast(context, ""
                                    + reply.getMsg());
                            tx_enroll_second_level.setText(" Go To Course ");
                            IS_ENROLL = "1";
                            Intent intent = new Intent(context, CoursesDetailActivity.class);
                            intent.putExtra("ID", "" + select_course);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ((Activity) context).finish();
                            context.startActivity(intent);
                            return;
                        } else if (reply.getStatus().equals("2")) {
                            tx_enroll_second_level.setText(" Enroll ");
                            Intent intent = new Intent(context, SubscribeActivity.class);
                            intent.putExtra("ID", "" + select_course);
                            intent.putExtra("LEARNER_ID", user_ID);
                            context.startActivity(intent);
                        } else {
                            tx_enroll_second_level.setText(" Go To Course ");
                            Toast.makeText(context, "This Course Already Exists..!!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("error ");
                error.printStackTrace();
            }
        }
        );
        requestQueue.add(postRequest);
    }

    public static final int progress_bar_type = 0;

    /**
     * Uses the shared static queue. The reply is a JSON array that gets wrapped into an object,
     * and only its first element fills the count text, the bar and the trophy state. A completed
     * course makes the trophy open the certificate download.
     */
    public void API_call_progress_bar_curriculam(final String course_id,
                                                 final String user_id,
                                                 final String S_Key_3) {
        System.out.println("URL.Get_Course_Progress_API " + URL.insert_lerner_wise_detail_of_curriculam);
        String url = URL.get_course_progress_by_video +
                "&CourseId=" + course_id +
                "&LearnerId=" + user_id +
                "&ip=" +
                "&S_Key=" + S_Key_3;
        url = url.replace(" ", "%20");
        System.out.println("URL.Get_Course_Progress_API url url " + url);
        StringRequest postRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String json = "" + response;
                        // Replies of zero or one character are ignored, so the views keep their
                        // earlier state.
                        if (json.length() > 1) {
                            // Wrapping maps the array onto ProgressCurriculam: a reply "[{...}]"
                            // becomes {"Progresscurriculam":[{...}]}.
                            json = "{  \"Progresscurriculam\":" + json + "}";
                            System.out.println("RESPONSE progress Curriculam" + json);
                            ProgressCurriculam reply =
                                    new Gson().fromJson(json, ProgressCurriculam.class);
                            // With 10 units and 4 complete it reads "4 of 10  items complete".
                            textView.setText(reply.getProgresscurriculam().get(0).getTotalUnitComplete() + " of "
                                    + reply.getProgresscurriculam().get(0).getTotalUnit() + "  items complete");
                            // The percentage must be integer text. A value such as "40.5" makes
                            // parseInt throw NumberFormatException.
                            mProgress.setProgress(Integer.parseInt(reply.getProgresscurriculam().get(0).
                                    getProgressPer()));
                            // Totals are compared as strings, so "10" equals "10" but "10" does
                            // not equal "10.0".
                            if (reply.getProgresscurriculam().get(0).getTotalUnit().
                                    equals(reply.getProgresscurriculam().get(0).getTotalUnitComplete())) {
                                trophyImage.setImageResource(R.drawable.winnertrophy);
                                trophyImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        System.out.println("this is clicked.... trophy:::::::::::::::::::");

                                        permissions = new MarshMallowPermission(context);

                                        // The trophy tap needs a network and the certificate key
                                        // before it requests anything.
                                        if (!Validations.haveNetworkConnection(context)) {
                                            DialogUtils.Show_Toast(context, context.getResources()
                                                    .getString(R.string.MSG_NO_CONNECTION_ACTIVE));
                                            return;
                                        }

                                        String download_certificate_API = SplashActivity.MAP_ALL_KEYS.
                                                get("GET_CERTIFICATE_DETAIL");
                                        if (download_certificate_API != null) {
                                            download_certificate(download_certificate_API,
                                                    course_id,
                                                    user_id);
                                        } else {
                                            SplashActivity.MAP_ALL_KEYS.containsKey("GET_CERTIFICATE_DETAIL");
                                            DialogUtils.Show_Toast(context, context.getResources()
                                                    .getString(R.string.contact_));
                                        }
                                    }
                                });
                            }


                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("");
                error.printStackTrace();
            }
        }
        );
        queue.add(postRequest);
    }

    /**
     * Shows a progress dialog that both listeners hide. A reply holding a URL starts
     * DownloadFileFromURL, which shows its own dialog and then opens the saved file.
     */
    public void download_certificate(String download_certificate_API,
                                     String course_id,
                                     String user_id
    ) {
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        DialogUtils.showProgressDialog(context, "");
        System.out.println("URL.Certificate Download " + URL.get_certificaet_detail);
        String url = URL.get_certificaet_detail +
                "&Course_id=" + course_id +
                "&Learner_id=" + user_id +
                "&S_Key=" + download_certificate_API;
        url = url.replace(" ", "%20");
        System.out.println("URL.Certificaet url url " + url);
        StringRequest postRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        DialogUtils.hideProgressDialog();
                        String json = "" + response;
                        System.out.println("RESPONSE OF Cerificate Download" + json);
                        CertificatePojo reply = new Gson().fromJson(json, CertificatePojo.class);
                        // A null reply or a missing URL ends the flow with nothing further shown.
                        if (reply != null && reply.getURL() != null) {
                            certificateUrl = reply.getURL();
                            new DownloadFileFromURL().execute(certificateUrl);
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.hideProgressDialog();
                DialogUtils.Show_Toast(context, "Please try again later");
                error.printStackTrace();
            }
        }
        );
        requestQueue.add(postRequest);
    }

    /**
     * Records a lecture view for the learner, using _curriculam_name as the course id. The reply
     * array is wrapped under "Data", and only its first message is logged.
     */
    private void API_Curriculam_History_API(String S_Key_3, String user_ID, String VALUES_CURRICULSM_ID) {
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        System.out.println("URL.insert_Learner_wise_Curriculum_history_API " + URL.insert_Learner_wise_Curriculum_history_API);
        String url = URL.insert_Learner_wise_Curriculum_history_API +
                "&lc_learnerId=" + user_ID +
                "&lc_courseId=" + _curriculam_name +
                "&lc_curriculumId=" + VALUES_CURRICULSM_ID +
                "&ip=" +
                "&S_Key=" + S_Key_3;
        url = url.replace(" ", "%20");
        System.out.println("URL.insert_lerner_wise_detail_of_curriculam url url with parameter !!!!!!!!!!!!!!!!! **************" + url);
        StringRequest postRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String json = "" + response;
                        // Unlike the other replies, any non-empty body is parsed here, even a
                        // single character.
                        if (json.length() > 0) {
                            json = "{  \"Data\":" + json + "}";

                            System.out.println("RESPONSE InsertCurriculam history!!!!!!!!!" + json);

                            CurriculamHistory reply =
                                    new Gson().fromJson(json, CurriculamHistory.class);
                            if (reply != null) {
                                if (reply.getData().size() > 0) {
                                    System.out.println("InsertCurriculam history API Call SucessFully !!!!!!!!!!!!!!!!!!! ***********************" + reply.getData().get(0).getMsg());
                                }
                            }

                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("");
                error.printStackTrace();
            }
        }
        );
        requestQueue.add(postRequest);
    }

    /**
     * Records a lecture for the learner held in the user_ID field, not for a parameter. The reply
     * marks the id as played and calls notifyDataSetChanged so the row redraws with its tick, then
     * requests fresh progress.
     */
    public void Api_call_insert_curriculam_detail(final String course_id,
                                                  final String curriculam_id,
                                                  final String S_Key_3) {
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        System.out.println("URL.insert_lerner_wise_detail_of_curriculam " + URL.insert_lerner_wise_detail_of_curriculam);
        String url = URL.insert_lerner_wise_detail_of_curriculam +
                "&lc_learnerId=" + user_ID +
                "&lc_courseId=" + course_id +
                "&lc_curriculumId=" + curriculam_id +
                "&ip=" +
                "&S_Key=" + S_Key_3;
        url = url.replace(" ", "%20");
        System.out.println("URL.insert_lerner_wise_detail_of_curriculam url url " + url);
        StringRequest postRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String json = "" + response;
                        // Parsing and the follow-up calls happen only for replies longer than one
                        // character.
                        if (json.length() > 1) {
                            json = "{  \"CurriculamDetail\":" + json + "}";

                            System.out.println("RESPONSE InsertCurriculam" + json);

                            InsertCurriculam reply =
                                    new Gson().fromJson(json, InsertCurriculam.class);
                            if (!GoToCoursesDetailActivity._played_video.contains(curriculam_id))
                                GoToCoursesDetailActivity._played_video.add("" + curriculam_id);
                            System.out.println("CHECK ::::::::::::: AFETER RESPONSE  " + GoToCoursesDetailActivity._played_video.toString());
                            // Redrawing runs getChildView again, and its played-list check shows
                            // the new tick.
                            notifyDataSetChanged();
                            // The progress refresh needs a network and the progress key; each
                            // missing condition shows its own toast.
                            if (Validations.haveNetworkConnection(context)) {
                                if (SplashActivity.MAP_ALL_KEYS.get("Get_Course_Progress_API") != null) {
                                    if (!Validations.haveNetworkConnection(context)) {
                                        DialogUtils.Show_Toast(context, context.getResources()
                                                .getString(R.string.MSG_NO_CONNECTION_ACTIVE));
                                        return;
                                    } else {
                                        String eee = SplashActivity.MAP_ALL_KEYS.get("Get_Course_Progress_API");
                                        if (eee != null) {
                                            API_call_progress_bar_curriculam(course_id, user_ID, eee);
                                            return;
                                        } else {
                                            SplashActivity.MAP_ALL_KEYS.containsKey("Get_Course_Progress_API");
                                            DialogUtils.Show_Toast(context, context.getResources()
                                                    .getString(R.string.contact_));
                                        }
                                    }
                                } else {
                                    SplashActivity.MAP_ALL_KEYS.containsKey("Get_Course_Progress_API");
                                    DialogUtils.Show_Toast(context, context.getResources()
                                            .getString(R.string.contact_));
                                }
                            } else {
                                DialogUtils.Show_Toast(context, context.getResources()
                                        .getString(R.string.MSG_NO_CONNECTION_ACTIVE));
                                return;
                            }

                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("");
                error.printStackTrace();
            }
        }
        );
        requestQueue.add(postRequest);
    }


    /**
     * Copies the file at the first URL argument into a folder under external storage, named after
     * the last path segment. When done, it offers the file to a PDF viewer through FileProvider.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // display the progress dialog
            DialogUtils.showProgressDialog(context, "");
        }

        String fileName;

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                java.net.URL url = new java.net.URL(f_url[0]);
                String fullUrl = f_url[0];
                String[] split = fullUrl.split("/");
                // The name is the text after the last "/", so a URL ending in /docs/a.pdf gives
                // "a.pdf". A query string stays part of the name: /docs/a.pdf?x=1 gives
                // "a.pdf?x=1".
                fileName = split[split.length - 1];
                URLConnection connection = url.openConnection();
                connection.connect();
                final File myFolder = new File(Environment.getExternalStorageDirectory().
                        getAbsolutePath(), "/BrainZorg");
                // mkdir creates only the last folder level. Its result is ignored, which is
                // harmless when the folder already exists.
                myFolder.mkdir();
                // this will be useful so that you can show a tipical 0-100% progress bar
                int lenghtOfFile = connection.getContentLength();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream());
                OutputStream output = new FileOutputStream("sdcard" + "/BrainZorg/" + fileName);


                // Copies in 1024-byte reads. count holds the bytes actually read, so the last
                // partial block is written with its exact length.
                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));


                    // writing data to file
                    output.write(data, 0, count);


                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

            } catch (Exception e) {
                // Any failure is logged, and the task still reaches onPostExecute.
                Log.e("Error: ", e.getMessage());
                System.out.println("ABOVE EROOR ");
            }

            // The result is always null. onPostExecute uses the fileName field instead.
            return null;
        }

        protected void onProgressUpdate(String... progress) {
        }

        @Override
        protected void onPostExecute(String url) {

            // Rebuilds the saved file's location from the external storage root, the folder and
            // fileName.
            File file1 = new File(Environment.getExternalStorageDirectory().
                    getAbsolutePath(), "BrainZorg/" + fileName);

            DialogUtils.Show_Toast(context, "File Saved at :"
                    + Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/BrainZorg/" + fileName);
            Intent target = new Intent(Intent.ACTION_VIEW);
            // Checks that some activity accepts ACTION_VIEW for "application/pdf" before any URI
            // is built. MATCH_DEFAULT_ONLY limits the check to activities that accept implicit
            // intents.
            PackageManager pm = context.getPackageManager();
            Intent testIntent = new Intent(Intent.ACTION_VIEW);
            testIntent.setType("application/pdf");
            if (pm.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                // A missing saved file ends in the "Not able to open Document." toast.
                if (file1.isFile()) {
                    // This path uses a FileProvider URI on every release, unlike the document-row
                    // tap, which uses a file URI up to N.
                    Uri pdf_uri = FileProvider.getUriForFile(
                            context,
                            context.getPackageName() + ".fileprovider",
                            file1);
                    context.grantUriPermission(context.getPackageName(),
                            pdf_uri,
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    target.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    target.setDataAndType(pdf_uri, "application/pdf");
                    Intent chooser = Intent.createChooser(target, "Open File");
                    try {
                        context.startActivity(chooser);
                    } catch (ActivityNotFoundException e) {
                        if (context != null)
                            DialogUtils.Show_Toast(context, "Not able to open Document.");
                    }
                } else {
                    if (context != null)
                        DialogUtils.Show_Toast(context, "Not able to open Document.");
                }
            } else {
                if (context != null)
                    DialogUtils.Show_Toast(context, "Not able to open Document.");
            }
            // Runs last on every path, including the ones that show a toast.
            DialogUtils.hideProgressDialog();
        }
    }

    /**
     * Same copy as DownloadFileFromURL, into the same folder and with the same naming, but with no
     * dialog and no step to open the file.
     */
    class DownloadVideoFromUrl extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        String fileName;

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                java.net.URL url = new java.net.URL(f_url[0]);
                String fullUrl = f_url[0];
                String[] split = fullUrl.split("/");
                fileName = split[split.length - 1];
                URLConnection connection = url.openConnection();
                connection.connect();
                final File myFolder = new File(Environment.getExternalStorageDirectory().
                        getAbsolutePath(), "/BrainZorg");
                myFolder.mkdir();
                // this will be useful so that you can show a tipical 0-100% progress bar
                int lenghtOfFile = connection.getContentLength();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream());
                // An existing file with the same name is overwritten.
                OutputStream output = new FileOutputStream("sdcard" + "/BrainZorg/" + fileName);


                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));


                    // writing data to file
                    output.write(data, 0, count);


                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
            }

            return null;
        }

        protected void onProgressUpdate(String... progress) {
        }

        /**
         * Nothing happens on completion, so the user gets no message that the video was saved.
         */
        @Override
        protected void onPostExecute(String url) {
        }
    }
}
