/*
 * Drives the app as a person would through the home page, the Browse tab's categories, breadcrumbs
 * and paged course list, search, sort, filter and the institute and corporate lists. Each test
 * starts from the base class's fresh server and host, and most first reach the dashboard with
 * startToDashboard. The helpers poll host.run until a list or screen shows the expected text or a
 * deadline passes, then assert on exactly what is shown. Tabs are chosen through the static
 * DashBoard.viewpager. A lost server is simulated by stopping BackendServer, and a lost network by
 * clearing the active network info.
 */
package com.telsalor.brainzorg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.telsalor.brainzorg.Activity.CorporateActivity;
import com.telsalor.brainzorg.Activity.CourseListActivity;
import com.telsalor.brainzorg.Activity.CoursesDetailActivity;
import com.telsalor.brainzorg.Activity.FilterActivity;
import com.telsalor.brainzorg.Activity.InstituteActivity;
import com.telsalor.brainzorg.Activity.NewsDetsailActivity;
import com.telsalor.brainzorg.Activity.PaymentActivity;
import com.telsalor.brainzorg.Fragment.BrowseFragment_Duplicate;
import com.telsalor.brainzorg.Fragment.HomeFragment;
import com.telsalor.brainzorg.Fragment.WishListFragment;
import com.telsalor.brainzorg.host.Host;
import com.telsalor.brainzorg.server.BackendServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J11-J17: the home page, browsing by category, the course list, search, sort, filter, institutes. */
public class BrowseTest extends AppTestBase {

    /**
     * The whole seeded catalogue in the order the Browse tab lists it: 12 names, so 10 on page 1
     * and 2 on page 2. j13, j14 and j15 compare whole lists against it, so any change to the seed
     * courses or their order must be made here too.
     */
    private static final List<String> ALL_COURSES = Arrays.asList("Java Basics", "Android App Development",
            "Python for Data Analysis", "HTML & CSS from Scratch", "Modern JavaScript", "Machine Learning Fundamentals",
            "Accounting Essentials", "Digital Marketing Basics", "Photoshop for Beginners", "UX Design Principles",
            "Public Speaking Confidence", "Time Management at Work");

