/*
 * These Robolectric tests drive the app from the dashboard's Browse tab into a course's detail
 * screen and check what it shows. Each test starts with courseList, which reaches the dashboard
 * through the AppTestBase helpers, switches to Browse, waits for the list to fill and can submit a
 * search. The helpers tab and shown read the detail screen's ViewPager and a view's texts, so a
 * CoursesDetailActivity must already be current. The offline test turns off the shadow
 * ConnectivityManager's active network, and it stays off for the rest of that test.
 */
package com.telsalor.brainzorg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.facebook.FacebookActivity;
import com.facebook.internal.NativeProtocol;
import com.telsalor.brainzorg.Activity.CoursesDetailActivity;
import com.telsalor.brainzorg.host.Host;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J18 a course's details (tabs, preview video) and J21 sharing a course on Facebook. */
public class CourseDetailTest extends AppTestBase {

    /** Browse tab, full course list, then the course row of that name (searched for when a query is given). */
    private ListView courseList(String query) {
        startToDashboard();
        DashBoard.viewpager.setCurrentItem(1);   // the Browse tab
        ListView list = (ListView) view(R.id.lv_browse_cat_rec_);
        // Polls in 100 ms host steps for up to 15 seconds until at least twelve rows are bound. A
        // timeout does not fail here; the caller's later row lookup fails instead.
        long end = System.currentTimeMillis() + 15000;
        while ((list.getAdapter() == null || list.getAdapter().getCount() < 12) && System.currentTimeMillis() < end) host.run(100);
        if (query != null) {
            SearchView search = (SearchView) view(R.id.wishlist_search);
            search.setIconified(false);
            // Passing true submits the query, which starts the app's search. The 1.5 second run
            // gives the filtered rows time to arrive before the list is returned.
            search.setQuery(query, true);
            host.run(1500);
        }
        return list;
    }

    private ViewPager tabs() {
        return (ViewPager) view(R.id.viewpager_course_layout);
    }

    private void tab(int page) {
        // Running half a second lets the newly shown page load and bind its content before the
        // test reads it.
        tabs().setCurrentItem(page);   // what a tab tap does
        host.run(500);
    }

    private String shown(int id) {
        return Host.texts(view(id));
    }

    @Test
    public void j18_courseDetailsTabsAndPreviewVideo() {
        tapText(courseList(null), "Java Basics");
        until(CoursesDetailActivity.class);
        String detail = waitFor("What you'll learn", 10000);
        assertEquals("Java Basics", text(R.id.title));
        assertEquals("INR 0", text(R.id.fee));
        // The three course facts are matched as one block with their triple spaces and newlines,
        // so their order and spacing both count.
        assertTrue(detail, detail.contains("On demand video   35m\nDownloadable resources   2\nCertificate of completion   Yes\n"));
        assertTrue(detail, detail.contains("Write and run Java programs"));

        // The pager index, not a tab label, tells which page is open: page 1 is the curriculum.
        assertEquals(1, tabs().getCurrentItem());   // the curriculum opens first
        waitFor("Core Language", 10000);
        assertTrue(shown(R.id.couricullam_expandable_list).startsWith("Getting Started"));

        tab(0);
        waitFor("A first course in Java.", 10000);
        tab(2);
        String reviews = shown(R.id.lv_rating_review_list_coursedetail);
        assertTrue(reviews, reviews.startsWith("Demo Learner\n") && reviews.contains("Instructor\nExplains patiently\n")
                && reviews.contains("Asha Rao\n"));
        host.current().recreate();   // the framework rebuilds the screen: the reviews tab comes back through its empty constructor
        host.run(300);
        rowShowing((ListView) view(R.id.lv_rating_review_list_coursedetail), "Asha Rao");   // still this course's reviews

        // the curriculum's rating bar opens the reviews tab of this screen
        tab(1);
        View stars = view(R.id.rate);
        // Both events share the down time t, and the up comes 50 ms later at (5,5) inside the
        // view, so the view sees a short tap rather than a long press.
        long t = SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        host.run(300);
        assertEquals(2, tabs().getCurrentItem());

        // the preview plays; at its end a learner who is not enrolled is asked to enroll
        assertEquals("Java Basics", text(R.id.app_video_title));
        tap(R.id.app_video_play);
        // The preview must play to its end before this prompt appears, so the wait allows up to 10
        // seconds.
        waitFor("Please Enroll for Course for more detail and Video Tutorial", 10000);
        toasted("video play completed");
    }

    @Test
    public void j21_shareACourseOnFacebookHandsTheLinkToFacebooksShareDialog() {
        ListView list = courseList(null);
        // Clicks the share icon inside the first visible row rather than the row itself.
        list.getChildAt(0).findViewById(R.id.iv_share).performClick();
        host.run(300);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.iv_share_fb).performClick();
        host.run(500);
        FacebookActivity facebook = until(FacebookActivity.class);
        // The arguments Facebook's SDK passes to its own activity carry the dialog action and its
        // parameters. The action "feed" marks a link share.
        Bundle args = facebook.getIntent().getBundleExtra(NativeProtocol.EXTRA_PROTOCOL_METHOD_ARGS);
        assertEquals("feed", args.getString(NativeProtocol.WEB_DIALOG_ACTION));
        String link = args.getBundle(NativeProtocol.WEB_DIALOG_PARAMS).getString("link");
        assertTrue(link, link.endsWith("/media/course/java-basics.html"));   // the course's live URL
    }

    @Test
    public void aCourseWithoutOutcomesOrReviewsAndAnOfflineOpen() {
        tapText(courseList("time management"), "Time Management at Work");
        until(CoursesDetailActivity.class);
        waitFor("Planning", 10000);
        assertEquals(View.GONE, view(R.id.txt_what_u_learn_).getVisibility());
        tab(2);
        assertTrue(host.screen(), host.screen().contains("[toast] No Records Found"));
        host.current().onBackPressed();
        until(DashBoard.class);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection only from this point on, so the
        // earlier course list keeps the rows it already loaded.
        shadowOf(cm).setActiveNetworkInfo(null);
        tapText(view(R.id.lv_browse_cat_rec_), "Time Management at Work");
        until(CoursesDetailActivity.class);
        assertTrue(host.screen(), host.screen().contains("[toast] " + RuntimeEnvironment.getApplication().getString(R.string.MSG_NO_CONNECTION_ACTIVE)));
        // Stripping the app name must leave nothing, which shows the title never received the
        // course name.
        assertEquals("", text(R.id.title).replace("BrainZorg", ""));
    }
}
