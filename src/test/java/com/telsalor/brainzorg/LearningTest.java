/*
 * These Robolectric tests cover a logged-in learner's enrolled courses and the course player
 * screen. Most tests call open, which goes through enrolledTab: a guest taps the Enrolled tab, is
 * asked to log in, logs in, and then taps the course row. After that, open answers the player
 * screen's permission request, code 501, as the test chooses. The helper lecture walks the
 * three-level curriculum list, expanding each section and unit and laying it out at a fixed size
 * until the lecture title appears. Results are checked on screen, against server replies from
 * serverGet, against played media in host.played built with media, and against the server's watch
 * history read by reflection in history.
 */
package com.telsalor.brainzorg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telsalor.brainzorg.Activity.CoursesDetailActivity;
import com.telsalor.brainzorg.Activity.GoToCoursesDetailActivity;
import com.telsalor.brainzorg.CommonCls.URL;
import com.telsalor.brainzorg.Fragment.EnrolledFragment;
import com.telsalor.brainzorg.host.Host;
import com.telsalor.brainzorg.server.BackendServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** J25 my enrolled courses, J26 the course player screen, J27 lectures, J28 PDFs, J30 progress, J31 certificate,
 *  J32 bookmark a position, J33 my bookmarks. */
public class LearningTest extends AppTestBase {