    /** A finger tap on the row showing text (the Home categories listen to touches, not clicks). */
    private void touchRow(RecyclerView list, String text) {
        // Only rows that are laid out are children of the RecyclerView, so a row scrolled out of
        // sight is not found; aCategoryWithoutChildrenShowsTheEmptyText scrolls to it first for
        // this reason.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (!Host.texts(row).contains(text)) continue;
            // The row's centre in the list's own coordinates, which is what dispatchTouchEvent on
            // the list expects; for example, a row with top 200 and height 100 gives y = 250.
            float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
            long t = SystemClock.uptimeMillis();
            // A DOWN followed by an UP 50 ms later at the same point forms a tap for a touch
            // listener; meta state 0 means no modifier keys.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
            // Lets the app handle the tap and start any request that it triggers before the caller
            // looks at the screen.
            host.run(300);
            return;
        }
        // The message lists the texts of the rows that were laid out, so a miss shows what was
        // there instead.
        throw new AssertionError(text + " not in " + Host.texts(list));
    }

    /** The course names of every row of a course list, as its adapter draws them. */
    private static List<String> courseNames(ListView list) {
        // Asks the adapter to build each row with no view to reuse, so every item counts,
        // including items that were never laid out, and no measuring is needed.
        List<String> names = new ArrayList<>();
        // With no adapter yet, the result is an empty list, which matches an expected empty list
        // such as the one in j14.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Every row is expected to hold a TextView with id course_name_browse_topics; its text
            // is the course name.
            names.add(((TextView) row.findViewById(R.id.course_name_browse_topics)).getText().toString());
        }
        return names;
    }

    /** Runs until the list shows exactly these course names (the pages arrive one after another). */
    private List<String> waitForCourses(int listId, List<String> expected) {
        // Polls every 100 ms for at most 10 s; the order of the names matters, because List.equals
        // compares position by position.
        long end = System.currentTimeMillis() + 10000;
        while (!courseNames((ListView) view(listId)).equals(expected) && System.currentTimeMillis() < end) host.run(100);
        host.run(500);   // the chain has stopped: no more rows come
        List<String> names = courseNames((ListView) view(listId));
        assertEquals(expected, names);
        return names;
    }

    /**
     * Host.texts gives one line per visible text, each line ending in a newline, which is why the
     * expected values look like "Finance\nMarketing\n".
     */
    private String shown(int id) {
        return Host.texts(view(id));
    }

    /**
     * The content of the most recent popup window the application has shown, such as the sort menu
     * or the profile menu; an older popup stays "latest" until a new one appears, so waitForPopup
     * checks its text.
     */
    private View tooltip() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private void browseTab() {
        DashBoard.viewpager.setCurrentItem(1);   // what tapping the Browse tab does
        host.run(300);
    }

    /**
     * The app handles back on whatever activity is current, then gets 500 ms for the transition
     * and any reload.
     */
    private void back() {
        host.current().onBackPressed();
        host.run(500);
    }

    /**
     * With no active network info, code that asks the ConnectivityManager for the active network
     * gets null, while the server itself keeps running.
     */
    private void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void j11_aHomeThatCannotReachTheServerStopsItsProgressAndSaysSo() {
        // The first dashboard load happens while the server is up; only the second DashBoard,
        // launched after the stop, meets a server it cannot reach.
        startToDashboard();
        BackendServer.start(Host.PORT).stop();   // the network drops
        host.launch(new Intent(RuntimeEnvironment.getApplication(), DashBoard.class));
        // Polls for up to 5 s while the home's progress bar is still showing.
        long end = System.currentTimeMillis() + 5000;
        while (view(R.id.progressBar2).getVisibility() == View.VISIBLE && System.currentTimeMillis() < end) host.run(50);
        // The bar has to become INVISIBLE; GONE or a bar still VISIBLE both fail here.
        assertEquals(View.INVISIBLE, view(R.id.progressBar2).getVisibility());
        toasted("Please Try Again Later");
    }

    @Test
    public void j11_homeShowsSliderCategoriesPopularCoursesAndNewsAndTheirTapsOpenThem() {
        startToDashboard();
        String home = waitFor("Latest news", 15000);
        // The counts in parentheses come from the seed data: 5 categories, 6 popular courses and 5
        // news items.
        assertTrue(home, home.contains("All Category Channels (5)"));
        assertTrue(home, home.contains("Most Popular\n(6)"));
        assertTrue(home, home.contains("Java Basics\n4.33 Reviews (2)"));
        assertTrue(home, home.contains("Latest news\n(5)\n"));
        SliderLayout slider = (SliderLayout) view(R.id.slider);
        host.run(600);   // the slides are built half a second after the slider answer
        // The slider may have no slide built yet, in which case slide is null and the message
        // below prints "null".
        String slide = slider.getCurrentSlider() == null ? null : slider.getCurrentSlider().getUrl();
        // Any of the three banners is accepted, because the slider may already have moved on from
        // the first slide.
        assertTrue("" + slide, slide != null && slide.matches(".*/media/banner_(learn|certificate|live)\\.png"));

        tapText(view(R.id.course_list_dashboard), "Java Basics");
        until(CoursesDetailActivity.class);
        waitFor("What you'll learn", 10000);
        assertEquals("Java Basics", text(R.id.title));
        back();

        until(DashBoard.class);
        tapText(view(R.id.lv_latest_news), "Certificates now downloadable");
        until(NewsDetsailActivity.class);
        waitFor("Finish every lecture of a certificate course", 10000);
        back();

        until(DashBoard.class);
        // Touching a Home category switches the pager to the Browse tab (index 1), which lists
        // that category's children and starts the breadcrumb with it.
        touchRow((RecyclerView) view(R.id.rvcourses_list), "Business");
        waitFor("Marketing", 10000);
        assertEquals(1, DashBoard.viewpager.getCurrentItem());
        assertEquals("Finance\nMarketing\n", shown(R.id.browse_cat_rec_));
        assertEquals("Business\n", shown(R.id.grid_tag));
    }

    @Test
    public void j12_browseCategorySubCategoryTopicAndBackByBreadcrumb() {
        startToDashboard();
        waitFor("Latest news", 15000);
        touchRow((RecyclerView) view(R.id.rvcourses_list), "Programming");
        waitFor("Web Development", 10000);
        // Programming's children, in the order the server gives them.
        assertEquals("Web Development\nMobile Apps\nData Science\nJava\n", shown(R.id.browse_cat_rec_));

        // Each level down adds its name to the breadcrumb and replaces the list with the level
        // below.
        tapText(view(R.id.browse_cat_rec_), "Web Development");
        waitFor("JavaScript", 10000);
        assertEquals("HTML & CSS\nJavaScript\n", shown(R.id.browse_cat_rec_));
        assertEquals("Programming\nWeb Development\n", shown(R.id.grid_tag));

        tapText(view(R.id.browse_cat_rec_), "JavaScript");
        // A topic has no children, so the list now shows that topic's courses.
        waitForCourses(R.id.lv_browse_cat_rec_, Arrays.asList("Modern JavaScript"));
        assertEquals("Programming\nWeb Development\nJavaScript\n", shown(R.id.grid_tag));

        // a crumb is removed with the ones after it, and the list goes back to the crumb before it
        tapText(view(R.id.grid_tag), "Web Development");
        // Tapping a crumb removes it and every crumb after it.
        waitFor("Mobile Apps", 10000);
        assertEquals("Web Development\nMobile Apps\nData Science\nJava\n", shown(R.id.browse_cat_rec_));
        assertEquals("Programming\n", shown(R.id.grid_tag));

        // down again: each crumb still leads back to its level's list
        tapText(view(R.id.browse_cat_rec_), "Web Development");
        waitFor("JavaScript", 10000);
        tapText(view(R.id.browse_cat_rec_), "JavaScript");
        waitForCourses(R.id.lv_browse_cat_rec_, Arrays.asList("Modern JavaScript"));
        tapText(view(R.id.grid_tag), "JavaScript");
        waitFor("HTML & CSS", 10000);
        assertEquals("HTML & CSS\nJavaScript\n", shown(R.id.browse_cat_rec_));
        assertEquals("Programming\nWeb Development\n", shown(R.id.grid_tag));
        tapText(view(R.id.grid_tag), "Web Development");
        waitFor("Mobile Apps", 10000);

        // Java is a topic directly under the Programming category, so one tap leads straight to
        // its courses.
        tapText(view(R.id.browse_cat_rec_), "Java");   // a topic straight under a category
        waitForCourses(R.id.lv_browse_cat_rec_, Arrays.asList("Java Basics"));
    }

    @Test
    public void j13_browseTabListsEveryCoursePageByPageUntilAnEmptyPage() {
        startToDashboard();
        browseTab();
        // the server's pages hold 10 rows: page 1, page 2 (2 rows), then an empty page 3 ends the paging
        waitForCourses(R.id.lv_browse_cat_rec_, ALL_COURSES);
        String rows = shown(R.id.lv_browse_cat_rec_);
        // Each row reads as name, rating with its review count (or "No Reviews"), price, and the
        // padded Enroll button text.
        assertTrue(rows, rows.startsWith("Java Basics\n4.33 (2)\nINR 0\n    Enroll    \nAndroid App Development\nNo Reviews\nINR 1499\n"));
    }

    @Test
    public void j14_searchByTextAndCloseTheSearch() throws Exception {
        CommunityTest.pageSize(1);   // a course a page: the full list is still coming in when the search starts
        startToDashboard();
        DashBoard.viewpager.setCurrentItem(1);
        android.support.v7.widget.SearchView search = (android.support.v7.widget.SearchView) view(R.id.wishlist_search);
        // The search view must be expanded before setQuery; passing true submits the query as the
        // keyboard's search key would.
        search.setIconified(false);
        search.setQuery("java", true);
        waitForCourses(R.id.lv_browse_cat_rec_, Arrays.asList("Java Basics", "Modern JavaScript"));

        // If the words were searched one by one, this query would match Java and Python courses;
        // the empty result shows the whole text is matched as one string.
        search.setQuery("java & python", true);   // the whole text is searched: no course is about both
        waitForCourses(R.id.lv_browse_cat_rec_, new ArrayList<String>());

        search.setQuery("machine learning", true);   // matches name and topic of one course
        waitForCourses(R.id.lv_browse_cat_rec_, Arrays.asList("Machine Learning Fundamentals"));

        search.setQuery("astronomy", true);
        waitForCourses(R.id.lv_browse_cat_rec_, new ArrayList<String>());

        // Closing the search clears the query, and the list returns to the full catalogue.
        search.findViewById(R.id.search_close_btn).performClick();
        waitForCourses(R.id.lv_browse_cat_rec_, ALL_COURSES);
    }

    @Test
    public void j15_sortByTheServersOptionsKeepsTheCategoryBreadcrumb() {
        startToDashboard();
        browseTab();
        waitForCourses(R.id.lv_browse_cat_rec_, ALL_COURSES);
        // The sort button opens a popup whose entries come from the server, so the test waits for
        // them.
        tap(R.id.srt);
        waitForPopup("Price: High to Low");
        assertEquals("Sort by\nNewest\nPrice: Low to High\nPrice: High to Low\nHighest Rated\nMost Popular\n", Host.texts(tooltip()));
        tapText(tooltip(), "Price: High to Low");
        until(CourseListActivity.class);
        // All 12 courses in the order the server sorts them by price, highest first.
        waitForCourses(R.id.rv_wishlist, Arrays.asList("Machine Learning Fundamentals",
                "Android App Development", "UX Design Principles", "Python for Data Analysis", "Modern JavaScript",
                "Digital Marketing Basics", "Java Basics", "HTML & CSS from Scratch", "Accounting Essentials",
                "Photoshop for Beginners", "Public Speaking Confidence", "Time Management at Work"));
        tap(R.id.lin_back);   // the back row reloads the Browse tab's full list
        until(DashBoard.class);
        waitForCourses(R.id.lv_browse_cat_rec_, ALL_COURSES);

        // Back to Home to open a category, so that the next sort runs inside Programming.
        DashBoard.viewpager.setCurrentItem(0);
        host.run(300);
        touchRow((RecyclerView) view(R.id.rvcourses_list), "Programming");
        waitFor("Web Development", 10000);
        tap(R.id.srt);
        waitForPopup("Price: Low to High");
        tapText(tooltip(), "Price: Low to High");
        until(CourseListActivity.class);
        // Only Programming's 6 courses, cheapest first; the sort keeps the category that was
        // chosen.
        waitForCourses(R.id.rv_wishlist, Arrays.asList("Java Basics", "HTML & CSS from Scratch", "Modern JavaScript",
                "Python for Data Analysis", "Android App Development", "Machine Learning Fundamentals"));

        // after a paid course's payment page, left unpaid, the Browse tab reloads whenever it shows again
        tap(R.id.lin_back);
        until(DashBoard.class);
        // Enrolling needs a logged-in learner.
        login("demo@example.com", "demo123");
        // The Browse row opens the course through its redirect layout rather than through a list
        // item click.
        rowShowing(browse(), "Modern JavaScript").findViewById(R.id.course_redirect_layout_lin).performClick();
        until(CoursesDetailActivity.class);
        waitFor("INR 799", 5000);
        // Modern JavaScript costs INR 799, so Enroll opens the payment page instead of enrolling
        // at once.
        tap(R.id.enroll_main_dsh);
        until(PaymentActivity.class).onBackPressed();
        until(CoursesDetailActivity.class).onBackPressed();
        until(DashBoard.class);
        // A sort is opened and left once more, and the Browse list must again come back in full
        // after the payment page was left.
        tap(R.id.srt);
        waitForPopup("Newest");
        tapText(tooltip(), "Newest");
        until(CourseListActivity.class);
        tap(R.id.lin_back);
        until(DashBoard.class);
        waitForCourses(R.id.lv_browse_cat_rec_, ALL_COURSES);
        // statics outlive the test: the payment page's reload flags go back to their start values
        CoursesDetailActivity.IS_BACK_Payment = HomeFragment.IS_BACK_Payment = WishListFragment.IS_BACK_Payment = BrowseFragment_Duplicate.IS_BACK_Payment = false;
        // Reset apart from the others, but for the same reason.
        CourseListActivity.IS_BACK_Payment = false;
    }

    /**
     * Waits up to 10 s for a popup whose texts hold the given entry; the null check comes first,
     * so tooltip() is only called once a popup exists.
     */
    private void waitForPopup(String text) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && (shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == null
                || !Host.texts(tooltip()).contains(text))) host.run(100);
        assertTrue(Host.texts(tooltip()).contains(text));
    }

    @Test
    public void j16_filterByLevelAndPriceNarrowsTheOtherListsAndLeavesRatingUnsent() {
        startToDashboard();
        browseTab();
        // Opening the filter loads its choices (levels, prices, languages, ratings) from the
        // server.
        tap(R.id.filtr);
        until(FilterActivity.class);
        waitFor("Beginner", 10000);
        // Before any choice, the language list offers all four languages.
        assertEquals("English\nHindi\nMarathi\nTamil\n", shown(R.id.rv_browse_Language_filter));

        tapText(view(R.id.rv_level), "Beginner");
        waitFor("Free", 5000);
        // A price choice appears only after a level is chosen, which is why the test waits for
        // "Free".
        tapText(view(R.id.rv_browse_Price_filter), "Free");
        // only the languages of free beginner courses stay on offer
        long end = System.currentTimeMillis() + 10000;
        while (!shown(R.id.rv_browse_Language_filter).equals("English\nHindi\n") && System.currentTimeMillis() < end) host.run(100);
        assertEquals("English\nHindi\n", shown(R.id.rv_browse_Language_filter));
        // A rating is chosen, but the expected list below is the one for level and price alone.
        tapText(view(R.id.rv_browse_Ratings_filter), "4 & up");   // the course list is never asked by rating

        tap(R.id.btn_ok);
        until(CourseListActivity.class);
        // The free beginner courses, in the server's order.
        waitForCourses(R.id.rv_wishlist, Arrays.asList("Java Basics", "HTML & CSS from Scratch", "Accounting Essentials",
                "Photoshop for Beginners"));
    }

    @Test
    public void j17_institutesAndCorporatesOpenTheirCoursesInTheBrowseTab() {
        startToDashboard();
        // The profile icon opens a popup menu that holds the Institutes and Corporate entries.
        tap(R.id.iv_profile);
        tapText(tooltip(), "Institutes");
        until(InstituteActivity.class);
        waitFor("Delhi Design Academy", 10000);
        // Each institute shows its name, the "Courses: " label, its course count and its rating.
        assertEquals("Pune Institute of Technology\nCourses: \n3\n4.3\nMumbai School of Business\nCourses: \n3\n3.5\n"
                + "Delhi Design Academy\nCourses: \n2\n0.0\n", shown(R.id.lv_institute_display));
        tapText(view(R.id.lv_institute_display), "Pune Institute of Technology");
        // Choosing an institute returns to the dashboard on the Browse tab, filtered to that
        // institute's courses.
        until(DashBoard.class);
        assertEquals(1, DashBoard.viewpager.getCurrentItem());
        waitForCourses(R.id.lv_browse_cat_rec_, Arrays.asList("Java Basics", "Android App Development", "Modern JavaScript"));

        tap(R.id.iv_profile);   // another institute, chosen while the Browse tab shows
        tapText(tooltip(), "Institutes");
        until(InstituteActivity.class);
        waitFor("Mumbai School of Business", 10000);
        tapText(view(R.id.lv_institute_display), "Mumbai School of Business");
        until(DashBoard.class);
        waitForCourses(R.id.lv_browse_cat_rec_, Arrays.asList("HTML & CSS from Scratch", "Accounting Essentials", "Digital Marketing Basics"));

        // Corporates are also opened from the Home tab; their courses still show in the Browse
        // tab.
        DashBoard.viewpager.setCurrentItem(0);
        host.run(300);
        tap(R.id.iv_profile);
        tapText(tooltip(), "Corporate");
        until(CorporateActivity.class);
        waitFor("Globex Learning", 10000);
        // Each corporate shows its name, the "Courses: " label, its course count and its rating.
        assertEquals("Acme Corp Academy\nCourses: \n2\n4.5\nGlobex Learning\nCourses: \n2\n0.0\n", shown(R.id.lv_corporate_display));
        tapText(view(R.id.lv_corporate_display), "Globex Learning");
        until(DashBoard.class);
        waitForCourses(R.id.lv_browse_cat_rec_, Arrays.asList("Machine Learning Fundamentals", "Time Management at Work"));
    }

    @Test
    public void aCategoryWithoutChildrenShowsTheEmptyText() {
        startToDashboard();
        waitFor("Latest news", 15000);
        RecyclerView categories = (RecyclerView) view(R.id.rvcourses_list);
        // Music is the fifth category; scrolling to it brings its row into layout, so touchRow can
        // find it among the children.
        categories.scrollToPosition(4);
        host.run(300);
        touchRow(categories, "Music");
        host.run(1500);
        // A category with no children shows the empty view and leaves the list with no text.
        assertEquals(View.VISIBLE, view(R.id.empty).getVisibility());
        assertEquals("", shown(R.id.browse_cat_rec_));
    }

    @Test
    public void offlineTheBrowseToolsAndInstitutesSayThereIsNoConnection() {
        startToDashboard();
        String noNet = RuntimeEnvironment.getApplication().getString(R.string.MSG_NO_CONNECTION_ACTIVE);
        browseTab();
        offline();
        tap(R.id.srt);
        // A toast appears in Host.screen prefixed "[toast] ".
        assertTrue(host.screen().contains("[toast] " + noNet));
        tap(R.id.filtr);
        // Offline, the filter shows a dialog with the message and stays on the dashboard instead
        // of opening FilterActivity.
        assertTrue(host.screen(), host.screen().contains("[dialog]\n") && host.screen().contains(noNet));
        assertTrue(host.current() instanceof DashBoard);
        // The dialog is dismissed so that the next tap reaches the activity underneath.
        ShadowDialog.getLatestDialog().dismiss();
        tap(R.id.iv_profile);
        tapText(tooltip(), "Corporate");
        until(CorporateActivity.class);
        assertTrue(host.screen(), host.screen().contains("[dialog]\n") && host.screen().contains(noNet));
        // The corporate screen opens, but its list stays empty because nothing was loaded.
        assertEquals("", shown(R.id.lv_corporate_display));
    }
}
