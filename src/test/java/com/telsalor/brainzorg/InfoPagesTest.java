/*
 * These Robolectric tests cover the informational screens reached from the dashboard's profile
 * menu: news, FAQs, about, terms and privacy policy. They also check the links the app hands out
 * for the browser. The helper menu opens the profile popup and taps one of its entries, so the
 * dashboard must be current. The helper waitForText polls a view until it holds the expected text,
 * and back presses back and runs the host. Outgoing links are checked through the intents recorded
 * in host.handedOut rather than through any screen that opens.
 */
package com.telsalor.brainzorg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;

import com.facebook.FacebookActivity;
import com.facebook.internal.NativeProtocol;
import com.telsalor.brainzorg.Activity.ABoutUSActiivty;
import com.telsalor.brainzorg.Activity.FaQSActivity;
import com.telsalor.brainzorg.Activity.NewsActivity;
import com.telsalor.brainzorg.Activity.NewsDetsailActivity;
import com.telsalor.brainzorg.Activity.PrivacyPolicy;
import com.telsalor.brainzorg.Activity.TermsAndCondition;
import com.telsalor.brainzorg.host.Host;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** J41-J45 news, FAQs, about, terms, privacy policy; J48-J49 the links handed to the browser. */
public class InfoPagesTest extends AppTestBase {

