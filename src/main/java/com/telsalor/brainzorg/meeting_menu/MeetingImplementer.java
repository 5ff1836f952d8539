/*
 * Builds one shared Retrofit client and starts the two meeting API calls asynchronously, passing
 * each response to the caller's Callback.
 */
package com.telsalor.brainzorg.meeting_menu;

import android.content.Context;

import com.telsalor.brainzorg.Rest.Api_interface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MeetingImplementer {
    private static final String BASE_URL_FOR_MEETING = com.telsalor.brainzorg.CommonCls.URL.BASE;
    /**
     * Built on the first getClient call and reused afterwards. Gson turns the JSON bodies into the
     * pojo lists.
     */
    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL_FOR_MEETING)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * Creates an Api_interface proxy on each call and enqueues the request, so the method returns
     * at once. meetingId, userId and sessionType are passed unchanged to getMeetingDetailsApi.
     */
    public static void getMeetingDetailsApiImplementer(Context context, String meetingId, String userId, String sessionType, Callback<ArrayList<MeetingDetailsPojo>> responseCall) {
        Api_interface apiInterface = getClient().create(Api_interface.class);
        Call<ArrayList<MeetingDetailsPojo>> call = apiInterface.getMeetingDetailsApi(meetingId, userId, sessionType);
        call.enqueue(responseCall);
    }

    public static void getMeetingListApiImplementer(Context context, Callback<ArrayList<GetMeetingListPojo>> responseCall) {
        Api_interface apiInterface = getClient().create(Api_interface.class);
        Call<ArrayList<GetMeetingListPojo>> call = apiInterface.getMeetingListApi();
        call.enqueue(responseCall);
    }
}
