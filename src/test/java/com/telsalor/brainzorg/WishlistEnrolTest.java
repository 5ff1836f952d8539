/*
 * Tests of the wishlist heart on course rows and home cards, the wishlist tab with its search and
 * removals, enrolment in free courses, the hand-over of paid courses to the payment page, and the
 * subscription plans. Each test drives the screens as a learner would and then checks the screen
 * and the server's records. The wishlist and enrolled helpers read page 1 of a learner's list from
 * the server with an empty search; learner ids 1 and 3 are the ones the tests use for the demo and
 * ravi logins. The tab helper switches the dashboard's pager and finds the fragment by class, card
 * lays out a RecyclerView to reach its cards, and image reads which drawable resource an ImageView
 * shows.
 */
package com.telsalor.brainzorg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.telsalor.brainzorg.Activity.CourseListActivity;
import com.telsalor.brainzorg.Activity.CoursesDetailActivity;
import com.telsalor.brainzorg.Activity.FilterActivity;
import com.telsalor.brainzorg.Activity.GoToCoursesDetailActivity;
import com.telsalor.brainzorg.Activity.PaymentActivity;
import com.telsalor.brainzorg.Activity.SubscribeActivity;
import com.telsalor.brainzorg.Fragment.WishListFragment;
import com.telsalor.brainzorg.host.Host;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J19 wishlist heart, J20 my wishlist, J22 enrol, J23 payment hand-over, J24 subscription plans. */
public class WishlistEnrolTest extends AppTestBase {

    @Test
    public void j19_theHeartOnACourseRowAddsAndRemovesItFromTheWishlist() {
        startToDashboard();
        login("demo@example.com", "demo123");
        ListView list = browse();
        View row = rowShowing(list, "Modern JavaScript");   // on the wishlist when the list loaded
        ImageView heart = (ImageView) row.findViewById(R.id.iv_like);
        // heart means on the wishlist, heart_light means off.
        assertEquals(R.drawable.heart, image(heart));
        heart.performClick();
        toasted("Removed from wishlist");
        // The row is looked up again after each toggle rather than reusing the old view.
        heart = (ImageView) rowShowing(list, "Modern JavaScript").findViewById(R.id.iv_like);
        assertEquals(R.drawable.heart_light, image(heart));
        // Course id "5" leaves the dashboard's static wishlist id set as well as the server's
        // list.
        assertFalse(DashBoard.WishListIDs.contains("5"));
        assertFalse(wishlist(1).contains("Modern JavaScript"));

        heart.performClick();
        toasted("Added to wishlist");
        heart = (ImageView) rowShowing(list, "Modern JavaScript").findViewById(R.id.iv_like);
        assertEquals(R.drawable.heart, image(heart));
        assertTrue(wishlist(1).contains("Modern JavaScript"));
    }

    @Test
    public void j19_aGuestsHeartOnAHomeCardAsksToLogInAndThenAddsTheCourse() {
        startToDashboard();
        waitFor("Most Popular", 10000);
        // As a guest, the heart on a home card leads to the login request.
        card((RecyclerView) view(R.id.course_list_dashboard), "Photoshop for Beginners").findViewById(R.id.favorite_main_dsh).performClick();
        logInWhenAsked("ravi@example.com", "ravi123");
        // Polls the server for up to 5 s until the course is recorded for learner 3, the account
        // just logged in.
        long end = System.currentTimeMillis() + 5000;
        while (!wishlist(3).contains("Photoshop for Beginners") && System.currentTimeMillis() < end) host.run(100);
        assertTrue(wishlist(3).contains("Photoshop for Beginners"));
    }

    @Test
    public void j19_aHeartTakenOffAHomeCardStaysOffWhenTheCardsAreDrawnAgain() {
        startToDashboard();
        login("demo@example.com", "demo123");
        waitFor("Most Popular", 10000);
        RecyclerView cards = (RecyclerView) view(R.id.course_list_dashboard);
        ImageView heart = (ImageView) card(cards, "Python for Data Analysis").findViewById(R.id.favorite_main_dsh);
        assertEquals(R.drawable.heart, image(heart));
        heart.performClick();
        // Polls for up to 5 s until the heart shows heart_light before the server is checked.
        long end = System.currentTimeMillis() + 5000;
        while (image(heart) != R.drawable.heart_light && System.currentTimeMillis() < end) host.run(100);
        assertFalse(wishlist(1).contains("Python for Data Analysis"));
        // the course's page and back: the dashboard redraws its cards
        card(cards, "Python for Data Analysis").findViewById(R.id.rl_course_popular).performClick();
        until(CoursesDetailActivity.class).onBackPressed();
        until(DashBoard.class);
        // Gives the dashboard 1.5 s to reload and redraw its cards after coming back.
        host.run(1500);
        // The cards are fetched again from the dashboard's current view, not from the old
        // RecyclerView.
        heart = (ImageView) card((RecyclerView) view(R.id.course_list_dashboard), "Python for Data Analysis").findViewById(R.id.favorite_main_dsh);
        assertEquals(R.drawable.heart_light, image(heart));
        // Course id "3" must not return to the static wishlist id set after the redraw.
        assertFalse(DashBoard.WishListIDs.contains("3"));
    }