    /** The profile icon's menu on the dashboard, then the entry with that text. */
    private void menu(String entry) {
        tap(R.id.iv_profile);
        // The popup is found as the shadow application's latest popup window, so this lookup must
        // follow the icon tap directly.
        tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), entry);
    }

    private String waitForText(int id, String part) {
        long end = System.currentTimeMillis() + 10000;
        while (!text(id).contains(part) && System.currentTimeMillis() < end) host.run(100);
        // Asserting after the loop turns a timeout into a failure whose message is the text
        // actually shown.
        assertTrue(text(id), text(id).contains(part));
        return text(id);
    }

    private void back() {
        host.current().onBackPressed();
        host.run(500);
    }

    @Test
    public void j41_newsListAndANewsItemsDetail() {
        startToDashboard();
        waitFor("Latest news", 15000);
        RecyclerView latest = (RecyclerView) view(R.id.lv_latest_news);
        // Thirty steps of 50 px to the right and thirty back make the recycler bind rows beyond
        // the first screen. That way their texts have been drawn at least once before they are
        // read.
        for (int i = 0; i < 60; i++) latest.scrollBy(i < 30 ? 50 : -50, 0);   // to the "more" row and back
        host.run(300);
        assertTrue(Host.texts(latest), Host.texts(latest).contains("Thank you for learning with us. New courses arrive every month."));
        latest.scrollToPosition(5);   // after the five latest items, the "more" row
        host.run(300);
        tapText(latest, "View all news");
        until(NewsActivity.class);
        waitFor("New institute partner", 10000);
        // The full news list holds six items, while the dashboard strip shows only the five
        // latest.
        assertEquals(6, ((RecyclerView) view(R.id.lv_latest_news)).getAdapter().getItemCount());
        tapText(view(R.id.lv_latest_news), "New institute partner");
        until(NewsDetsailActivity.class);
        waitForText(R.id.txt_header_news_detail, "New institute partner");
        assertEquals("Delhi Design Academy now publishes its design courses on BrainZorg.", text(R.id.txt_decription_news_detail));
        // The date is shown as two digits, two digits and four digits joined by dashes.
        assertTrue(text(R.id.txt_date_news_detail), text(R.id.txt_date_news_detail).matches("\\d\\d-\\d\\d-\\d{4}"));
        // The first back closes the news detail and the second closes the news list.
        back();
        back();
        until(DashBoard.class);
        menu("News");
        until(NewsActivity.class);
        waitFor("BrainZorg reaches 10,000 learners", 10000);
    }

    @Test
    public void j42_faqQuestionsOpenToTheirAnswers() {
        startToDashboard();
        menu("FAQs");
        until(FaQSActivity.class);
        waitFor("How do I reset a forgotten password?", 10000);
        // With every group collapsed, only the five questions show, in this order.
        assertEquals("How do I enrol in a course?\nWhere are my courses?\nHow do I get a certificate?\n"
                + "Can I change my password?\nHow do I reset a forgotten password?\n", Host.texts(view(R.id.el_faqs)));
        tapText(view(R.id.el_faqs), "How do I get a certificate?");
        // Expanding one group inserts its answer right after its own question and leaves the
        // others closed.
        assertEquals("How do I enrol in a course?\nWhere are my courses?\nHow do I get a certificate?\n"
                + "Complete every lecture of a course that offers a certificate, then tap the trophy on the course page.\n"
                + "Can I change my password?\nHow do I reset a forgotten password?\n", Host.texts(view(R.id.el_faqs)));
        tap(R.id.txt_expandall_faqs);
        assertTrue(Host.texts(view(R.id.el_faqs)).contains("Where are my courses?\nAll courses you enrolled in are under the Enrolled tab"));
        tap(R.id.txt_collapsed_faqs);
        // After collapse all, the list is back to five lines, one per question.
        assertEquals(5, Host.texts(view(R.id.el_faqs)).split("\n").length);
        // Counts request-queue threads before leaving, so the check below compares counts rather
        // than expecting a fixed number.
        int threads = queueThreads();
        host.current().onBackPressed();   // the closed screen's request queue stops
        until(DashBoard.class);
        host.run(300);
        assertTrue(queueThreads() < threads);
    }

    @Test
    public void j43_aboutUsOpensOnlyForALoggedInLearner() {
        startToDashboard();
        menu("About BrainZorg");   // the guest's menu row has no action
        host.run(500);
        // The dashboard is still current, which shows that the guest's tap started no screen.
        assertTrue(host.current() instanceof DashBoard);

        login("demo@example.com", "demo123");
        menu("About BrainZorg");
        until(ABoutUSActiivty.class);
        waitForText(R.id.txt_about_us, "BrainZorg is an e-learning platform that brings courses from institutes and corporates to your phone.");
    }

    @Test
    public void j44_termsAndTheirTextTap() {
        startToDashboard();
        menu("Terms of Use");
        until(TermsAndCondition.class);
        waitForText(R.id.txt_terms_condition, "Use the courses for your own learning. Do not share your account.");
        // The loaded page begins with its heading, and the sentence checked above comes later.
        assertTrue(text(R.id.txt_terms_condition).startsWith("Terms of use"));
        // a tap on the loaded text shares a fixed tutorial link through Facebook's dialog
        view(R.id.txt_terms_condition).performClick();
        FacebookActivity facebook = until(FacebookActivity.class);
        assertEquals("https://www.numetriclabz.com/android-linkedin-integration-login-tutorial/", facebook.getIntent()
                .getBundleExtra(NativeProtocol.EXTRA_PROTOCOL_METHOD_ARGS).getBundle(NativeProtocol.WEB_DIALOG_PARAMS).getString("link"));
    }

    @Test
    public void j45_privacyPolicyLoggedOutAndIn() {
        startToDashboard();
        menu("Privacy Policy");
        until(PrivacyPolicy.class);
        waitForText(R.id.txt_privacy_policy, "We keep your name, e-mail and mobile number to run your account, and never sell them.");
        back();
        until(DashBoard.class);
        login("ravi@example.com", "ravi123");
        menu("Privacy Policy");
        until(PrivacyPolicy.class);
        // Once logged in, the same screen is checked only for its heading text.
        waitForText(R.id.txt_privacy_policy, "Privacy policy");
    }

    @Test
    public void j48_socialPagesFromTheProfileTabGoToTheBrowser() {
        startToDashboard();
        login("demo@example.com", "demo123");
        DashBoard.viewpager.setCurrentItem(4);   // the Profile tab
        host.run(1000);
        tap(R.id.facebook_follow);
        tap(R.id.twiter_follow_link);
        tap(R.id.gmail_plus_follow_link);
        Set<String> links = new HashSet<>();
        // Only view intents are kept, and collecting them in a set makes their order and any
        // repeats irrelevant.
        for (Intent intent : host.handedOut) if (Intent.ACTION_VIEW.equals(intent.getAction())) links.add(intent.getDataString());
        assertEquals(new HashSet<>(Arrays.asList("https://www.facebook.com/sample.profile.page/",
                "https://twitter.com/sample_profile", "https://plus.google.com/u/3/000000000000000000000")), links);
    }

    @Test
    public void j49_visitWebsiteHandsTheLearnersShareUrlToTheBrowser() {
        startToDashboard();
        menu("Visit Website");   // a guest has no share URL: the row does nothing
        host.run(300);
        // Nothing has been handed out yet, which is what shows the guest's tap did nothing.
        assertEquals(0, host.handedOut.size());

        login("demo@example.com", "demo123");
        menu("Visit Website");
        host.run(300);
        assertEquals(1, host.handedOut.size());
        assertEquals(Intent.ACTION_VIEW, host.handedOut.get(0).getAction());
        // After login, exactly one view intent goes out, and its URL ends with the demo learner's
        // page path.
        assertTrue(host.handedOut.get(0).getDataString(), host.handedOut.get(0).getDataString().endsWith("/media/learner/1.html"));
    }

    @Test
    public void offlineTheInfoPagesSaySo() {
        startToDashboard();
        String noNet = RuntimeEnvironment.getApplication().getString(R.string.MSG_NO_CONNECTION_ACTIVE);
        menu("News");
        until(NewsActivity.class);
        waitFor("New institute partner", 10000);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is switched off after the news list has loaded, so only the detail request
        // finds no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        tapText(view(R.id.lv_latest_news), "New institute partner");
        until(NewsDetsailActivity.class);
        // The detail screen reports the missing connection in a dialog, while the FAQ screen below
        // uses a toast.
        assertTrue(host.screen(), host.screen().contains("[dialog]\n") && host.screen().contains(noNet));
        // The header stays empty because the detail never loaded.
        assertEquals("", text(R.id.txt_header_news_detail));
        back();
        // The first back closes the news detail and the second closes the news list.
        back();
        until(DashBoard.class);
        menu("FAQs");
        until(FaQSActivity.class);
        assertTrue(host.screen(), host.screen().contains("[toast] " + noNet));
    }
}
