/*
 * Covers a course's community pages (paged reviews, the rating form, questions and answers,
 * broadcasts) and the meetings tab. Most tests go through openEnrolledCourse: dashboard, login as
 * the demo learner, Enrolled tab, course row, then granting the permissions the course screen asks
 * for. Results are checked on screen and also by asking the server directly with get, or by
 * reading the server's store through reflection with field. pageSize changes the store's page size
 * the same way, and BrowseTest calls it before its own search test. Permission dialogs are
 * answered by calling onRequestPermissionsResult with chosen grant results.
 */
package com.telsalor.brainzorg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telsalor.brainzorg.Activity.BroadCastActiivty;
import com.telsalor.brainzorg.Activity.CoursesDetailActivity;
import com.telsalor.brainzorg.Activity.GoToCoursesDetailActivity;
import com.telsalor.brainzorg.Activity.LoginActivity;
import com.telsalor.brainzorg.Activity.QuestionsAnswer;
import com.telsalor.brainzorg.Activity.SplashActivity;
import com.telsalor.brainzorg.CommonCls.CustomButton;
import com.telsalor.brainzorg.CommonCls.URL;
import com.telsalor.brainzorg.host.Host;
import com.telsalor.brainzorg.meeting_menu.MeetingDetailsWebViewActivity;
import com.telsalor.brainzorg.server.BackendServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.List;

/** J34-J38 and J50: a course's reviews, rating a course, its questions and answers, its broadcasts; meetings. */
public class CommunityTest extends AppTestBase {

    @Test
    public void j34ReviewsArePagedWithEachLearnersRating() throws Exception {
        // With one review a page, course 1's two reviews need two requests and a third, empty
        // request ends the paging.
        pageSize(1);   // the two reviewers of course 1 come on two pages
        startToDashboard();
        openPopular("Java Basics");
        until(CoursesDetailActivity.class);
        ((ViewPager) view(R.id.viewpager_course_layout)).setCurrentItem(2);
        String screen = waitFor("Short but useful", 10000);   // page 2, asked for by the scroll listener
        for (String text : new String[] {"Demo Learner", "20 days ago", "Content", "Very clear examples", "Instructor",
                "Explains patiently", "Value for money", "Great for a free course", "Asha Rao", "1 month ago", "Good pace"})
            assertTrue(text + " in\n" + screen, screen.contains(text));
        ListView list = (ListView) view(R.id.lv_rating_review_list_coursedetail);
        // Exactly the two reviewers of course 1, one from each page.
        assertEquals(2, list.getAdapter().getCount());
        // each learner's rating: the mean of their topic ratings, in half stars (5, 4.5, 5 -> 5; 4, 4, 3.5 -> 4)
        assertEquals(5.0f, ((RatingBar) list.getChildAt(0).findViewById(R.id.rating_rate_rv_adapter)).getRating(), 0);
        assertEquals(4.0f, ((RatingBar) list.getChildAt(1).findViewById(R.id.rating_rate_rv_adapter)).getRating(), 0);
        waitFor("[toast] No Records Found", 5000);   // page 3 is empty: the paging ends
    }

    @Test
    public void j35RatingACourseReplacesTheLearnersReviewsAndItsRating() throws Exception {
        GoToCoursesDetailActivity course = openEnrolledCourse("Java Basics");
        waitFor("4.8", 10000);   // the learner's own rating of the course: (5 + 4.5 + 5) / 3
        ListView form = reviewForm(course);
        assertEquals("Very clear examples", comment(form, 0).getText().toString());   // earlier answers prefilled
        assertEquals(4.5f, ((RatingBar) form.getChildAt(1).findViewById(R.id.rating)).getRating(), 0);
        // Each row gets new stars and a comment; the third row's comment is left empty, which the
        // server accepts.
        rate(form, 0, 3, "Too fast for me");
        rate(form, 1, 4, "Patient & kind #1");
        rate(form, 2, 2, "");
        // the rows scroll out of sight and back: what was typed and rated stays
        int row = form.getChildAt(0).getHeight();
        form.layout(0, 0, 1080, row);
        form.scrollListBy(2 * row);
        form.scrollListBy(-2 * row);
        layout(form);
        // The submit button sits in the third (last) row of the form.
        form.getChildAt(2).findViewById(R.id.btn_submit).performClick();
        waitFor("Thank you for your review", 10000);
        // Asks the server directly, so the check does not depend on what the screen shows.
        String mine = get("get_learner_rating_review_detail_api", "learner_id=1&course_id=1");
        // Whole stars are stored as decimal strings: 3 becomes "3.0".
        assertTrue(mine, mine.contains("\"LR_Review\":\"Too fast for me\",\"LR_Rating\":\"3.0\""));
        assertTrue(mine, mine.contains("\"LR_Review\":\"Patient & kind #1\",\"LR_Rating\":\"4.0\""));
        // The earlier review text is gone: a new submission replaces the learner's answers rather
        // than adding to them.
        assertFalse(mine, mine.contains("Very clear examples"));
        // Closes the thank-you dialog so the refresh button can be tapped.
        ShadowDialog.getLatestDialog().dismiss();
        // the form's own button re-reads the course's summary on the course screen that shows it
        refreshButton(form).performClick();
        TextView rating = (TextView) course.findViewById(R.id.total_rating_from_api);
        // Polls for up to 10 s until the course's summary rating reads 3.0.
        for (long end = System.currentTimeMillis() + 10000; !rating.getText().toString().equals("3.0") && System.currentTimeMillis() < end; ) host.run(50);
        assertEquals("(3 + 4 + 2) / 3", "3.0", rating.getText().toString());
    }

