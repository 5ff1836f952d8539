/*
 * Declares the backend's HTTP endpoints for Retrofit, which turns each method into a `Call` whose
 * response body is converted into the named model types. Every endpoint is a GET, so all
 * arguments, including passwords, profile fields and OTP codes, travel as URL query parameters.
 * Most methods also take an `S_Key` parameter alongside their own arguments. Callers get a `Call`
 * from the generated implementation and run it with `execute()` or `enqueue()`; a single `Call`
 * can run only once, so use `clone()` to repeat a request.
 */
package com.telsalor.brainzorg.Rest;

import com.telsalor.brainzorg.Model.UpdateProfileDetail;
import com.telsalor.brainzorg.Model.caurses_response;
import com.telsalor.brainzorg.Model.course_detail;
import com.telsalor.brainzorg.Model.curriculam;
import com.telsalor.brainzorg.Model.forgot_psw_response;
import com.telsalor.brainzorg.Model.list_response;
import com.telsalor.brainzorg.Model.login_response;
import com.telsalor.brainzorg.Model.popularcoursespojo;
import com.telsalor.brainzorg.Model.register_response;
import com.telsalor.brainzorg.Model.slider_response;
import com.telsalor.brainzorg.Model.sub_cat_topics_response;
import com.telsalor.brainzorg.Model.sub_category_response;
import com.telsalor.brainzorg.Model.wishlistAllCourses;
import com.telsalor.brainzorg.meeting_menu.GetMeetingListPojo;
import com.telsalor.brainzorg.meeting_menu.MeetingDetailsPojo;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;

public interface Api_interface {

    @Streaming
    @GET("Check_Login_Details")
    Call<login_response> Login(@Query("learner_email") String learner_email,
                               @Query("learner_password") String learner_password,
                               @Query("S_Key") String S_Key);

    @Streaming
    @GET("Insert_Learner_Details")
    Call<register_response> Register_call(@QueryMap Map<String, String> data);


    /**
     * Reuses `login_response` as its result, so both login paths give callers the same model.
     */
    @Streaming
    @GET("SocialMediaLogin")
    Call<login_response> Social_Media_Login(@QueryMap Map<String, String> data);

    @Streaming
    @GET("Get_slider_API")
    Call<ArrayList<slider_response>> slider_api_call(@Query("S_Key") String S_Key);

    /**
     * The two category calls share their arguments but differ in endpoint and result: dashboard
     * list items versus sub-category entries.
     */
    @Streaming
    @GET("Get_category_data")
    Call<ArrayList<list_response>> get_category_data_dashboard(@Query("category_id") String category_id,
                                                               @Query("S_Key") String S_Key);

    @Streaming
    @GET("Get_Sub_Categories_Data")
    Call<ArrayList<sub_category_response>> get_sub_category_list(@Query("category_id") String category_id,
                                                                 @Query("S_Key") String S_Key);

    /**
     * Takes no category id and returns every category with its sub-categories and topics in one
     * response.
     */
    @Streaming
    @GET("Get_All_Categories_and_Category_Wise_Sub_Categories_Topic_Details")
    Call<ArrayList<sub_cat_topics_response>> get_sub_category_wise_topics_display(@Query("S_Key") String S_Key);

    @Streaming
    @GET("GET_POPULAR_COURSE_LIST_API")
    Call<ArrayList<popularcoursespojo>> get_mostpopular_course_main_page(@Query("Learner_Id") String Learner_Id,
                                                                         @Query("S_Key") String S_Key);

    /**
     * All nine filters, including `PageNumber`, are passed as strings, so callers page through
     * results by sending "1", "2" and so on.
     */
    @Streaming
    @GET("GET_COURSE_LIST_API")
    Call<ArrayList<caurses_response>> get_courses_data_list(@Query("topic_id") String topic_id,
                                                            @Query("S_Key") String S_Key,
                                                            @Query("PageNumber") String PageNumber,
                                                            @Query("Learner_Id") String Learner_Id,
                                                            @Query("category") String category,
                                                            @Query("topic") String topic,
                                                            @Query("language") String language,
                                                            @Query("CourseLevel") String CourseLevel,
                                                            @Query("PaidOrFree") String PaidOrFree);

