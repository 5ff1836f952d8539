/*
 * Tests of the start path: the splash, the welcome video with its speed label and its ways to the
 * dashboard, and the dashboard's home tab filled from the local backend server. Each test starts
 * the app through host.startApp or startToDashboard, then waits for a screen or a text. Some tests
 * first change the device or the server: a scripted media player, no active network, or a server
 * started under another secret. The last test restores the property and the server in a finally
 * block.
 */
package com.telsalor.brainzorg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.PopupWindow;

import com.telsalor.brainzorg.Activity.SplashActivity;
import com.telsalor.brainzorg.Activity.WelcomeVideoActivity;
import com.telsalor.brainzorg.host.Host;
import com.telsalor.brainzorg.server.BackendServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** J1 start, J2 the welcome video, J11 the dashboard's home tab. */
public class StartTest extends AppTestBase {

    @Test
    public void firstRunShowsTheWelcomeVideoAndItsEndOpensTheDashboard() {
        host.startApp();
        until(WelcomeVideoActivity.class);
        waitFor("Welcome to BrainZorg: learn from institutes", 5000);
        // With no other action, the video's end is what takes the app to the dashboard.
        until(DashBoard.class);
        waitFor("All Category Channels", 10000);
    }

    @Test
    public void theWelcomeVideoShowsItsDownloadSpeedAndTellsOfAPlayError() {
        // the device's media engine reports the stream's bandwidth, then loses the stream
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // The scripted stream lasts 2000 ms after a 50 ms preparation delay. At 300 ms the
            // player reports a bandwidth info event with extra 2048, and at 600 ms an IO error.
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(2000, 50);
            info.scheduleInfoAtOffset(300, 703, 2048);
            info.scheduleErrorAtOffset(600, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            return info;
        });
        host.startApp();
        until(WelcomeVideoActivity.class);
        toasted("video play error");
        // Only the unit suffix of the speed label is checked, since the figure depends on timing.
        assertTrue(text(R.id.tv_speed), text(R.id.tv_speed).endsWith("/s"));
    }

    @Test
    public void welcomeVideoGoToDashboardTextAndCloseIconOpenTheDashboard() {
        host.startApp();
        until(WelcomeVideoActivity.class);
        tap(R.id.txt_go_to_dashboard);
        DashBoard dashBoard = until(DashBoard.class);
        // again from the profile icon's menu, then the close icon
        dashBoard.findViewById(R.id.iv_profile).performClick();
        // The profile icon opens a popup window; the latest one holds the menu with the
        // welcome-video entry.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.ll_welcome_video).performClick();
        WelcomeVideoActivity welcome = until(WelcomeVideoActivity.class);
        // Lets the video screen settle before the toolbar's child at index 1 is tapped as its
        // close icon.
        host.run(200);
        ((Toolbar) welcome.findViewById(R.id.toolbar)).getChildAt(1).performClick();
        until(DashBoard.class);
    }

    @Test
    public void returningUserSeesTheHomeTabFromTheServer() {
        DashBoard dashBoard = startToDashboard();
        String screen = waitFor("Most Popular", 10000);
        // categories, popular courses and the latest news come from the server's seed
        for (String text : new String[] {"All Category Channels (5)", "Programming", "Business", "Java Basics", "Certificates now downloadable"}) {
            assertTrue(text + " in\n" + screen, screen.contains(text));
        }
        // The dashboard has six tabs.
        assertEquals(6, ((TabLayout) dashBoard.findViewById(R.id.sliding_tabs)).getTabCount());
        assertTrue(shadowOf(dashBoard).getOptionsMenu().findItem(R.id.profile).isVisible());
        assertTrue(((View) dashBoard.findViewById(R.id.slider)).isShown());
    }

    @Test
    public void withoutNetworkTheSplashSaysSoAndCloses() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = (SplashActivity) host.startApp();
        String screen = host.screen();
        assertTrue(screen, screen.contains(splash.getString(R.string.MSG_NO_CONNECTION_ACTIVE)));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonOK).performClick();
        // The dialog's OK button finishes the splash.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aKeyServerThatRefusesGetsTheContactMessageAndTheSplashStays() {
        // Stops the running server, so that the one started below reads the changed secret
        // property.
        BackendServer.start(Host.PORT).stop();
        System.setProperty("brainzorg.secret", "another secret");
        try {
            BackendServer.start(Host.PORT);
            SplashActivity splash = (SplashActivity) host.startApp();
            waitFor(splash.getString(R.string.contact_), 5000);
            // Waits 4 s more to show that the splash neither moves on nor closes after the
            // message.
            host.run(4000);
            assertTrue(host.current() instanceof SplashActivity);
            assertFalse(splash.isFinishing());
        } finally {
            System.clearProperty("brainzorg.secret");
            // The property is cleared first, then the server started with the other secret is
            // stopped.
            BackendServer.start(Host.PORT).stop();
        }
    }
}
