/*
 * Loads and lists a learner's bookmarks for the current curriculum. Each time the fragment
 * resumes, it checks the network and looks up the bookmarks key in SplashActivity.MAP_ALL_KEYS.
 * API_CALL_GET_BOOKMARKS then sends a Volley GET, and Gson turns the wrapped reply into
 * BookMarksDisplayPOJO for a BookMarksAdapter on the list view. The learner id travels through the
 * fragment arguments. The curriculum id is read from the static SecondLevelAdapter._curriculum_ID
 * at the moment of the request, so the list follows whatever that field holds when the page
 * resumes.
 */
package com.telsalor.brainzorg.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.telsalor.brainzorg.Activity.SplashActivity;
import com.telsalor.brainzorg.Adapter.BookMarksAdapter;
import com.telsalor.brainzorg.Adapter.SecondLevelAdapter;
import com.telsalor.brainzorg.CommonCls.DialogUtils;
import com.telsalor.brainzorg.CommonCls.URL;
import com.telsalor.brainzorg.CommonCls.Validations;
import com.telsalor.brainzorg.Model.BookMarksDisplayPOJO;
import com.telsalor.brainzorg.R;

public class BookmarksFRG extends Fragment {

    String curriculumId, learnerId;
    ListView listView;

    public BookmarksFRG() {
    }

    /**
     * The learner id also goes into the arguments, which the framework gives back when it
     * recreates the fragment through the empty constructor.
     */
    public BookmarksFRG(String curriculumId, String learnerId) {
        this.curriculumId = curriculumId;
        this.learnerId = learnerId;
        Bundle arguments = new Bundle();
        arguments.putString("learnerId", learnerId);
        setArguments(arguments);

        System.out.println("This IS ID BookMArks FRG*********************::::::::::::::::::::::::" + SecondLevelAdapter._curriculum_ID);
    }

    /**
     * Shows a progress dialog that the reply listener and the error listener both hide, and
     * creates a new request queue on every call.
     */
    public void API_CALL_GET_BOOKMARKS(String learnerId, String curriculumId, String apiKey){

        DialogUtils.showProgressDialog(getActivity(), "");
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        // Only spaces are escaped: learnerId 12, curriculumId 7 and a key "a b" give the suffix
        // &learner_id=12&curriculum_id=7&S_Key=a%20b.
        String url = (URL.Display_all_bookMarks + "&learner_id=" + learnerId + "&curriculum_id=" + curriculumId + "&S_Key=" + apiKey).replace(" ", "%20");

        System.out.println("Display_all_bookMarks API " + url);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                DialogUtils.hideProgressDialog();
                // A fragment that has left its screen has no activity to show the reply in.
                if (!isAdded()) return;
                String myResp = "" + response;
                System.out.println("THIS IS Display_all_bookMarks RESPONSE " + myResp);
                System.out.println("THIS IS Display_all_bookMarks RESPONSE " + myResp);

                // A reply of ten characters or fewer counts as no records, so an empty array []
                // (two characters) shows the toast and leaves the list as it was.
                if (myResp.length()>10){

                    // The reply is taken as a bare JSON array and placed as the value of a
                    // BOOKMARKSDISPLAY key, so Gson can map the whole object into
                    // BookMarksDisplayPOJO in one call.
                    String myJson = "{  \"BOOKMARKSDISPLAY\":" + myResp + "}";
                    System.out.println("Response after add array in bookmarks::::" + myJson);

                    Gson gson = new Gson();
                    BookMarksDisplayPOJO bookMarksDisplayPOJO = gson.fromJson(myJson, BookMarksDisplayPOJO.class);

                    // Fill the bookmarks list
                    if (bookMarksDisplayPOJO != null) {
                        // A fresh adapter replaces the previous one on each reply, so every resume
                        // reloads the full list.
                        BookMarksAdapter bookmarksAdapter = new BookMarksAdapter(getActivity(), bookMarksDisplayPOJO);
                        listView.setAdapter(bookmarksAdapter);
                    }
                }else {
                    DialogUtils.Show_Toast(getActivity(), "No Records Found");
                }



            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures only dismiss the dialog; no message is shown and the list keeps
                // whatever adapter it had.
                DialogUtils.hideProgressDialog();
            }
        });
        requestQueue.add(stringRequest);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_bookmarks_frg, container, false);
        // Needs arguments holding learnerId, as the two-argument constructor sets them; the value
        // read here is the one onResume sends.
        learnerId = getArguments().getString("learnerId");


        // The reply listener fills this view, so it has to be bound before onResume starts a
        // request.
        listView = (ListView) view.findViewById(R.id.lv_bookmarks_list);




        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // check internet and API KEY

        if (Validations.haveNetworkConnection(getActivity())){
            // A missing key shows the contact message and skips the request; without a connection
            // the offline message is shown instead.
            String apiKey = SplashActivity.MAP_ALL_KEYS.get("get_bookmarks_detail_Api");
            if (apiKey != null){
                System.out.println("caleeddddddddddddddddddddddd get_bookmarks_detail_Api in bookmarks");
                API_CALL_GET_BOOKMARKS(learnerId, SecondLevelAdapter._curriculum_ID, apiKey);
            }else {
                DialogUtils.Show_Toast(getActivity(),""+getActivity().getResources().getString(R.string.contact_));
            }
        }else {
            DialogUtils.Show_Toast(getActivity(),""+getActivity().getResources().getString(R.string.MSG_NO_CONNECTION_ACTIVE));
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only logs the shared curriculum id when the page becomes visible; the loading itself
        // happens in onResume.
        super.setUserVisibleHint(isVisibleToUser);

        // we check that the fragment is becoming visible
        if (isVisibleToUser) {
            System.out.println("Curriculam_ID IN VISIBLE to user:: ********** ::" + SecondLevelAdapter._curriculum_ID);
        }
    }
}
