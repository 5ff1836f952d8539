/*
 * Shows the long description of one course. When the view is created, it reads the course id from
 * the host activity's intent and the learner id from stored login details. It then calls the
 * course-detail service through Retrofit and writes the reply into a single text view. The service
 * key comes from the shared key map; without it, or without a network connection, only a toast is
 * shown. Each time the fragment becomes visible, it detaches and reattaches itself, which builds
 * the view again and repeats the request.
 */
package com.telsalor.brainzorg.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsalor.brainzorg.Activity.SplashActivity;
import com.telsalor.brainzorg.App.DataStorage;
import com.telsalor.brainzorg.CommonCls.DialogUtils;
import com.telsalor.brainzorg.CommonCls.Validations;
import com.telsalor.brainzorg.Model.course_detail;
import com.telsalor.brainzorg.R;
import com.telsalor.brainzorg.Rest.Api_client;
import com.telsalor.brainzorg.Rest.Api_interface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * fragment for Description Detail
 */
public class Description extends Fragment {

    DataStorage loginStorage;
    public static Context ctx;
    String courseId;
    TextView descriptionText;

    public void CoursesDetailAPICall(String api) {
        // An empty stored learner id is sent as "0", so the request still goes out when no learner
        // id is stored.
        String learnerId = "" + loginStorage.read("Lerrner_Id", DataStorage.STRING);
        if (learnerId.contentEquals("")) {
            learnerId = "0";
        }
        Api_interface apiService =
                Api_client.getClient().create(Api_interface.class);
        // On Android, Retrofit runs this callback on the main thread, so the text view can be set
        // directly; every outcome below hides the progress dialog.
        apiService.get_course_detail_data(courseId, learnerId, api).enqueue(new Callback<ArrayList<course_detail>>() {
            @Override
            public void onResponse(Call<ArrayList<course_detail>> call, Response<ArrayList<course_detail>> response) {
                if (response.isSuccessful()) {
                    DialogUtils.hideProgressDialog();
                    if (response.body() != null && response.body().size() >= 1) {
                        ArrayList<course_detail> cList = new ArrayList<>();
                        cList = response.body();
                        // Each element overwrites the text, so when the reply holds several
                        // courses, the last one's long description is the one left on screen.
                        for (int i = 0; i < cList.size(); i++) {
             descriptionText.setText(cList.get(i).getCourse_long_description());
                        }
                        Log.d("description_course_frg", descriptionText.getText().toString());

                    }else{
                        DialogUtils.hideProgressDialog();
                        DialogUtils.Show_Toast(getActivity(), "No records found");
                    }



                } else {
                    DialogUtils.hideProgressDialog();
                    DialogUtils.Show_Toast(getActivity(), "Please Try Again Later");
                }
            }

            @Override
            public void onFailure(Call<ArrayList<course_detail>> call, Throwable t) {
                DialogUtils.hideProgressDialog();
                DialogUtils.Show_Toast(getActivity(), "Please Try Again Later");
            }
        });

    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_description, container, false);
        // Concatenating with "" turns a missing extra into the text "null" instead of a null
        // reference.
        courseId = getActivity().getIntent().getStringExtra("ID") + "";

        ctx = getActivity();
        System.out.println("ID FROM Intent-->" + courseId);
        descriptionText = (TextView) view.findViewById(R.id.description_course_frg);

        loginStorage = new DataStorage("Login_Detail", getActivity());

        if (Validations.haveNetworkConnection(ctx)) {
            String api = SplashActivity.MAP_ALL_KEYS.get("GET_COURSE_DETAILS_BY_COURSE_ID_API");
            if (api != null) {
                CoursesDetailAPICall(api);
            } else {
                SplashActivity.MAP_ALL_KEYS.containsKey("GET_COURSE_DETAILS_BY_COURSE_ID_API");
                DialogUtils.Show_Toast(ctx, ctx.getResources().getString(R.string.contact_));
            }

        } else {
            DialogUtils.Show_Toast(ctx, ctx.getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            System.out.println("THIS IS REFRESH Description......");
            // Detaching and reattaching rebuilds the view, so onCreateView runs again and fetches
            // the description anew each time the page is shown.
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }

    }


}