    @Test
    public void j35WithoutAnyStarsTheFormAsksForRatings() throws Exception {
        GoToCoursesDetailActivity course = openEnrolledCourse("Java Basics");
        ListView form = reviewForm(course);
        // Zero stars on all three rows, each with a comment.
        for (int i = 0; i < 3; i++) rate(form, i, 0, "no stars");
        form.getChildAt(2).findViewById(R.id.btn_submit).performClick();
        waitFor("Please Add Ratings", 10000);
        // The refused form must not have reached the server.
        String mine = get("get_learner_rating_review_detail_api", "learner_id=1&course_id=1");
        assertFalse(mine, mine.contains("no stars"));
        assertTrue(mine, mine.contains("Very clear examples"));   // the earlier answers are kept
    }

    @Test
    public void j36QuestionsAndAnswersWithSearch() {
        openEnrolledCourse("Java Basics");
        openMore(R.id.ll_que_anw);
        QuestionsAnswer qa = until(QuestionsAnswer.class);
        String screen = waitFor("Which JDK version should I install?", 10000);
        for (String text : new String[] {"Is there a quiz after each section?", "I would like to test myself.",
                "The video shows an older version.", "Any LTS release works; the course uses nothing newer than Java 8.", "  JS : "})
            assertTrue(text + " in\n" + screen, screen.contains(text));
        ((AutoCompleteTextView) view(R.id.auto_complete_text_qa)).setText("quiz");
        host.run(500);
        ListView list = (ListView) qa.findViewById(R.id.expandable_qa_with_fab);
        // Only the question about the quiz matches "quiz".
        assertEquals(1, list.getAdapter().getCount());
        // Laid out so the list has child views whose texts can be read.
        layout(list);
        screen = Host.texts(list);
        assertTrue(screen, screen.contains("Is there a quiz after each section?"));
        assertFalse(screen, screen.contains("Which JDK"));
    }

    @Test
    public void j37AskAQuestionAndTheScreensChecks() {
        openEnrolledCourse("Java Basics");
        openMore(R.id.ll_que_anw);
        QuestionsAnswer qa = until(QuestionsAnswer.class);
        waitFor("Which JDK version should I install?", 10000);
        ((FloatingActionButton) view(R.id.floating_action_button_fab_with_listview)).performClick();
        host.run(200);
        // an empty question is refused by the screen, field by field
        qa.edt_qua_title.setText("  ");
        tapDialog(R.id.tv_add_qa_detail);
        // String.valueOf turns a missing error into "null", so a field that was not flagged fails
        // with a readable message.
        assertEquals("Enter Question Title", String.valueOf(qa.edt_qua_title.getError()));
        qa.edt_qua_title.setText("Are the slides available?");
        tapDialog(R.id.tv_add_qa_detail);
        assertEquals("Enter Question Description", String.valueOf(qa.edt_qua_detail.getError()));
        qa.edt_qua_detail.setText("I'd like to print them & read offline.");
        tapDialog(R.id.tv_add_qa_detail);
        waitFor("[toast] Question Add Successfully..!!", 10000);
        // After a successful add, the dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The three-argument get reads one endpoint while taking its key from the map entry of
        // another endpoint.
        String list = get("Get_Question_Answer_List_API", "GET_COURSE_DETAILS_BY_COURSE_ID_API", "course_id=1");   // the app's key
        assertTrue(list, list.contains("\"qa_question_title\":\"Are the slides available?\",\"qa_question_detail\":\"I'd like to print them & read offline.\""));
        // the same question again
        view(R.id.floating_action_button_fab_with_listview).performClick();
        host.run(200);
        qa.edt_qua_title.setText("Are the slides available?");
        qa.edt_qua_detail.setText("Again.");
        tapDialog(R.id.tv_add_qa_detail);
        // The server refuses a question whose title is already asked, and the app toasts that.
        waitFor("[toast] This Question is  Already Add..!!", 10000);
        // the server can't be reached when a question is sent: the learner is told
        BackendServer.start(Host.PORT).stop();
        view(R.id.floating_action_button_fab_with_listview).performClick();
        host.run(200);
        qa.edt_qua_title.setText("Is there a certificate?");
        qa.edt_qua_detail.setText("After the last section.");
        tapDialog(R.id.tv_add_qa_detail);
        // The no-connection message is looked up from the app's resources rather than written out
        // here.
        waitFor(qa.getString(R.string.MSG_NO_CONNECTION_ACTIVE), 10000);
    }

