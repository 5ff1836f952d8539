package com.telsalor.brainzorg.server;

import com.telsalor.brainzorg.server.BackendServer.Req;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.telsalor.brainzorg.server.BackendServer.m;

/** Routing of /api/&lt;name&gt; to the handlers, the answers to a refused S_Key, and the JSON shapes several calls share. */
final class Api {

    private Api() { }

    static final String EMPTY = "[]";

    static Object call(BackendServer srv, String name, Req r) {
        Store s = srv.store;
        switch (name) {
            // start-up and account
            case "GET_API_KEY": return Accounts.keys(srv, r);
            case "Check_Login_Details": return Accounts.login(s, r);
            case "SocialMediaLogin": return Accounts.social(s, r);
            case "Update_LearnerMobile_Id_API": return Accounts.device(s, r);
            case "check_version_api": return Accounts.version(s, r);
            case "Insert_registration_otp_API": return Accounts.registrationOtp(s, r);
            case "Insert_Learner_Details": return Accounts.register(s, r);
            case "GET_FORGOT_PASSWORD_DETAILS_API": return Accounts.forgotPassword(s, r);
            case "GET_PASSWORD_VERIFICATION_STATUS_API": return Accounts.verifyResetOtp(s, r);
            case "Update_LearnerAccountDetail_API": return Accounts.updateAccount(s, r);
            // catalogue
            case "Get_slider_API": return Catalogue.slider(s, r);
            case "Get_category_data": return Catalogue.categoryData(s, r);
            case "Get_Sub_Categories_Data": return Catalogue.subCategories(s, r);
            case "Get_All_Categories_and_Category_Wise_Sub_Categories_Topic_Details": return Catalogue.tree(s, r);
            case "GET_POPULAR_COURSE_LIST_API": return Catalogue.popular(s, r);
            case "GET_COURSE_LIST_API": return Catalogue.courseList(s, r);
            case "SEARCH_COURSES_API": return Catalogue.search(s, r);
            case "GET_ALL_FILTER_DATA": return Catalogue.facets(s, r, false);
            case "get_SubCategoryFilter_API": return Catalogue.facets(s, r, true);
            case "GET_ALL_SORT_BY_LIST": return Catalogue.sorts(s);
            case "GetInstituteData_API": return Catalogue.institutes(s, r);
            case "GetLanguage_API": return Catalogue.languages(s);
            case "GET_COURSE_DETAILS_BY_COURSE_ID_API": return Catalogue.courseDetail(s, r);
            case "Get_Course_unit_detail_API": return Catalogue.unitDetail(s, r);
            case "GET_ALL_COURSE_CURRICULUM_AND_CURRICULUM_WISE_SUB_CURRICULUMS_API": return Catalogue.curriculum(s, r);
            case "GET_COURSE_CURRICULUM_DETAIL_API": return Catalogue.curriculumChildren(s, r);
            // learner state
            case "Get_Course_Progress_API": return Learning.progress(s, r);
            case "insert_Learner_wise_Curriculum_API": return Learning.complete(s, r);
            case "insert_Learner_wise_Curriculum_history_API": return Learning.history(s, r);
            case "GET_CERTIFICATE_DETAIL": return Learning.certificate(s, r);
            case "Insert_BZ_Course_bookmark_master_api": return Learning.addBookmark(s, r);
            case "get_bookmarks_detail_Api": return Learning.bookmarks(s, r);
            case "AddEnroll_API": return Learning.enrol(s, r);
            case "AddWishlist_API": return Learning.toggleWishlist(s, r);
            case "Get_WishlistDetailCourse_API": return Learning.wishlist(s, r);
            case "Get_MyEnrollcourse_API": return Learning.enrolled(s, r);
            case "Get_subscribe_package_API": return Learning.plans(s);
            case "Insert_Learner_Wise_Subscribe_package_API": return Learning.subscribe(s, r);
            // community and content
            case "GET_COURSE_RATING_REVIEW_LIST_API": return Community.reviews(s, r);
            case "Get_Review_Topic_Data_API": return Community.reviewTopics(s);
            case "get_learner_rating_review_detail_api": return Community.myReviews(s, r);
            case "remove_Learner_Rating_review_API": return Community.removeReviews(s, r);
            case "Add_Learner_Rating_Review_API": return Community.addReview(s, r);
            case "INSERT_COURSE_QUESTION_AND_ANSWER_API": return Community.addQuestion(s, r);
            case "Get_Question_Answer_List_API": return Community.questions(s, r);
            case "Get_Brodcast_API": return Community.broadcasts(s, r);
            case "GET_LEARNER_WISE_ALL_NOTIFICATION_DETAILS_API": return Community.notifications(s, r);
            case "GET_NOTIFICATION_DETAILS_BY_NOTIFICATION_ID_API": return Community.notification(s, r);
            case "UPDATE_NOTIFICATION_READ_STATUS_API": return Community.markRead(s, r);
            case "GET_COUNT_OF_UNREAD_NOTIFICATIONS_API": return Community.unreadCount(s, r);
            case "Get_News_API": return Community.news(s);
            case "Get_News_Detail_API": return Community.newsDetail(s, r);
            case "get_faq_API": return Community.faqs(s);
            case "Get_Brainzorg_info": return Community.info(s, r);
            case "Get_Meeting_List": return Community.meetings(s);
            case "Apply_meeting": return Community.applyMeeting(s, r);
            default: return EMPTY;
        }
    }