    @Test
    public void aGuestsHeartOnACourseRowAlsoAddsTheCourseAfterLogIn() {
        startToDashboard();
        // A guest taps the heart on a course row in the browse list.
        rowShowing(browse(), "Public Speaking Confidence").findViewById(R.id.iv_like).performClick();
        logInWhenAsked("ravi@example.com", "ravi123");
        long end = System.currentTimeMillis() + 5000;
        while (!wishlist(3).contains("Public Speaking Confidence") && System.currentTimeMillis() < end) host.run(100);
        assertTrue(wishlist(3).contains("Public Speaking Confidence"));
    }

    @Test
    public void j20_myWishlistTabAsksAGuestToLogInThenListsSearchesAndRemoves() {
        startToDashboard();
        ((ViewPager) view(R.id.viewpager)).setCurrentItem(3);
        logInWhenAsked("demo@example.com", "demo123");
        WishListFragment tab = tab(3, WishListFragment.class);
        ListView list = (ListView) tab.getView().findViewById(R.id.rv_wishlist);
        rowShowing(list, "Machine Learning Fundamentals");
        String rows = Host.texts(list);
        assertTrue(rows, rows.contains("Modern JavaScript") && rows.contains("Python for Data Analysis"));

        SearchView search = (SearchView) tab.getView().findViewById(R.id.wishlist_search);
        // Submits "python", and then waits up to 5 s for the other courses to leave the list.
        search.setQuery("python", true);
        long end = System.currentTimeMillis() + 5000;
        while (Host.texts(list).contains("Modern JavaScript") && System.currentTimeMillis() < end) host.run(100);
        rowShowing(list, "Python for Data Analysis");
        assertFalse(Host.texts(list).contains("Modern JavaScript"));

        // "cooking" matches nothing, so the adapter empties and the empty-list message shows.
        search.setQuery("cooking", true);
        end = System.currentTimeMillis() + 5000;
        while (list.getAdapter().getCount() > 0 && System.currentTimeMillis() < end) host.run(100);
        assertTrue(Host.texts(tab.getView()).contains("Your wishlist is empty"));

        // a search submitted while the whole list is still loading shows its own results only
        search.findViewById(R.id.search_close_btn).performClick();
        search.setQuery("python", true);
        rowShowing(list, "Python for Data Analysis");
        // Gives any late answer for the whole list time to arrive, so the check can show it did
        // not replace the search results.
        host.run(500);
        assertFalse(Host.texts(list).contains("Modern JavaScript"));

        search.findViewById(R.id.search_close_btn).performClick();
        // two hearts tapped before the first answer comes: both courses leave, the third stays
        View ml = rowShowing(list, "Machine Learning Fundamentals"), js = rowShowing(list, "Modern JavaScript");
        ml.findViewById(R.id.iv_like).performClick();
        js.findViewById(R.id.iv_like).performClick();
        // The removal toast appears once the answer comes back.
        toasted("Removed from wishlist");
        // Of the three courses, two were removed, so the wait ends once one row is left.
        end = System.currentTimeMillis() + 5000;
        while (list.getAdapter().getCount() > 1 && System.currentTimeMillis() < end) host.run(100);
        rowShowing(list, "Python for Data Analysis");
        assertFalse(Host.texts(list).contains("Modern JavaScript"));
        assertFalse(wishlist(1).contains("Modern JavaScript"));
    }