    @Test
    public void j38CourseBroadcasts() {
        openEnrolledCourse("Java Basics");
        openMore(R.id.ll_broadcast);
        until(BroadCastActiivty.class);
        // Waits for this course's newest broadcast to appear.
        String screen = waitFor("New exercises added", 10000);
        for (String text : new String[] {"Two new exercise sheets are in the Control Flow unit.", "From :Jyoti Sharma", "Welcome!",
                "Welcome to Java Basics. Ask your questions in Q&A."})
            assertTrue(text + " in\n" + screen, screen.contains(text));
        assertFalse(screen, screen.contains("Live session on Friday"));   // another course's
        assertTrue(screen, screen.indexOf("New exercises added") < screen.indexOf("Welcome!"));   // newest first

        host.current().onBackPressed();
        until(GoToCoursesDetailActivity.class).recreate();   // the framework rebuilds the screen: the More tab comes back through its empty constructor
        host.run(300);
        // After the rebuild, opening broadcasts again must still load this course's list.
        openMore(R.id.ll_broadcast);
        waitFor("New exercises added", 10000);   // still this course's broadcasts
    }

    @Test
    public void j50MeetingsListAndJoin() throws Exception {
        startToDashboard();
        login("demo@example.com", "demo123");
        ((ViewPager) view(R.id.viewpager)).setCurrentItem(5);
        RecyclerView list = (RecyclerView) view(R.id.rvMeetingListHome);
        // Waits until the meeting rows have arrived.
        row(list, "Weekly live class");
        String rows = Host.texts(list);
        assertTrue(rows, rows.contains("Every Monday at 6 pm") && rows.contains("Doubt clearing session"));
        // Archived meetings are not listed.
        assertFalse(rows, rows.contains("Orientation (archived)"));
        // The first adapter position is the weekly live class that was found above.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llMeetingListMain).performClick();
        MeetingDetailsWebViewActivity meeting = until(MeetingDetailsWebViewActivity.class);
        // the system's permission dialog: the person allows camera and microphone
        assertEquals(Manifest.permission.CAMERA, shadowOf(meeting).getLastRequestedPermission().requestedPermissions[0]);
        allowPermissions(meeting);
        WebView web = (WebView) meeting.findViewById(R.id.wvMeetingDetails);
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(web).getLastLoadedUrl() == null && System.currentTimeMillis() < end) host.run(50);
        // The web view loads the meeting page from the media path next to the API path, with the
        // learner's id as user.
        assertEquals(URL.BASE.replace("/api/", "/media/") + "meeting/1.html?user=1", shadowOf(web).getLastLoadedUrl());
        // The join recorded by the server, read from its store's meetingJoins list.
        List<?> joins = (List<?>) field(field(BackendServer.start(Host.PORT), "store"), "meetingJoins");
        assertEquals(1, joins.size());
        // Only the first three entries of the join record are compared.
        assertEquals("[1, 1, 0]", java.util.Arrays.toString(java.util.Arrays.copyOf((String[]) joins.get(0), 3)));
    }

    @Test
    public void j50ACameraRefusedForGoodSendsTheNextJoinToTheAppSettings() {
        startToDashboard();
        login("demo@example.com", "demo123");
        ((ViewPager) view(R.id.viewpager)).setCurrentItem(5);
        RecyclerView list = (RecyclerView) view(R.id.rvMeetingListHome);
        row(list, "Weekly live class").findViewById(R.id.llMeetingListMain).performClick();
        // the system's permission dialog: the person denies, and is not to be asked again
        MeetingDetailsWebViewActivity meeting = until(MeetingDetailsWebViewActivity.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(meeting).getLastRequestedPermission();
        // -1 is PackageManager.PERMISSION_DENIED, given for both permissions asked.
        meeting.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {-1, -1});
        meeting.onBackPressed();
        until(DashBoard.class);
        // The list view from before is reused; back on the dashboard, a second tap on the same
        // meeting now leads to the settings prompt.
        row(list, "Weekly live class").findViewById(R.id.llMeetingListMain).performClick();
        waitFor("To Enable Carema Permission click on Ok button", 5000);
    }

    @Test
    public void j50MeetingsTabAsksAGuestToLogIn() {
        startToDashboard();
        ((ViewPager) view(R.id.viewpager)).setCurrentItem(5);
        // A guest who opens the meetings tab is sent to the login screen.
        until(LoginActivity.class);
    }

    // ---- the taps that lead to the jobs ----

    private void openPopular(String name) {
        // The popular course opens through the click listener on its rl_course_popular layout, not
        // through the row itself.
        row((RecyclerView) view(R.id.course_list_dashboard), name).findViewById(R.id.rl_course_popular).performClick();
    }

    /** The demo learner logs in and opens the course from the Enrolled tab. */
    private GoToCoursesDetailActivity openEnrolledCourse(String name) {
        startToDashboard();
        login("demo@example.com", "demo123");
        ((ViewPager) view(R.id.viewpager)).setCurrentItem(2);
        row((ListView) view(R.id.rv_enroll), name).findViewById(R.id.lin).performClick();
        GoToCoursesDetailActivity course = until(GoToCoursesDetailActivity.class);
        allowPermissions(course);   // storage, asked before the course loads
        waitFor("Rating & Review", 10000);
        return course;
    }

    /** The system's permission dialog: the person allows what the screen asked for. */
    private void allowPermissions(Activity screen) {
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // Granting in the application first means permission checks made inside the callback
        // already succeed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // permission asked is answered as granted.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        host.run(300);
    }

    /** The row of a list that shows the text, waiting for it at most 10 s. */
    private View row(ViewGroup list, String text) {
        // Like rowShowing in the base class, but it lays the list out through layout() and polls
        // every 50 ms for at most 10 s.
        long end = System.currentTimeMillis() + 10000;
        do {
            layout(list);
            for (int i = 0; i < list.getChildCount(); i++) if (Host.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
            host.run(50);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError(text + " not in " + Host.texts(list));
    }

    private void openMore(int row) {
        // The course screen's pager is static; tab 1 is the More tab that holds the Q&A and
        // broadcast rows.
        GoToCoursesDetailActivity.viewPager.setCurrentItem(1);
        host.run(300);
        tap(row);
    }

    /** The "Rating & Review" tab's form, once the topics and the learner's earlier answers arrived. */
    private ListView reviewForm(GoToCoursesDetailActivity course) {
        GoToCoursesDetailActivity.viewPager.setCurrentItem(2);
        waitFor("Value for money", 10000);
        ListView form = (ListView) course.findViewById(R.id.lv_review_list);
        layout(form);
        // One row for each of the three rating topics.
        assertEquals(3, form.getChildCount());
        return form;
    }

    private static EditText comment(ListView form, int row) {
        return (EditText) form.getChildAt(row).findViewById(R.id.edt_comment);
    }

    private static void rate(ListView form, int row, int stars, String text) {
        ((RatingBar) form.getChildAt(row).findViewById(R.id.rating)).setRating(stars);
        comment(form, row).setText(text);
    }

    private static Button refreshButton(ListView form) {
        // The refresh button is the first CustomButton among the form's siblings in its page.
        ViewGroup page = (ViewGroup) form.getParent();
        for (int i = 0; i < page.getChildCount(); i++) if (page.getChildAt(i) instanceof CustomButton) return (Button) page.getChildAt(i);
        throw new AssertionError("no refresh button");
    }

    private void tapDialog(int id) {
        // Taps inside the most recently shown dialog, then lets the app react.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        host.run(300);
    }

    static void layout(View v) {
        // Exactly 1080 px wide and at most 4000 px high, then laid out at the measured size, so a
        // list creates views for as many rows as fit.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    // ---- the server replacement ----

    /** What the server answers the app's own GET. */
    static String get(String api, String query) {
        return get(api, api, query);
    }

    static String get(String api, String key, String query) {
        // The query string is built like serverGet in the base class; the key comes from
        // SplashActivity.MAP_ALL_KEYS, which the app filled at its start.
        try (InputStream in = new java.net.URL(URL.BASE + api + "?S_Key=" + SplashActivity.MAP_ALL_KEYS.get(key) + "&" + query).openStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads 4 KB at a time until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            return body.toString("UTF-8");
        } catch (java.io.IOException e) {
            // Wrapped in an unchecked exception so the calling tests need not declare IOException.
            throw new IllegalStateException(e);
        }
    }

    /** Sets the server's page size (the store has no public API), so few items come on several pages. */
    static void pageSize(int n) throws Exception {
        // The store is a private field of the server object for Host.PORT.
        Object store = field(BackendServer.start(Host.PORT), "store");
        Field f = store.getClass().getDeclaredField("pageSize");
        f.setAccessible(true);
        // The write happens under the store's monitor, so any thread that later locks the same
        // store sees the new value.
        synchronized (store) {
            f.setInt(store, n);
        }
    }

    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField finds only fields declared on the owner's own runtime class, not
        // inherited ones.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