    /** The answer to a call with an unknown S_Key: a failure in the endpoint's own shape, never one that crashes the app. */
    static Object deny(String name, Req r) {
        String msg = "Invalid key";
        switch (name) {
            case "Check_Login_Details":
            case "SocialMediaLogin":
                return loginFailed("Invalid key");
            case "Update_LearnerAccountDetail_API":
                return r.post ? status("0", msg) : Arrays.asList(status("0", msg));
            case "GET_ALL_FILTER_DATA":
            case "get_SubCategoryFilter_API":
                List<Object> none = new ArrayList<Object>();
                return m("data", Arrays.asList(Catalogue.facetLists(none, none, none, none, none, none, none)));
            case "GET_ALL_SORT_BY_LIST": return m("data", Arrays.asList(m("SortBy", new ArrayList<Object>())));
            case "GET_COUNT_OF_UNREAD_NOTIFICATIONS_API": return m("data", new ArrayList<Object>());
            case "Get_Course_unit_detail_API":
            case "Get_Course_Progress_API":
            case "Get_News_Detail_API":
                return ""; // an empty body: these screens take element 0 of any non-empty array
            case "GET_CERTIFICATE_DETAIL": return m("msg", msg);
            case "Get_Brainzorg_info":
                return m("WelcomeVideo", "", "WelcomeNote", "", "TermCondition", "", "PrivacyPolicy", "", "AboutUs", "");
            case "Insert_Learner_Wise_Subscribe_package_API": return Arrays.asList(m("status", "0", "Column1", msg));
            case "Insert_BZ_Course_bookmark_master_api":
            case "insert_Learner_wise_Curriculum_API":
                return Arrays.asList(status("0", msg));
            case "Update_LearnerMobile_Id_API": case "check_version_api": case "Insert_Learner_Details":
            case "GET_FORGOT_PASSWORD_DETAILS_API": case "GET_PASSWORD_VERIFICATION_STATUS_API": case "AddEnroll_API":
            case "AddWishlist_API": case "remove_Learner_Rating_review_API": case "Add_Learner_Rating_Review_API":
            case "INSERT_COURSE_QUESTION_AND_ANSWER_API": case "UPDATE_NOTIFICATION_READ_STATUS_API":
                Map<String, Object> o = status("0", msg);
                o.put("email_mob", r.s("email_or_mob"));
                o.put("otp_no", "");
                o.put("status1", "0");
                o.put("status_msg", msg);
                return o;
            default:
                return EMPTY;
        }
    }

    /** {status, Status, msg, Msg}: the String/int status objects of EnrollPojo, WishlistPojo, MsgPojo, ... */
    static Map<String, Object> status(String status, String msg) {
        return m("status", status, "Status", status, "msg", msg, "Msg", msg);
    }

