/*
 * Lists the available meetings for a logged-in learner. onCreate sets up the toolbar and views,
 * then either fetches the list or sends the user to LoginActivity. A non-empty response fills the
 * RecyclerView through MeetingListAdapter, whose rows open MeetingDetailsWebViewActivity. An empty
 * one shows a no-data layout instead.
 */
package com.telsalor.brainzorg.meeting_menu;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.telsalor.brainzorg.Activity.LoginActivity;
import com.telsalor.brainzorg.App.DataStorage;
import com.telsalor.brainzorg.CommonCls.DialogUtils;
import com.telsalor.brainzorg.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MeetingListActivity extends AppCompatActivity {

    Toolbar toolbar;
    DataStorage dataStorage;
    RecyclerView recyclerView;
    ArrayList<GetMeetingListPojo> meetingList;
    RecyclerView.LayoutManager layoutManager;
    MeetingListAdapter adapter;
    LinearLayout noDataLayout;

    /**
     * The back arrow is set in a posted Runnable, so it is applied after onCreate returns. Tapping
     * it runs the normal back handling.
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

    /**
     * Must run before the login check in onCreate, which uses dataStorage.
     */
    private void initView() {
        dataStorage = new DataStorage("Login_Detail", this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView = findViewById(R.id.rvMeetingList);
        recyclerView.setLayoutManager(layoutManager);
        noDataLayout = findViewById(R.id.llNoDataFound);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_list);
        setUpActionbar();
        initView();
        // CheckLogin decides using the stored learner id. If it fails, finish closes this screen,
        // so backing out of the login screen does not return here.
        if (dataStorage.CheckLogin("Lerrner_Id", this)) {
            getMeetingListApiCall();
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    private void getMeetingListApiCall() {
        DialogUtils.showProgressDialog(this, "");
        MeetingImplementer.getMeetingListApiImplementer(this, new Callback<ArrayList<GetMeetingListPojo>>() {
            @Override
            public void onResponse(Call<ArrayList<GetMeetingListPojo>> call, Response<ArrayList<GetMeetingListPojo>> response) {

                // Hidden first so that every response path, including the caught exception, closes
                // the dialog.
                DialogUtils.hideProgressDialog();
                try {

                    if (response.isSuccessful() && response.body() != null) {
                        meetingList = response.body();
                        // An empty list swaps the RecyclerView for the no-data layout. A non-empty
                        // one gets a new adapter each time this runs.
                        if (meetingList.size()>0) {
                            adapter = new MeetingListAdapter(MeetingListActivity.this, meetingList);
                            recyclerView.setAdapter(adapter);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                            Toast.makeText(MeetingListActivity.this, "No Data Found!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Unsuccessful status: only the code is shown. The list stays empty and
                        // the no-data layout is not shown.
                        Toast.makeText(MeetingListActivity.this, "Response Code:- " + response.code(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Toast.makeText(MeetingListActivity.this, "Exception:- " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<ArrayList<GetMeetingListPojo>> call, Throwable t) {
                // Request failure: the dialog is closed and the message is shown; the views are
                // left as they were.
                DialogUtils.hideProgressDialog();
                Toast.makeText(MeetingListActivity.this, "Request Failed" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
