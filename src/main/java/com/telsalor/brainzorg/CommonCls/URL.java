/*
 * Holds one string per web-service endpoint, each made by joining BASE with a path and a trailing
 * "?". BASE is read from a system property when the class is initialised, so setting that property
 * later has no effect on these values. Because the value comes from a method call, none of these
 * fields is a compile-time constant. Other classes therefore read them at run time instead of
 * copying them in.
 */
package com.telsalor.brainzorg.CommonCls;

/**
 * Request URLs of the web service. Every one is the server base followed by the endpoint path and
 * "?"; callers append the query ("&name=value..." or "S_Key=..."). The POST targets
 * (LOGIN_WITH_SOCIAL_MEDIA, post_profile_data_image) carry their parameters in the body.
 */
public class URL {

    /**
     * Server base, from the system property brainzorg.server; ends with "/". Rest.Api_client uses
     * it too.
     */
    public static final String BASE = System.getProperty("brainzorg.server", "http://127.0.0.1:8765/api/");

    /**
     * Callers append "&S_Key=..." after the "?". PrivacyPolicy, for example, builds BASE +
     * "Get_Brainzorg_info?&S_Key=" followed by the key.
     */
    public static final String ABout_brainzorg = BASE + "Get_Brainzorg_info?";
    public static final String ADD_LEARNER_RATING_REVIEW_API = BASE + "Add_Learner_Rating_Review_API?";
    public static final String Add_question_course_wise = BASE + "INSERT_COURSE_QUESTION_AND_ANSWER_API?";
    public static final String App_update_By_Version = BASE + "check_version_api?";
    /**
     * The field name and the path differ here, as in several other entries. Look up an endpoint by
     * its string, not by its field name.
     */
    public static final String Display_all_bookMarks = BASE + "get_bookmarks_detail_Api?";
    public static final String EnrollCourses = BASE + "Get_MyEnrollcourse_API?";
    public static final String Enroll_url = BASE + "AddEnroll_API?";
    public static final String GET_ALL_FILTER_DATA = BASE + "GET_ALL_FILTER_DATA?";
    public static final String GET_ALL_SORT_BY_LIST = BASE + "GET_ALL_SORT_BY_LIST?";
    public static final String GET_API_KEY = BASE + "GET_API_KEY?";
    public static final String GET_COUNT_OF_UNREAD_NOTIFICATIONS_API = BASE + "GET_COUNT_OF_UNREAD_NOTIFICATIONS_API?";
    public static final String GET_COURSE_LIST_API = BASE + "GET_COURSE_LIST_API?";
    public static final String GET_COURSE_UNIT_DETAIL_API = BASE + "Get_Course_unit_detail_API?";
    public static final String GET_NOTIFICATION_DETAILS_API = BASE + "GET_LEARNER_WISE_ALL_NOTIFICATION_DETAILS_API?";
    public static final String GET_NOTIFICATION_DETAILS_BY_NOTIFICATION_ID_API = BASE + "GET_NOTIFICATION_DETAILS_BY_NOTIFICATION_ID_API?";
    public static final String GET_REVIEW_TOPIC_DATA_API = BASE + "Get_Review_Topic_Data_API?";
    public static final String Get_Brodcast_API = BASE + "Get_Brodcast_API?";
    public static final String Insert_OTP_When_register = BASE + "Insert_registration_otp_API?";
    public static final String Insert_lerner_subscribe_details = BASE + "Insert_Learner_Wise_Subscribe_package_API?";
    /**
     * The fields are sorted by name in case-sensitive ASCII order, with capitals before lower
     * case, so "LOGIN_USER_SECOND_TIME" comes before "Rating_reviews_display_coursedetail". A new
     * field belongs at its place in that order.
     */
    public static final String LOGIN_USER_SECOND_TIME = BASE + "Check_Login_Details?";
    /**
     * This is one of the two POST targets, so its parameters go in the request body and nothing is
     * appended after the "?".
     */
    public static final String LOGIN_WITH_SOCIAL_MEDIA = BASE + "SocialMediaLogin?";
    public static final String Rating_reviews_display_coursedetail = BASE + "GET_COURSE_RATING_REVIEW_LIST_API?";
    public static final String UPDATE_NOTIFICATION_READ_STATUS_API = BASE + "UPDATE_NOTIFICATION_READ_STATUS_API?";
    public static final String Update_LearnerMobile_Id_API = BASE + "Update_LearnerMobile_Id_API?";
    public static final String get_SubCategoryFilter_API = BASE + "get_SubCategoryFilter_API?";
    public static final String get_certificaet_detail = BASE + "GET_CERTIFICATE_DETAIL?";
    public static final String get_course_progress_by_video = BASE + "Get_Course_Progress_API?";
    public static final String get_faqs = BASE + "get_faq_API?";
    public static final String get_institute_data = BASE + "GetInstituteData_API?";
    public static final String get_learner_rating_review_detail = BASE + "get_learner_rating_review_detail_api?";
    public static final String get_news = BASE + "Get_News_API?";
    public static final String get_news_details = BASE + "Get_News_Detail_API?";
    public static final String get_plans = BASE + "Get_subscribe_package_API?";
    public static final String get_question_answer_list_coursewise = BASE + "Get_Question_Answer_List_API?";
    public static final String insert_Learner_wise_Curriculum_history_API = BASE + "insert_Learner_wise_Curriculum_history_API?";
    public static final String insert_bookmarks_of_video = BASE + "Insert_BZ_Course_bookmark_master_api?";
    public static final String insert_lerner_wise_detail_of_curriculam = BASE + "insert_Learner_wise_Curriculum_API?";
    /**
     * This is the other POST target, and its parameters also go in the body rather than after the
     * "?".
     */
    public static final String post_profile_data_image = BASE + "Update_LearnerAccountDetail_API?";
    public static final String remove_Learner_Rating_review_API = BASE + "remove_Learner_Rating_review_API?";
    public static final String searchCourses = BASE + "SEARCH_COURSES_API?";
    public static final String wishlist_all_course_API = BASE + "Get_WishlistDetailCourse_API?";
    /**
     * Its path differs from wishlist_all_course_API above, so the two fields point at different
     * endpoints despite their similar names.
     */
    public static final String wishlist_url = BASE + "AddWishlist_API?";
}