    static Map<String, Object> loginFailed(String msg) {
        return m("status", "0", "Status", "0", "login_msg", msg, "Lerrner_Id", "0");
    }

    /** LearnerProfile (api.md §3.3): the union of login_response and login_pojo. */
    static Map<String, Object> profile(Store s, Req r, Store.Learner l, String pwd, String msg) {
        Store.Institute in = s.institutes.get(l.inst);
        String id = "" + l.id, uname = l.email.length() > 0 ? l.email : l.mobile;
        return m("status", "1", "Status", "1", "login_msg", msg, "Lerrner_Id", id, "uname", uname, "pwd", pwd,
                "fullname", l.name, "ShortName", shortName(l.name), "LImage", r.media(l.image), "headline", l.headline,
                "biography", l.bio, "def_language", "" + l.lang, "Institute", "" + l.inst, "Shareurl", r.media("learner/" + id + ".html"),
                "WishlistCount", "" + s.wishlistCount(l.id), "Learner_id", id, "Learner_email", l.email,
                "Learner_Name", l.name, "Language_id", "" + l.lang, "Language_name", s.named(s.languages, l.lang),
                "Institute_id", "" + l.inst, "Institute_name", in == null ? "" : in.name);
    }

    static String shortName(String name) {
        StringBuilder b = new StringBuilder();
        for (String w : name.trim().split("\\s+")) if (w.length() > 0 && b.length() < 2) b.append(Character.toUpperCase(w.charAt(0)));
        return b.toString();
    }

    static String courseImage(Req r, Store.Course c) { return r.media("course/" + c.slug + ".png"); }

    static String coursePage(Req r, Store.Course c) { return r.media("course/" + c.slug + ".html"); }

    static String stars(double v) { return String.format(Locale.US, "%.2f", v); }

    /** CourseRow (api.md §3.1), typed for WishlistBean (ints), popularcoursespojo and caurses_response (Strings). */
    static Map<String, Object> courseRow(Store s, Req r, Store.Course c, int learner, int srNo) {
        Store.Enrolment e = learner == 0 ? null : s.enrolment(learner, c.id);
        String img = courseImage(r, c), page = coursePage(r, c);
        int raters = s.raters(c.id);
        return m("SrNo", srNo, "COURSE_ID", c.id, "COURSE_NAME", c.name, "COURSE_SHORT_DESCRIPTION", c.shortDesc,
                "COURSE_URL_NAME", c.slug, "COURSE_URL", page, "LiveUrl", page, "ShareUrl", page,
                "COURSE_IMAGE", img, "Course_image", img, "CATEGORY_NAME", s.categoryName(c), "TOPIC_NAME", s.topicName(c),
                "COURSE_COMMERCIAL", c.fee > 0 ? 1 : 0, "COURSE_PRISE", c.fee, "CoursePrice", "" + c.fee,
                "CoursePriceTitle", c.fee > 0 ? "Paid" : "Free", "course_fee", "" + c.fee,
                "COURSE_IS_CERTIFICATE", c.cert, "RatingStar", stars(s.rating(c.id)), "Total_Rate", "" + raters,
                "TotalRating", "" + raters, "IsEnroll", e != null ? "1" : "0",
                "Iswishlist", learner != 0 && s.inWishlist(learner, c.id) ? 1 : 0, "Enroll_id", e == null ? 0 : e.id,
                "TOTAL_COURSE", "" + s.courses.size());
    }

    /** One page (1-based) of a list; past the end an empty list. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = (Math.max(1, page) - 1) * size;
        if (from >= all.size()) return new ArrayList<T>();
        return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static boolean matches(Store s, Store.Course c, String q) {
        if (q.length() == 0) return true;
        String t = (c.name + "\n" + c.shortDesc + "\n" + s.categoryName(c) + "\n" + s.topicName(c)).toLowerCase(Locale.ROOT);
        return t.contains(q.toLowerCase(Locale.ROOT));
    }
}
