/*
 * Fetches the FAQ list from a web service and shows it in an expandable list, with each question
 * as a group and its answer as the single child. onCreate sets up the toolbar and queue, calls
 * findViews to bind the list and the expand/collapse buttons, and then calls get_faqs if the
 * network and the service key are available. The response fills the questions list and the
 * answersByQuestion map, which together back the adapter. The expand-all and collapse-all buttons
 * act only once an adapter is set.
 */
package com.telsalor.brainzorg.Activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.telsalor.brainzorg.Adapter.Faqs_adapter_expandable;
import com.telsalor.brainzorg.CommonCls.DialogUtils;
import com.telsalor.brainzorg.CommonCls.URL;
import com.telsalor.brainzorg.CommonCls.Validations;
import com.telsalor.brainzorg.Model.FAQSPOJO;
import com.telsalor.brainzorg.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FaQSActivity extends AppCompatActivity {
    /**
     * Created in each onCreate and stopped in onDestroy.
     */
    public RequestQueue queue;
    Toolbar toolbar;
    public static Context ctx;
    ExpandableListView expandableFaqList;
    List<String> questions;
    List<String> answers;
    Faqs_adapter_expandable faqsAdapter;
    HashMap<String, List<String>> answersByQuestion;
    TextView expandAllButton;
    TextView collapseAllButton;
    FAQSPOJO faqsResponse;

    /**
     * Must run before get_faqs, because the response handler sets the adapter on
     * expandableFaqList, which is bound here.
     */
    public void findViews() {

        expandableFaqList = (ExpandableListView) findViewById(R.id.el_faqs);
        expandAllButton = (TextView) findViewById(R.id.txt_expandall_faqs);
        expandAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The visibility swap sits inside the loop, so with zero groups the buttons stay
                // as they were. With three groups, all three expand and the expand button is
                // replaced by the collapse button.
                if (expandableFaqList.getExpandableListAdapter() != null) {
                    for (int i = 0; i < expandableFaqList.getExpandableListAdapter()
                            .getGroupCount(); i++) {
                        expandableFaqList.expandGroup(i);
                        expandAllButton.setVisibility(View.GONE);
                        collapseAllButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        collapseAllButton = (TextView) findViewById(R.id.txt_collapsed_faqs);
        collapseAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors expand-all: every group is collapsed and the buttons swap back, again
                // only if there is at least one group.
                if (expandableFaqList.getExpandableListAdapter() != null) {
                    for (int i = 0; i < expandableFaqList.getExpandableListAdapter()
                            .getGroupCount(); i++) {
                        expandableFaqList.collapseGroup(i);
                        expandAllButton.setVisibility(View.VISIBLE);
                        collapseAllButton.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    public void get_faqs(String s_key) {
        // Both collections are rebuilt on every call, so a repeated fetch does not add duplicate
        // rows to earlier results.
        questions = new ArrayList<String>();
        answersByQuestion = new HashMap<String, List<String>>();
        DialogUtils.showProgressDialog(this, "");
        String REQUEST_URL = (URL.get_faqs + "&S_Key=" + s_key).replace(" ", "%20");
        System.out.println("FAQS Url API " + REQUEST_URL);
        StringRequest strRequest = new StringRequest(Request.Method.GET, REQUEST_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                DialogUtils.hideProgressDialog();
                String result = "" + response;
                System.out.println("THIS IS RESPONSE " + result);
                // Only an empty body is skipped; any other text goes straight to Gson.
                if (result.length() > 0) {
                    // The body is wrapped as an object with a "faqs" key so Gson can map it onto
                    // FAQSPOJO. For example, "[{...}]" becomes "{  "faqs":[{...}]}".
                    result = "{  \"faqs\":" + result + "}";
                    System.out.println("response_faqs>>>" + result);
                    Gson gson = new Gson();
                    faqsResponse = gson.fromJson(result, FAQSPOJO.class);
                    System.out.println("institutelist>>>" + faqsResponse.getFaqs());

                    answers = new ArrayList<>();
                    for (int i = 0; i < faqsResponse.getFaqs().size(); i++) {
                        // A fresh list on each pass gives every question its own one-element
                        // answer list; reusing one list would attach every answer to every
                        // question.
                        answers = new ArrayList<>();
                        // Getting questions
                        questions.add(faqsResponse.getFaqs().get(i).getFAQs_question());

                        // Getting answers
                        answers.add(faqsResponse.getFaqs().get(i).getFAQs_answer());
                        // The map is keyed by question text. Two FAQs with identical questions
                        // leave two entries in questions but only the later answer in the map.
                        answersByQuestion.put(questions.get(i), answers);
                        // Dumps the whole map on every pass, so the logging grows quadratically
                        // with the number of FAQs.
                        for (String key : answersByQuestion.keySet()) {
                            System.out.println("key:::::" + key);
                            System.out.println("VALue::::" + answersByQuestion.get(key));
                        }
                    }
                    // The adapter is built only after every FAQ is added, so the list is set once
                    // with the complete data.
                    faqsAdapter = new Faqs_adapter_expandable(FaQSActivity.this, questions, answersByQuestion);
                    expandableFaqList.setAdapter(faqsAdapter);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.hideProgressDialog();
            }
        });
        queue.add(strRequest);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fa_qs);
        // Static application context, used here only to read string resources for toasts.
        ctx = getApplicationContext();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.backarrow, null);
                toolbar.setNavigationIcon(upArrow);
            }
        });
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's back arrow follows the same path as the system back key.
                onBackPressed();
            }
        });
        queue = Volley.newRequestQueue(this);
        findViews();
        if (Validations.haveNetworkConnection(this)) {
            String S_KEY = SplashActivity.MAP_ALL_KEYS.get("get_faq_API");
            if (S_KEY != null) {
                get_faqs(S_KEY);
            } else {
                SplashActivity.MAP_ALL_KEYS.containsKey("get_faq_API");
                DialogUtils.Show_Toast(this, ctx.getResources().getString(R.string.contact_));
            }
        } else {

            DialogUtils.Show_Toast(this, ctx.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        queue.stop();
    }
}
