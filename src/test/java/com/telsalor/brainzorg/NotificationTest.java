/*
 * Robolectric tests that take a learner from the dashboard's bell into the notification list and a
 * notification's detail, and feed push messages to the app's messaging service. They check row
 * titles, read and unread colours, the rendered text, the bell's badge, and which screen a
 * notification's tap opens. The helper push builds the service, hands it a RemoteMessage and
 * returns the single notification that gets posted. The helper tap relaunches that notification's
 * saved content intent. The helper badge polls the dashboard until the badge matches. Read status
 * lives on the local server, so the tests read and change it through CommunityTest.get.
 */
package com.telsalor.brainzorg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.telsalor.brainzorg.Activity.DisplayAllNotification;
import com.telsalor.brainzorg.Activity.LoginActivity;
import com.telsalor.brainzorg.Activity.Notification_Detail;
import com.telsalor.brainzorg.Service.MyFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** J39 notifications and the unread badge; J40 push notifications. */
public class NotificationTest extends AppTestBase {

    @Test
    public void j39NotificationsArePagedAndOpeningOneMarksItReadAndTheBadgeDrops() throws Exception {
        CommunityTest.pageSize(2);   // the demo learner's five notifications come on three pages
        startToDashboard();
        DashBoard dashBoard = login("demo@example.com", "demo123");
        // The demo learner starts with three unread notifications, the same three drawn in the
        // primary colour below.
        badge(dashBoard, "3");
        shadowOf(dashBoard).clickMenuItem(R.id.activity_main_alerts_menu_item);
        until(DisplayAllNotification.class);
        ListView list = (ListView) view(R.id.lv_institute_display);
        String[] newestFirst = {"Scheduled maintenance", "New course: UX Design Principles", "Your certificate is ready",
                "New lecture in Java Basics", "Welcome to BrainZorg"};
        // Polls for up to 10 s until all five rows from the paged loads are in the adapter; the
        // null check covers the time before any adapter is set.
        long end = System.currentTimeMillis() + 10000;
        while ((list.getAdapter() == null || list.getAdapter().getCount() < 5) && System.currentTimeMillis() < end) host.run(50);
        // The list is laid out so that its rows exist as children and getChildAt can reach them.
        CommunityTest.layout(list);
        for (int i = 0; i < 5; i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.txt_notification_name);
            // Each title is shown with two trailing spaces, so the expected text adds them.
            assertEquals(newestFirst[i] + "  ", title.getText().toString());
            // The three newest are unread and use colorPrimary, the two oldest are read and use
            // black; e.g. i = 2, "Your certificate is ready", is still unread.
            int colour = title.getContext().getResources().getColor(i < 3 ? R.color.colorPrimary : R.color.black);
            assertEquals(newestFirst[i] + (i < 3 ? " unread" : " read"), colour, title.getCurrentTextColor());
        }
        assertEquals("The service may be slow on Sunday night.",   // the detail's HTML is rendered, not shown as tags
                ((TextView) list.getChildAt(0).findViewById(R.id.txt_desc)).getText().toString().trim());
        // Opens row 2, the unread certificate notification, so that opening it can lower the
        // count.
        list.getChildAt(2).findViewById(R.id.lin_main).performClick();
        until(Notification_Detail.class);
        waitFor("You completed Java Basics. Download your certificate from the course page.", 10000);
        assertTrue(host.screen(), host.screen().contains("Your certificate is ready"));
        // Gives the read-status update time to reach the server before the count is asked for.
        host.run(500);
        String count = CommunityTest.get("GET_COUNT_OF_UNREAD_NOTIFICATIONS_API", "learner_Id=1");
        // Three unread minus the one just opened leaves 2.
        assertTrue(count, count.contains("\"unread_notifications\":\"2\""));
        host.current().onBackPressed();
        until(DisplayAllNotification.class).onBackPressed();
        // Back from the detail and then from the list returns to the dashboard, whose badge must
        // now show 2.
        badge(until(DashBoard.class), "2");
    }

    @Test
    public void j39ALearnerWithNothingUnreadSeesNoBadgeAndAGuestIsAskedToLogIn() throws Exception {
        DashBoard dashBoard = startToDashboard();
        // A guest has no badge; null means the badge layout is hidden.
        badge(dashBoard, null);
        shadowOf(dashBoard).clickMenuItem(R.id.activity_main_alerts_menu_item);
        // A guest tapping the bell gets the login screen; finishing it returns to the dashboard.
        until(LoginActivity.class).finish();
        until(DashBoard.class);
        for (String id : new String[] {"3", "4", "6"})   // the demo learner reads the unread ones elsewhere
            CommunityTest.get("UPDATE_NOTIFICATION_READ_STATUS_API", "learner_Id=1&notification_id=" + id);
        // With all three unread ones marked read on the server, logging in shows no badge.
        badge(login("demo@example.com", "demo123"), null);
    }

    @Test
    public void j40APushInTheForegroundShowsANotificationThatOpensTheList() {
        startToDashboard();
        login("demo@example.com", "demo123");
        // A data message: the JSON under the "data" key carries the title and text that the
        // notification shows.
        Notification shown = push(new RemoteMessage("brainzorg", Collections.singletonMap("data",
                "{\"title\":\"Live class today\",\"message\":\"Starts at 6 pm\"}"), null, null));
        assertEquals("Live class today", shadowOf(shown).getContentTitle());
        assertEquals("Starts at 6 pm", shadowOf(shown).getContentText());
        // The notification is posted on the service's own channel.
        assertEquals(MyFirebaseMessagingService.NOTIF_CHANNEL_ID, shown.getChannelId());
        tap(shown);
        until(DisplayAllNotification.class);
        waitFor("Scheduled maintenance", 10000);
        // Counts the request-queue threads while the list is open, so the count after closing it
        // can be compared.
        int threads = queueThreads();
        host.current().onBackPressed();   // the closed list's request queue stops
        until(DashBoard.class);
        // Gives the stopped queue time to end its threads before counting again.
        host.run(300);
        assertTrue(queueThreads() < threads);
    }

    @Test
    public void j40APushInTheBackgroundShowsANotificationToo() {
        startToDashboard();
        login("demo@example.com", "demo123");
        // Reports the app's process with IMPORTANCE_CACHED, so the app counts as in the background
        // when the push arrives.
        ActivityManager.RunningAppProcessInfo app = new ActivityManager.RunningAppProcessInfo(
                RuntimeEnvironment.getApplication().getPackageName(), 1, new String[] {RuntimeEnvironment.getApplication().getPackageName()});
        app.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(app));
        // a notification message: its tap opens the notification list
        Notification shown = push(new RemoteMessage("brainzorg", null, "New course", "UX Design Principles is out"));
        assertEquals("UX Design Principles is out", shadowOf(shown).getContentText());
        tap(shown);
        until(DisplayAllNotification.class);
        waitFor("Scheduled maintenance", 10000);
        // a data message: shown too; its tap opens the dashboard with the message
        shown = push(new RemoteMessage("brainzorg", Collections.singletonMap("data",
                "{\"title\":\"Reminder\",\"message\":\"Finish Loops\"}"), null, null));
        assertEquals("Reminder", shadowOf(shown).getContentTitle());
        tap(shown);
        // Tapping the data message's notification opens the dashboard with the message text in the
        // "message" extra.
        assertEquals("Finish Loops", until(DashBoard.class).getIntent().getStringExtra("message"));
    }

    /** FCM hands the message to the app's service; returns the notification the app then shows. */
    private Notification push(RemoteMessage message) {
        // Clears earlier notifications first, so the size check sees only what this message posts;
        // exactly one must be posted.
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(message);
        assertEquals(1, shadowOf(manager).size());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    /** The person taps the notification: the system sends its content intent. */
    private void tap(Notification notification) {
        // A notification's contentIntent is a PendingIntent; its saved intent is launched as if
        // the system had sent it.
        host.launch(shadowOf(notification.contentIntent).getSavedIntent());
    }

    /** Waits (at most 5 s) until the bell's badge shows the count; null is no badge. */
    private void badge(DashBoard dashBoard, String count) {
        // Polls in 50 ms steps for up to 5 s. The shown value is null while the badge layout is
        // not visible, and otherwise the text of the static DashBoard.countTextView. The final
        // assert reports the last value seen.
        long end = System.currentTimeMillis() + 5000;
        String shown;
        do {
            host.run(50);
            shown = dashBoard.alertBadgeLayout.getVisibility() == View.VISIBLE ? DashBoard.countTextView.getText().toString() : null;
        } while (!java.util.Objects.equals(shown, count) && System.currentTimeMillis() < end);
        assertEquals("badge", count, shown);
    }
}