    /**
     * Results are converted to `login_response` objects, so institute records must match that
     * model's fields.
     */
    @Streaming
    @GET("GetInstituteData_API")
    Call<ArrayList<login_response>> get_institute_data(@Query("S_Key") String S_Key,
                                                       @Query("type") String type);


    @Streaming
    @GET("GetLanguage_API")
    Call<ArrayList<login_response>> get_language_data(@Query("S_Key") String S_Key);


    /**
     * Both password-recovery calls key on the same `email_or_mob` value and return
     * `forgot_psw_response`; the first also sends the caller's IP in `otp_created_ip`.
     */
    @Streaming
    @GET("GET_FORGOT_PASSWORD_DETAILS_API")
    Call<forgot_psw_response> forgot_psw_API_call(@Query("email_or_mob") String email_or_mob,
                                                  @Query("otp_created_ip") String otp_created_ip,
                                                  @Query("S_Key") String S_Key);

    @Streaming
    @GET("GET_PASSWORD_VERIFICATION_STATUS_API")
    Call<forgot_psw_response> verify_OTP_API_call(@Query("email_or_mob") String email_or_mob,
                                                  @Query("otp_no") String otp_no,
                                                  @Query("S_Key") String S_Key);

    /**
     * The learner id goes out under the parameter name `lerner_id`, unlike the `Learner_Id` used
     * by other endpoints.
     */
    @Streaming
    @GET("GET_COURSE_DETAILS_BY_COURSE_ID_API")
    Call<ArrayList<course_detail>> get_course_detail_data(@Query("course_id") String course_id,
                                                          @Query("lerner_id") String lerner_id,
                                                          @Query("S_Key") String S_Key);

    @Streaming
    @GET("Get_WishlistDetailCourse_API")
    Call<ArrayList<wishlistAllCourses>> get_wishlist_Data(@Query("Learner_Id") String Learner_Id,
                                                          @Query("S_Key") String S_Key,
                                                          @Query("PageNumber") String PageNumber);

    /**
     * Fetches the whole curriculum tree for a course at once, while the next method fetches the
     * children of one `parent_id`.
     */
    @Streaming
    @GET("GET_ALL_COURSE_CURRICULUM_AND_CURRICULUM_WISE_SUB_CURRICULUMS_API")
    Call<ArrayList<curriculam>> get_course_detail_data_three_level(@Query("course_id") String course_id,
                                                                   @Query("S_Key") String S_Key,
                                                                   @Query("Learner_id") String Learner_id);


    @Streaming
    @GET("GET_COURSE_CURRICULUM_DETAIL_API")
    Call<ArrayList<curriculam>> get_curriculum_detail(@Query("course_id") String course_id,
                                                      @Query("parent_id") String parent_id,
                                                      @Query("S_Key") String S_Key);


    /**
     * The profile update is sent as a GET, with each changed field carried as a query parameter
     * from the map.
     */
    @Streaming
    @GET("Update_LearnerAccountDetail_API")
    Call<ArrayList<UpdateProfileDetail>> update_profile_detail_API(@QueryMap Map<String, String> data);

    /**
     * The only endpoint here that takes no arguments at all.
     */
    @Streaming
    @GET("Get_Meeting_List")
    Call<ArrayList<GetMeetingListPojo>> getMeetingListApi();

    /**
     * Sends the meeting id, user id and the caller's IP, and converts the reply into a list of
     * meeting details.
     */
    @Streaming
    @GET("Apply_meeting")
    Call<ArrayList<MeetingDetailsPojo>> getMeetingDetailsApi(@Query("meeting_id") String meeting_id,
                                                             @Query("user_id") String user_id,
                                                             @Query("created_ip") String created_ip);

}