    @Test
    public void j20_leavingTheWishlistTabWhileItsPagesLoadKeepsEveryPage() throws Exception {
        CommunityTest.pageSize(1);   // the three courses come on three pages
        startToDashboard();
        login("demo@example.com", "demo123");
        WishListFragment tab = tab(3, WishListFragment.class);
        ListView list = (ListView) tab.getView().findViewById(R.id.rv_wishlist);
        rowShowing(list, "Python for Data Analysis");
        tab.getView().findViewById(R.id.search_close_btn).performClick();   // loads the list again
        long end = System.currentTimeMillis() + 5000;
        // Runs the main looper one task at a time and stops after the first page lands. The 1 ms
        // sleep while the looper is idle gives the background request time to answer.
        while (list.getAdapter().getCount() < 1 && System.currentTimeMillis() < end) {   // one task at a time: page 1 only
            if (shadowOf(android.os.Looper.getMainLooper()).isIdle()) Thread.sleep(1);
            else shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        }
        ViewPager pager = (ViewPager) view(R.id.viewpager);
        pager.setCurrentItem(4);   // away and back while the next pages come
        pager.setCurrentItem(3);
        // Gives the remaining pages 1.5 s to arrive after coming back to the tab.
        host.run(1500);
        for (String name : new String[] {"Machine Learning Fundamentals", "Modern JavaScript", "Python for Data Analysis"}) rowShowing(list, name);
        // Exactly three rows means every page arrived once, none lost and none doubled.
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void j22_enrolInAFreeCourseFromTheListAndFromItsDetails() {
        startToDashboard();
        login("demo@example.com", "demo123");
        ListView list = browse();
        // Tapping start on the free course enrols the learner and opens the course screen with ID
        // "9".
        rowShowing(list, "Photoshop for Beginners").findViewById(R.id.txt_start_cource).performClick();
        GoToCoursesDetailActivity course = until(GoToCoursesDetailActivity.class);
        assertEquals("9", course.getIntent().getStringExtra("ID"));
        assertTrue(host.screen(), host.screen().contains("Course enrolled successfully"));
        assertTrue(enrolled(1).contains("Photoshop for Beginners"));
        // the list under the course screen was redrawn with the enrolment
        assertEquals("Go To Course", ((TextView) rowShowing(list, "Photoshop for Beginners").findViewById(R.id.txt_start_cource)).getText().toString().trim());

        // Closes the course screen to get back to the list.
        course.finish();
        host.run(300);
        rowShowing(list, "Time Management at Work").findViewById(R.id.course_redirect_layout_lin).performClick();
        until(CoursesDetailActivity.class);
        waitFor("Time Management at Work", 5000);
        // The button text includes its surrounding spaces.
        assertEquals(" Enroll ", text(R.id.enroll_main_dsh));
        tap(R.id.enroll_main_dsh);
        toasted("Course enrolled successfully");
        host.run(1500);
        // After enrolment, the current screen carries course ID "12", the course just enrolled.
        assertEquals("12", host.current().getIntent().getStringExtra("ID"));
        assertEquals(" Go To Course ", text(R.id.enroll_main_dsh));
        assertTrue(enrolled(1).contains("Time Management at Work"));
    }

    @Test
    public void j22_enrolFromTheCurriculumsDialogReopensTheCourseEnrolled() {
        startToDashboard();
        login("demo@example.com", "demo123");
        rowShowing(browse(), "Public Speaking Confidence").findViewById(R.id.course_redirect_layout_lin).performClick();
        until(CoursesDetailActivity.class);
        waitFor("Speaking  (1)", 8000);
        // A lecture of the not-yet-enrolled course opens a dialog that offers enrolment.
        LearningTest.lecture(view(R.id.couricullam_expandable_list), "Preparing").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(dialog.getWindow().getDecorView()).contains("Enroll in this course to watch this lecture."));
        dialog.findViewById(R.id.tx_enroll_second_level).performClick();
        toasted("Course enrolled successfully");
        // Enrolling from the dialog reopens the course details, this time with ID "11".
        CoursesDetailActivity again = until(CoursesDetailActivity.class);
        host.run(1500);
        assertEquals("11", again.getIntent().getStringExtra("ID"));
        waitFor("Public Speaking Confidence", 5000);
        assertEquals(" Go To Course ", text(R.id.enroll_main_dsh));
        assertTrue(enrolled(1).contains("Public Speaking Confidence"));
    }

