/*
 * Shows the question-and-answer list for one course and lets the learner post a new question.
 * onCreate reads the course id from the intent, creates the shared Volley queue, wires the views
 * through findviews and, when a network is present and the fetch key exists in the map taken from
 * SplashActivity, loads the list with getQuestionAnswers. Loaded items go into an adapter that the
 * search box filters as the user types. The floating button opens the dialog built by question;
 * its submit view validates both fields and sends them through API_call_add_qa, whose reply
 * dismisses that same dialog.
 */
package com.telsalor.brainzorg.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.telsalor.brainzorg.Adapter.QuestionAnsAdapterListView;
import com.telsalor.brainzorg.App.DataStorage;
import com.telsalor.brainzorg.CommonCls.DialogUtils;
import com.telsalor.brainzorg.CommonCls.URL;
import com.telsalor.brainzorg.CommonCls.Validations;
import com.telsalor.brainzorg.Model.EnrollPojo;
import com.telsalor.brainzorg.Model.QuestionAnsPojo;
import com.telsalor.brainzorg.R;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuestionsAnswer extends AppCompatActivity {

    /**
     * Static and replaced on every onCreate; getQuestionAnswers posts to it, so that call must
     * come after the assignment in onCreate.
     */
    public static RequestQueue queue;
    /**
     * Replaced in onCreate by the map held by SplashActivity; a missing key gives null, which the
     * callers check before any request.
     */
    public static HashMap<String, String> MAP_ALL_KEYS = new HashMap<>();
    FloatingActionButton fab;
    String enrollCourseId;
    String courseId;
    ListView listView;
    QuestionAnsAdapterListView adapter;
    /**
     * Holds the ask dialog most recently shown by question; the close icon and both callbacks of
     * the add request dismiss whatever it points to at that time.
     */
    AlertDialog dialog;
    public EditText edt_qua_title, edt_qua_detail;
    TextView addDetailView;
    String questionTitle;
    String questionDetail;
    AutoCompleteTextView searchText;
    DataStorage dataStorage;
    String learnerId;
    ImageView sortingIcon;
    /**
     * Created once in findviews and only appended to afterwards; the adapter wraps this same list.
     */
    ArrayList<QuestionAnsPojo.QuestionsBean> questions;
    QuestionAnsPojo questionAnsPojo;
    /**
     * Gains one entry per successful fetch: the created date of the first question returned.
     */
    ArrayList<String> createdDates = new ArrayList<>();
    String apiKey = "";
    public static Context ctx;
    List<String> answerList;
    List<String> titleList;
    SimpleTooltip tooltip;
    ImageView closeIcon;
    List<String> detailList;
    HashMap<String, List<String>> answersByQuestion;
    HashMap<String, List<String>> votesByQuestion;
    private PopupWindow popupWindow;

    Toolbar toolbar;

    /**
     * Returns true when both fields hold non-blank text. The title is checked first and the checks
     * stop at the first blank field, so only one error shows at a time; for example, a title of
     * three spaces sets the title error and returns false without looking at the detail.
     */
    private boolean isEmpty() {
        boolean flag = true;
        if (edt_qua_title.getText().toString().trim().isEmpty()) {
            edt_qua_title.setError("Enter Question Title");
            flag = false;
        } else if (edt_qua_detail.getText().toString().trim().isEmpty()) {
            edt_qua_detail.setError("Enter Question Description");
            flag = false;
        }
        return flag;
    }
    /**
     * Builds a GET URL from the dialog fields, the stored learner id and the course id, and sends
     * it on a new queue of its own rather than the static one.
     */
    public void API_call_add_qa(String S_Key) {

        questionTitle = edt_qua_title.getText().toString();
        System.out.println("str_qua_title>>>>" + questionTitle);
        questionDetail = edt_qua_detail.getText().toString();
        System.out.println("str_qua_detail>>>>" + questionDetail);

        RequestQueue queue = Volley.newRequestQueue(this);

        System.out.println("URL.InsertQAURl " + URL.Add_question_course_wise);

        // Only the title and detail pass through Uri.encode; the learner id, course id and key are
        // inserted as they are, and the IP parameter is always sent as 0.
        String urlQuestion = URL.Add_question_course_wise + "&qa_learner_id=" + learnerId + "&course_id=" + courseId + "&qa_question_title=" + Uri.encode(questionTitle) + "&qa_question_detail=" + Uri.encode(questionDetail) + "&qa_created_ip=" + 0 + "&S_Key=" + S_Key;
        // Uri.encode already turns spaces into %20, so this replace only affects the raw values;
        // for example, a course id of "12 a" becomes "12%20a".
        urlQuestion = urlQuestion.replace(" ", "%20");

        System.out.println("URL.Question url url " + urlQuestion);


        StringRequest request = new StringRequest(Request.Method.GET, urlQuestion,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        String result = "" + response;
                        System.out.println("RESPONSE " + result);

                        Gson gson = new Gson();
                        // Gson gives null on an empty body and throws on a body that is not JSON;
                        // both are then reported like a missing status or one other than "1".
                        EnrollPojo enrollPojo = null;
                        try {
                            enrollPojo = gson.fromJson(result, EnrollPojo.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }

                        // Success needs the status to be exactly the string "1"; every other
                        // reply, including an unparsed one, shows the already-added message.
                        if (enrollPojo != null && "1".equals(enrollPojo.getStatus())) {

                            Toast.makeText(QuestionsAnswer.this, "Question Add Successfully..!!", Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(QuestionsAnswer.this, "This Question is  Already Add..!!", Toast.LENGTH_SHORT).show();
                        }
                        // Runs after either toast, so the dialog closes whatever the reply was.
                        dialog.dismiss();
                    }


                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println("error ");
                        error.printStackTrace();
                        // A failed request also closes the dialog before the no-connection message
                        // appears.
                        dialog.dismiss();
                        DialogUtils.showDialog(QuestionsAnswer.this, getResources().getString(R.string.app_name), getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
                    }
                }
        );
        queue.add(request);

    }
    /**
     * Opens a modal tooltip below the tapped view, with its arrow in the primary color and its
     * content taken from the sort layout.
     */
    public void displaysrtQueTooltip(View view) {

        tooltip = new SimpleTooltip.Builder(this)
                .anchorView(view)
                .gravity(Gravity.BOTTOM)
                .modal(true)
                .arrowColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .text(getString(R.string.app_name))
                .contentView(R.layout.qa_sort_tooltip)
                .build();
        tooltip.show();
        final TextView recency = (TextView) tooltip.findViewById(R.id.tv_sort_recency);
        final TextView old = (TextView) tooltip.findViewById(R.id.tv_sort_old);

    }

    /**
     * Must run after setContentView, because every lookup here searches the layout set there. It
     * also reads the learner id from the login store and creates the question list.
     */
    public void findviews() {
        dataStorage = new DataStorage("Login_Detail", this);
        // Reads the learner id as a String and stores it as text; it is sent as is in the
        // add-question URL.
        learnerId = String.valueOf(dataStorage.read("Lerrner_Id", DataStorage.STRING));
        questions = new ArrayList<QuestionAnsPojo.QuestionsBean>();
        System.out.println("Lerrner_Id:::::" + learnerId);
        fab = (FloatingActionButton) findViewById(R.id.floating_action_button_fab_with_listview);
        listView = (ListView) findViewById(R.id.expandable_qa_with_fab);
        searchText = (AutoCompleteTextView) findViewById(R.id.auto_complete_text_qa);


        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter stays null until the first successful fetch, so text typed before
                // that filters nothing.
                if (adapter != null) {
                    adapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the ask dialog with an empty message.
                question(QuestionsAnswer.this, "Ask a Question", "");

            }
        });
        sortingIcon = (ImageView) findViewById(R.id.sorting_que);
        sortingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displaysrtQueTooltip(view);
            }
        });

    }


    /**
     * Resets the answer, title and detail lists and both maps, shows a progress dialog, then GETs
     * the course's question list; the reply either fills the list view or shows a toast.
     */
    public void getQuestionAnswers(String S_Key) {

        answerList = new ArrayList<String>();
        titleList = new ArrayList<String>();
        answersByQuestion = new HashMap<String, List<String>>();
        votesByQuestion = new HashMap<String, List<String>>();
        detailList = new ArrayList<String>();

        DialogUtils.showProgressDialog(this, "");

        String Questionansurl = URL.get_question_answer_list_coursewise+"&course_id="+courseId+"&S_Key="+S_Key;

        System.out.println("Question Answer  Url API " + Questionansurl);

        StringRequest request = new StringRequest(Request.Method.GET, Questionansurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        DialogUtils.hideProgressDialog();
                        String result = "" + response;
                        System.out.println("THIS IS RESPONSE " + result);

                        // Bodies of ten characters or fewer count as no records; for example, "[]"
                        // is two characters and only shows the toast.
                        if (result.length() > 10) {
                            System.out.println("response_Question_answer>>>" + result);

                            // The server returns a bare array; wrap it so Gson can map it onto QuestionAnsPojo
                            String wrapped="{  \"Questions\":"+result + "}";
                            System.out.println("response OF Questions::::::"+wrapped);

                            Gson gson = new Gson();
                            questionAnsPojo = gson.fromJson(wrapped, QuestionAnsPojo.class);

                            if (questionAnsPojo != null) {

                                // Records the created date of the first question in this reply.
                                createdDates.add(questionAnsPojo.getQuestions().get(0).getQa_created_date());

                                questions.addAll(questionAnsPojo.getQuestions());
                                // A new adapter is built on every fetch over the shared list, and
                                // the search watcher filters whichever adapter is current.
                                adapter = new QuestionAnsAdapterListView(QuestionsAnswer.this, questions);

                                listView.setAdapter(adapter);

                            }
                        } else {
                            Toast.makeText(QuestionsAnswer.this, "No records Found", Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // An error only hides the progress dialog; no message is shown.
                        DialogUtils.hideProgressDialog();
                    }
                }
        );
        queue.add(request);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_questions_answers);
        Intent intent = getIntent();
        enrollCourseId = intent.getStringExtra("Enroll_course_ID");
        courseId = intent.getStringExtra("ID");
        ctx = getApplicationContext();
        System.out.println("ID>>>>>>>>>>>>>>>>>>>>" + courseId);
        System.out.println("Enroll_course_ID>>>" + enrollCourseId);

        queue = Volley.newRequestQueue(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The posted runnable runs after onCreate returns, so the back arrow is set after
        // setSupportActionBar below has already run.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                Drawable backArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.backarrow, null);
                toolbar.setNavigationIcon(backArrow);
            }
        });
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findviews();
        // Must come before any key lookup, since both the fetch here and the insert in question
        // read this map.
        MAP_ALL_KEYS = SplashActivity.MAP_ALL_KEYS;
        if (Validations.haveNetworkConnection(this)) {
            // The list fetch is sent with the key stored under this name.
            apiKey = MAP_ALL_KEYS.get("GET_COURSE_DETAILS_BY_COURSE_ID_API");

            if (apiKey != null) {
                getQuestionAnswers(apiKey);

            } else {
                MAP_ALL_KEYS.containsKey("GET_COURSE_DETAILS_BY_COURSE_ID_API");
                String msg = getResources().getString(R.string.contact_);
                DialogUtils.Show_Toast(QuestionsAnswer.this, msg);
            }

        } else {
            DialogUtils.showDialog(this, getResources().getString(R.string.app_name), getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
        }

    }

    /**
     * Inflates the ask dialog and binds its two fields to the activity fields that isEmpty and
     * API_call_add_qa read. Every call rebinds those fields and the dialog field to the new
     * dialog.
     */
    public void question(Context context, String title, String message) {

        String titleText = "" + title;
        if (titleText.contentEquals("")) {
            context.getResources().getString(R.string.app_name_n);
        }
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View promptView = layoutInflater.inflate(R.layout.question_ask_dialog, null);

        edt_qua_title = (EditText) promptView.findViewById(R.id.edt_qua_title);
        edt_qua_detail = (EditText) promptView.findViewById(R.id.edt_qua_detail);
        addDetailView = (TextView) promptView.findViewById(R.id.tv_add_qa_detail);
        closeIcon = (ImageView) promptView.findViewById(R.id.iv_close_question);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        addDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Validations.haveNetworkConnection(QuestionsAnswer.this)) {

                    boolean flag = isEmpty();
                    if (flag) {

                        // Adding a question uses a different key from the list fetch; a missing
                        // key shows the contact message instead of sending.
                        apiKey = MAP_ALL_KEYS.get("INSERT_COURSE_QUESTION_AND_ANSWER_API");

                        if (apiKey != null) {

                            API_call_add_qa(apiKey);


                        } else {
                            MAP_ALL_KEYS.containsKey("INSERT_COURSE_QUESTION_AND_ANSWER_API");
                            String msg = getResources().getString(R.string.contact_);
                            DialogUtils.Show_Toast(QuestionsAnswer.this, msg);
                        }
                    }
                } else {
                    DialogUtils.showDialog(QuestionsAnswer.this, getResources().getString(R.string.app_name), getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
                }
            }
        });


        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setCancelable(true);


        alertDialogBuilder.setView(promptView);

        dialog = alertDialogBuilder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // show() builds and displays the dialog, and its return value becomes the instance that
        // the close icon and the request callbacks dismiss.
        dialog = alertDialogBuilder.show();
    }

}
