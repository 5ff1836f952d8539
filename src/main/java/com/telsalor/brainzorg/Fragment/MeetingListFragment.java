/*
 * Shows the signed-in user's meetings in a vertical list. onAttach stores the host activity,
 * onCreateView inflates the layout and initView sets up storage and the list, and
 * onActivityCreated then either starts the meeting request or opens the login screen; this relies
 * on that lifecycle order because loginStorage is created in initView. The request goes through
 * MeetingImplementer behind a progress dialog that both callbacks hide. A non-empty result fills
 * the adapter, an empty one swaps the list for a no-data layout, and errors only show toasts.
 */
package com.telsalor.brainzorg.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.telsalor.brainzorg.Activity.LoginActivity;
import com.telsalor.brainzorg.App.DataStorage;
import com.telsalor.brainzorg.CommonCls.DialogUtils;
import com.telsalor.brainzorg.R;
import com.telsalor.brainzorg.meeting_menu.GetMeetingListPojo;
import com.telsalor.brainzorg.meeting_menu.MeetingImplementer;
import com.telsalor.brainzorg.meeting_menu.MeetingListAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// This class is to display the list of all the meetings of the user
public class MeetingListFragment extends Fragment {
    View rootView;
    Activity activity;
    RecyclerView meetingList;
    LinearLayout noDataLayout;
    DataStorage loginStorage;
    ArrayList<GetMeetingListPojo> meetings;
    MeetingListAdapter meetingAdapter;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Public no-argument constructor, which the framework uses when it recreates the fragment.
     */
    public MeetingListFragment() {}

    /*  This method is for initializing all the view components*/
    private void initView() {
        loginStorage = new DataStorage("Login_Detail", activity);
        layoutManager = new LinearLayoutManager(activity);
        meetingList = rootView.findViewById(R.id.rvMeetingListHome);
        meetingList.setLayoutManager(layoutManager);
        noDataLayout = rootView.findViewById(R.id.llMeetingListNoDataFoundHome);
    }

    /*  This is to check the user login status*/
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // loginStorage comes from initView, which runs in onCreateView before this; without a
        // stored login, LoginActivity is opened and no request is sent.
        if (loginStorage.CheckLogin("Lerrner_Id", activity)) {
            getMeetingListApiCall();
        }
        else {
            startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    // This method is to get the activity context
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an Activity; the field is then used for storage, toasts
        // and the adapter.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_meeting_list, container, false);
        initView();
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void getMeetingListApiCall() {
        DialogUtils.showProgressDialog(activity,"");
        MeetingImplementer.getMeetingListApiImplementer(activity, new Callback<ArrayList<GetMeetingListPojo>>() {
            @Override
            public void onResponse(Call<ArrayList<GetMeetingListPojo>> call, Response<ArrayList<GetMeetingListPojo>> response) {
                // Dismissed first so it closes on every response path, including the exception
                // case below.
                DialogUtils.hideProgressDialog();
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        meetings = response.body();
                        // Only the empty case changes visibility; a non-empty result leaves the
                        // layout as inflated.
                        if (meetings.size() > 0) {
                            meetingAdapter = new MeetingListAdapter(activity,meetings);
                            meetingList.setAdapter(meetingAdapter);
                        } else {
                            meetingList.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                            Toast.makeText(activity, "No Data Found!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A non-success code or a null body shows the HTTP code and leaves the
                        // list untouched.
                        Toast.makeText(activity, "Response Code:- "+response.code(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(activity, "Exception:- "+e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<GetMeetingListPojo>> call, Throwable t) {
                DialogUtils.hideProgressDialog();
                Toast.makeText(activity, "Request Failed"+t.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
    }
}