    @Test
    public void j23_aPaidCourseOpensThePaymentPageAndStaysNotEnrolledWithoutPayment() {
        startToDashboard();
        login("demo@example.com", "demo123");
        rowShowing(browse(), "Modern JavaScript").findViewById(R.id.course_redirect_layout_lin).performClick();
        CoursesDetailActivity detail = until(CoursesDetailActivity.class);
        // The INR 799 price shows that the course is paid.
        waitFor("INR 799", 5000);
        tap(R.id.enroll_main_dsh);
        PaymentActivity payment = until(PaymentActivity.class);
        // The payment URL ends with course id 5 and learner id 1.
        assertEquals("https://www.learning.example/paymentReq/index/5/1",
                shadowOf((WebView) payment.findViewById(R.id.payment_webview)).getLastLoadedUrl());
        payment.onBackPressed();
        // Back from the payment page returns to the same detail screen instance.
        assertEquals(detail, until(CoursesDetailActivity.class));
        host.run(1500);
        // With no payment made, the button still reads Enroll after the detail reloads.
        assertEquals(" Enroll ", text(R.id.enroll_main_dsh));
        assertFalse(enrolled(1).contains("Modern JavaScript"));

        // the next course list (filter, OK) shows each course once
        detail.onBackPressed();
        until(DashBoard.class);
        tap(R.id.filtr);
        until(FilterActivity.class);
        waitFor("Beginner", 10000);
        tap(R.id.btn_ok);
        ListView courses = (ListView) until(CourseListActivity.class).findViewById(R.id.rv_wishlist);
        rowShowing(courses, "Time Management at Work");
        host.run(500);
        // Filtering with OK lists twelve rows, each course once.
        assertEquals(12, courses.getAdapter().getCount());
    }

    @Test
    public void j24_enrollingAPaidCourseAsksForAPlanAndRecordsTheChoiceUnpaid() {
        startToDashboard();
        // Ravi is learner 3, the id used in the server call below.
        login("ravi@example.com", "ravi123");
        rowShowing(browse(), "UX Design Principles").findViewById(R.id.course_redirect_layout_lin).performClick();
        until(CoursesDetailActivity.class);
        waitFor("Design Process", 8000);
        LearningTest.lecture(view(R.id.couricullam_expandable_list), "Wireframes").performClick();
        // For a paid course, the dialog's enrol button opens the subscription plans instead of
        // enrolling.
        ShadowDialog.getLatestDialog().findViewById(R.id.tx_enroll_second_level).performClick();
        SubscribeActivity plans = until(SubscribeActivity.class);
        ListView list = (ListView) plans.findViewById(R.id.exlv_subscribe_plan);
        View quarterly = rowShowing(list, "Quarterly");
        String rows = Host.texts(list);
        assertTrue(rows, rows.contains("Monthly") && rows.contains("299") && rows.contains("Annual") && rows.contains("2499"));
        assertTrue(Host.texts(quarterly).contains("All paid courses for 90 days"));
        // Picking Quarterly records the request and shows the price in the confirmation.
        quarterly.findViewById(R.id.tv_subscribe).performClick();
        String screen = waitFor("Your request for the Quarterly plan (INR 799) is recorded", 5000);
        assertTrue(screen, screen.contains("once the payment is received"));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonOK).performClick();
        until(CoursesDetailActivity.class);
        // the plan is not paid: the server still asks for one
        assertTrue(serverGet("AddEnroll_API", "Enroll_Course_Id=10&Enroll_Learner_Id=3&Enroll_Created_Ip=").contains("\"status\":\"2\""));
    }

    // ---- helpers ----

    private <T extends Fragment> T tab(int page, Class<T> cls) {
        ((ViewPager) view(R.id.viewpager)).setCurrentItem(page);
        // Gives the pager 300 ms to attach the page's fragment before the fragments are searched.
        // The first fragment of the asked class is returned; none is an assertion failure.
        host.run(300);
        for (Fragment f : ((FragmentActivity) host.current()).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The card of a course in a RecyclerView, laid out as the screen shows it. */
    private View card(RecyclerView list, String name) {
        // Measures and lays out the RecyclerView at 6000 x 1500 so that its adapter positions are
        // bound. Positions with no bound holder give null and are skipped.
        list.measure(View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 6000, 1500);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            if (h != null && Host.texts(h.itemView).contains(name)) return h.itemView;
        }
        throw new AssertionError("no card " + name + " in " + Host.texts(list));
    }

    private static int image(ImageView v) {
        // Reads, through the drawable's shadow, the resource id it was created from, so it can be
        // compared with R.drawable ids.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    static String wishlist(int learner) {
        // Returns the server's raw response for page 1 of the learner's wishlist; callers search
        // it for course names.
        return serverGet("Get_WishlistDetailCourse_API", "learner_id=" + learner + "&PageNumber=1&search=");
    }

    static String enrolled(int learner) {
        // Returns the server's raw response for page 1 of the learner's enrolled courses, used the
        // same way.
        return serverGet("Get_MyEnrollcourse_API", "learner_id=" + learner + "&PageNumber=1&search=");
    }
}