    @Test
    public void j25_myEnrolledCoursesTabShowsProgressAndSearches() {
        EnrolledFragment tab = enrolledTab();
        ListView list = (ListView) tab.getView().findViewById(R.id.rv_enroll);
        // Each row shows its course's progress as a percentage: 100, 33 and 0 for the three
        // enrolled courses.
        assertTrue(Host.texts(rowShowing(list, "Java Basics")).contains("100 %"));
        assertTrue(Host.texts(rowShowing(list, "HTML & CSS from Scratch")).contains("33 %"));
        assertTrue(Host.texts(rowShowing(list, "Accounting Essentials")).contains("0 %"));

        ((SearchView) tab.getView().findViewById(R.id.enroll_search)).setQuery("html", true);
        long end = System.currentTimeMillis() + 5000;
        while (Host.texts(list).contains("Java Basics") && System.currentTimeMillis() < end) host.run(100);
        rowShowing(list, "HTML & CSS from Scratch");
        assertFalse(Host.texts(list).contains("Java Basics"));
        // The query "html" leaves exactly one of the three courses.
        assertEquals(1, list.getAdapter().getCount());

        // back from a course, closing the search lists every course again
        rowShowing(list, "HTML & CSS from Scratch").performClick();
        // The until call returns the opened course screen, and closing it brings the dashboard
        // back with the search still set.
        until(GoToCoursesDetailActivity.class).onBackPressed();
        until(DashBoard.class);
        // The close button inside the SearchView clears the query, which should restore the full
        // list.
        tab.getView().findViewById(R.id.enroll_search).findViewById(R.id.search_close_btn).performClick();
        rowShowing(list, "Accounting Essentials");
        // All three enrolled courses are listed again.
        assertEquals(3, list.getAdapter().getCount());

        ((SearchView) tab.getView().findViewById(R.id.enroll_search)).setQuery("java & html", true);   // the whole text is searched
        end = System.currentTimeMillis() + 5000;
        while (list.getAdapter().getCount() > 0 && System.currentTimeMillis() < end) host.run(100);
        host.run(500);
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void j26_anEnrolledCourseOpensAfterThePermissionRequestWithItsLectureTabs() {
        GoToCoursesDetailActivity course = open("Java Basics", true);
        String screen = waitFor("Lectures", 8000);
        for (String tab : new String[] {"More", "Rating & Review", "BookMarks"}) assertTrue(screen, screen.contains(tab));
        // The screen receives the course id as the string extra "ID".
        assertEquals("1", course.getIntent().getStringExtra("ID"));
        // The video count, document count, total length and rating come from the server's data for
        // this course.
        assertEquals("6", text(R.id.total_video));
        assertEquals("2", text(R.id.total_doc));
        assertEquals("35m", text(R.id.total_content));
        assertEquals("4.8", text(R.id.total_rating_from_api));

        course.recreate();   // the framework rebuilds the screen (a configuration change): its tabs come back through their empty constructors
        host.run(300);
        // The count text has two spaces before "items". It must reappear after recreation, which
        // shows the rebuilt tabs reloaded their data.
        waitFor("8 of 8  items complete", 8000);
    }

    @Test
    public void refusingThePermissionsClosesTheCourseWithTheAppsMessage() {
        GoToCoursesDetailActivity course = open("Java Basics", false);
        // Reads the request the screen made when it opened, so that the same permissions can be
        // denied.
        ShadowActivity.PermissionsRequest request = shadowOf(course).getLastRequestedPermission();
        // Delivering both permissions as denied under the screen's request code should toast the
        // app's message and finish the screen.
        course.onRequestPermissionsResult(501, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        toasted(course.getString(R.string.please_give_permmitions));
        assertTrue(course.isFinishing());
    }

    @Test
    public void j28_aLecturePdfIsHandedToAViewerAndJ29sDownloadIconStaysHidden() {
        open("Java Basics", true);
        waitFor("Getting Started", 8000);
        // The lecture helper returns the title TextView, and its parent is the row that holds the
        // icons.
        View title = lecture(view(R.id.couricullam_expandable_list), "Course notes");
        // J29: the download icon stays hidden, as the code keeps it
        assertEquals(View.GONE, ((View) title.getParent()).findViewById(R.id.download_video_pdf).getVisibility());
        ((View) title.getParent()).findViewById(R.id.pdf_video_curriculam).performClick();
        host.run(200);
        Intent viewer = null;
        // Keeps the first view intent, because other intents may have been handed out before it.
        for (Intent i : host.handedOut) if (Intent.ACTION_VIEW.equals(i.getAction()) && viewer == null) viewer = i;
        // On failure, the message lists every intent handed out.
        assertTrue("" + host.handedOut, viewer != null && viewer.getDataString().endsWith("/media/doc/1005.pdf"));
    }

    @Test
    public void j30_myProgressInACourse() {
        open("HTML & CSS from Scratch", true);
        waitFor("items complete", 8000);
        // One of three items done gives a progress of 33, because 1 × 100 / 3 is 33 in whole
        // percent.
        assertEquals("1 of 3  items complete", text(R.id.txt_items_complete));
        assertEquals(33, ((ProgressBar) view(R.id.pb_curriculam)).getProgress());
        // not completed: no trophy, and nothing to tap for a certificate
        ImageView trophy = (ImageView) view(R.id.iv_trophy_curriculam);
        // An incomplete course gets no trophy image and no click listener.
        assertTrue(trophy.getDrawable() == null && !trophy.hasOnClickListeners());
    }

    @Test
    public void j31_theCertificateOfACompletedCourse() {
        open("Java Basics", true);
        waitFor("8 of 8  items complete", 8000);
        ImageView trophy = (ImageView) view(R.id.iv_trophy_curriculam);
        // Checks that the drawable was built from the trophy resource itself.
        assertEquals(R.drawable.winnertrophy, shadowOf(trophy.getDrawable()).getCreatedFromResId());
        trophy.performClick();
        // the app fetches the certificate, which the server makes for the learner, and saves it
        toasted("File Saved at :" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/BrainZorg/BZ-CERT-1-1.pdf");
        String held = serverGet("GET_CERTIFICATE_DETAIL", "Course_id=1&Learner_id=1");
        assertTrue(held, held.contains("\"status\":\"1\"") && held.contains("/media/cert/BZ-CERT-1-1.pdf"));
        // saved on the device and handed to a PDF viewer
        assertTrue(new java.io.File(Environment.getExternalStorageDirectory(), "BrainZorg/BZ-CERT-1-1.pdf").length() > 0);
        // The last handed-out intent wraps the PDF viewer intent in its EXTRA_INTENT, so the type
        // is read from the inner intent.
        Intent viewer = host.handedOut.get(host.handedOut.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", viewer.getType());
    }

    @Test
    public void j27_aLecturePlaysSwitchesQualityAndItsEndIsRecorded() throws Exception {
        open("Accounting Essentials", true);
        waitFor("0 of 2  items complete", 8000);
        // The media URL swaps "/api/" for "/media/" in the API base. Appending the quality and
        // ".mp4" then gives each video file of lecture 7003.
        String video = URL.BASE.replace("/api/", "/media/") + "video/7003_";
        lecture(view(R.id.couricullam_expandable_list), "Debits and credits").performClick();
        host.run(500);
        // A lecture starts at 480p, the last entry played.
        assertEquals(media(video + "480.mp4"), host.played.get(host.played.size() - 1));
        assertTrue(waitFor("Basics of Accounts >> Debits and credits", 1000), GoToCoursesDetailActivity.player.isPlaying());
        boolean watched = false;
        // History rows are {learner, course, item, at}, so a row counts as watched when index 0 is
        // learner 1 and index 2 is item 7003.
        for (long[] h : history()) watched |= h[0] == 1 && h[2] == 7003;
        assertTrue("history of 7003", watched);

        tap(R.id.app_video_settings);
        AlertDialog qualities = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = qualities.getListView();
        View hd = rowShowing(list, "720p");
        // Clicking the 720p row through the list's item click path plays the same lecture at 720p.
        list.performItemClick(hd, list.getPositionForView(hd), 0);
        host.run(300);
        assertEquals(media(video + "720.mp4"), host.played.get(host.played.size() - 1));
        lecture(view(R.id.couricullam_expandable_list), "Balance sheet");   // the list is drawn again while it plays

        // Waits for playback to end and for the completed lecture to be counted.
        waitFor("1 of 2  items complete", 8000);
        toasted("video play completed");
        // The server now records one completed unit for course 7 and learner 1.
        assertTrue(serverGet("Get_Course_Progress_API", "CourseId=7&LearnerId=1").contains("\"TotalUnitComplete\":\"1\""));
        View tick = ((View) lecture(view(R.id.couricullam_expandable_list), "Debits and credits").getParent())
                .findViewById(R.id.iv_course_complete_curriculam_adapter);
        assertEquals(View.VISIBLE, tick.getVisibility());

        // once the player screen is gone, a lecture of a course not enrolled only asks to enrol
        host.current().onBackPressed();
        until(DashBoard.class);
        // Opens the course's detail through its redirect area in the Browse row, not through the
        // row itself.
        rowShowing(browse(), "Machine Learning Fundamentals").findViewById(R.id.course_redirect_layout_lin).performClick();
        until(CoursesDetailActivity.class);
        waitFor("Supervised Learning", 8000);
        // Records the play count before the tap. An unchanged count afterwards shows that nothing
        // new was played.
        int played = host.played.size();
        lecture(view(R.id.couricullam_expandable_list), "Linear regression").performClick();
        waitFor("Enroll in this course to watch this lecture.", 1000);
        host.run(500);
        assertEquals(played, host.played.size());
    }

    @Test
    public void j32_bookmarkTheCurrentPositionOfALecture() {
        open("Accounting Essentials", true);
        waitFor("Bookkeeping", 8000);
        lecture(view(R.id.couricullam_expandable_list), "Debits and credits").performClick();
        long end = System.currentTimeMillis() + 8000;
        while (GoToCoursesDetailActivity.player.getCurrentPosition() < 1000 && System.currentTimeMillis() < end) host.run(20);
        // The play button toggles playback, so this tap pauses it.
        tap(R.id.app_video_play);
        // Whole seconds by integer division, so for example 1340 ms becomes 1.
        long seconds = GoToCoursesDetailActivity.player.getCurrentPosition() / 1000;
        assertFalse(GoToCoursesDetailActivity.player.isPlaying());
        tap(R.id.app_video_bookmark);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(dialog.getWindow().getDecorView()).contains("Type below, then press OK."));
        ((EditText) dialog.findViewById(R.id.name_edt_profile)).setText("Assets = liabilities + equity");
        dialog.findViewById(R.id.dialogButtonOK).performClick();
        toasted("Bookmark added");
        String held = serverGet("get_bookmarks_detail_Api", "learner_id=1&curriculum_id=7003");
        // The server holds the bookmark text together with the paused time in seconds.
        assertTrue(held, held.contains("\"bm_bookmark_text\":\"Assets = liabilities + equity\",\"bm_videotime\":\"" + seconds + "\""));
    }

    @Test
    public void j33_myBookmarksOfALectureAndATapPlaysFromThere() {
        open("Java Basics", true);
        waitFor("Core Language", 8000);
        // this lecture's video is as long as the curriculum says (08:30), not the host's 2-second placeholder
        ShadowMediaPlayer.addMediaInfo(media(URL.BASE.replace("/api/", "/media/") + "video/1012_480.mp4"), new ShadowMediaPlayer.MediaInfo(510000, 50));
        lecture(view(R.id.couricullam_expandable_list), "Loops").performClick();
        host.run(300);
        // The fourth page holds the bookmarks list.
        GoToCoursesDetailActivity.viewPager.setCurrentItem(3);
        host.run(300);
        ListView list = (ListView) view(R.id.lv_bookmarks_list);
        rowShowing(list, "Enhanced for loop");
        String rows = Host.texts(list);
        assertTrue(rows, rows.contains("For loop syntax"));
        // Only this lecture's bookmarks are listed, so a bookmark from another lecture is absent.
        assertFalse(rows, rows.contains("String methods"));
        rowShowing(list, "For loop syntax").findViewById(R.id.tv_bookmarks_desplay).performClick();
        host.run(100);
        int at = GoToCoursesDetailActivity.player.getCurrentPosition();
        // Tapping a bookmark seeks to its time. The window from 125 to 127 seconds leaves room for
        // a little playback after the seek.
        assertTrue("at " + at, at >= 125000 && at < 127000);

        host.current().recreate();   // the framework rebuilds the screen: the open tabs come back through their empty constructors
        host.run(300);
        rowShowing((ListView) view(R.id.lv_bookmarks_list), "Enhanced for loop");
        rowShowing((ListView) view(R.id.lv_review_list), "Very clear examples");   // the form holds the learner's review of the course
    }

    // ---- helpers ----

    /** A guest taps the Enrolled tab, is asked to log in first, logs in and is back on the tab. */
    private EnrolledFragment enrolledTab() {
        startToDashboard();
        ((ViewPager) view(R.id.viewpager)).setCurrentItem(2);
        logInWhenAsked("demo@example.com", "demo123");
        host.run(300);
        // After login, the learner lands back on the Enrolled tab rather than on another page.
        assertEquals(2, ((ViewPager) view(R.id.viewpager)).getCurrentItem());
        // The fragment is found by type among the activity's support fragments, and the test fails
        // if none is present.
        for (Fragment f : ((FragmentActivity) host.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof EnrolledFragment) return (EnrolledFragment) f;
        }
        throw new AssertionError("no enrolled tab");
    }

    /** Opens the course from the Enrolled tab; the permission request that the screen makes is granted if allow. */
    private GoToCoursesDetailActivity open(String name, boolean allow) {
        EnrolledFragment tab = enrolledTab();
        rowShowing((ListView) tab.getView().findViewById(R.id.rv_enroll), name).performClick();
        GoToCoursesDetailActivity course = until(GoToCoursesDetailActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(course).getLastRequestedPermission();
        // The player screen asks for permissions under code 501, and the same code must be used
        // when answering.
        assertEquals(501, request.requestCode);
        if (allow) {
            // Permissions are granted in the shadow application as well as through the result, so
            // later permission checks also pass.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            course.onRequestPermissionsResult(501, request.requestedPermissions,
                    new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            waitFor(name, 5000);
        }
        return course;
    }

    /** A curriculum list (course details or Lectures tab): expands each section and unit in turn (one stays open at a
     *  time, as the app wants), returns the lecture's title. */
    static View lecture(View curriculum, String title) {
        ExpandableListView sections = (ExpandableListView) curriculum;
        for (int s = 0; s < sections.getExpandableListAdapter().getGroupCount(); s++) {
            sections.expandGroup(s);
            // The list creates child views only when measured and laid out, so it is laid out tall
            // enough to hold an open group's rows.
            tall(sections);
            for (int i = 0; i < sections.getChildCount(); i++) {
                // Only rows that are themselves expandable lists hold units, so all other rows are
                // skipped.
                if (!(sections.getChildAt(i) instanceof ExpandableListView)) continue;
                ExpandableListView units = (ExpandableListView) sections.getChildAt(i);
                for (int u = 0; u < units.getExpandableListAdapter().getGroupCount(); u++) {
                    units.expandGroup(u);
                    tall(units);
                    for (int c = 0; c < units.getChildCount(); c++) {
                        // Only lecture rows carry this TextView, so a null result means the row is
                        // a unit header.
                        TextView t = (TextView) units.getChildAt(c).findViewById(R.id.thired_level_text);
                        if (t != null && t.getText().toString().equals(title)) return t;
                    }
                }
            }
        }
        // On failure, the message prints the whole curriculum text.
        throw new AssertionError("no lecture " + title + " in\n" + Host.texts(sections));
    }

    private static void tall(View v) {
        // The fixed size is 1080 px wide and 6000 px tall, both exact.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 6000);
    }

    private static org.robolectric.shadows.util.DataSource media(String url) {
        // Played media are compared as DataSource values, so expected URLs are wrapped the same
        // way.
        return org.robolectric.shadows.util.DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url));
    }

    /** The watch history the server holds, rows {learner, course, item, at}: the server has no endpoint that reads it. */
    @SuppressWarnings("unchecked")
    private static java.util.List<long[]> history() throws Exception {
        // Gets the server object for Host.PORT, then uses reflection to read its private store
        // field and the store's history list.
        Object server = BackendServer.start(Host.PORT);
        java.lang.reflect.Field f = server.getClass().getDeclaredField("store");
        f.setAccessible(true);
        Object store = f.get(server);
        f = store.getClass().getDeclaredField("history");
        f.setAccessible(true);
        // Copies the list while holding the store's monitor, so the caller gets a separate list it
        // can iterate.
        synchronized (store) {
            return new java.util.ArrayList<long[]>((java.util.List<long[]>) f.get(store));
        }
    }
}
