/*
 * Receives Firebase Cloud Messaging pushes and turns each one into a system notification on a
 * single high-importance channel. `onMessageReceived` creates the channel on Android 8.0 and
 * later, then passes a notification payload to `handleNotification` and a data payload to
 * `handleDataMessage`. Both handlers follow the same pattern. In the foreground they broadcast the
 * text locally as "pushNotification", play a sound and post a notification that opens
 * `DisplayAllNotification`. In the background they only post a notification. Every notification is
 * posted under one fixed id, so each new push replaces the one before it.
 */
package com.telsalor.brainzorg.Service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.telsalor.brainzorg.Activity.DisplayAllNotification;
import com.telsalor.brainzorg.App.DataStorage;
import com.telsalor.brainzorg.DashBoard;
import com.telsalor.brainzorg.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Firebase creates and runs this service itself, so the service must be declared in the app
 * manifest with the messaging intent filter.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();

    /**
     * Assigned by the two `showNotification…` helpers before they delegate to `NotificationUtils`.
     */
    private NotificationUtils notificationUtils;
    /**
     * Static, and rebuilt on every incoming message, so it always holds the most recently created
     * "Login_Detail" storage.
     */
    public static DataStorage storage;
    /**
     * Must match the id passed to `setChannelId` in every builder, or Android 8.0+ drops the
     * notification.
     */
    public static final String NOTIF_CHANNEL_ID = "my_channel_02";
     /**
      * Serves as both the small status-bar icon and the decoded large icon.
      */
     final int iconResId = R.drawable.ic_bz;
    /**
     * Creating a channel with an id that already exists does not reset the user's settings for it,
     * so calling this on every message is harmless.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotifChannel(MyFirebaseMessagingService context){
        CharSequence name = "MyApp events";
        String description = "MyApp event controls";
        // High importance lets the notification appear as a heads-up banner.
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel channel = new NotificationChannel(
                NOTIF_CHANNEL_ID, name, importance);
        channel.setDescription(description);
        // Turns off the launcher badge and shows the full content on the lock screen.
        channel.setShowBadge(false);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        // Register the channel with the system
        NotificationManager manager =
                getApplicationContext().getSystemService(NotificationManager.class);
        manager.createNotificationChannel(channel);
        Log.d(TAG, "createNotifChannel: created="+NOTIF_CHANNEL_ID);
    }


    /**
     * Runs on a background thread and must return quickly; a notification payload arrives here
     * only while the app is in the foreground, while a data payload always does.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Notification channels exist only from API 26, so older devices skip channel creation.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            createNotifChannel(this);
        }

        storage =new DataStorage("Login_Detail",getApplicationContext());
        System.out.println("onMessageReceived called::::::::::::::::::::::::::::::::::::::::::::");
        Log.e(TAG, "From: " + remoteMessage.getFrom());

        if (remoteMessage == null)
            return;
        String LEarnerId=""+storage.read("Lerrner_Id",DataStorage.STRING);

            // Check if message contains a notification payload.
            if (remoteMessage.getNotification() != null) {
                Log.e(TAG, "Notification Body: " + remoteMessage.getNotification().getBody());
                handleNotification(remoteMessage.getNotification().getBody(), remoteMessage.getNotification().getTitle());
            }




            // Check if message contains a data payload.
            if (remoteMessage.getData().size() > 0) {
                Log.e(TAG, "Data Payload: " + remoteMessage.getData().toString());
                // Any parsing or posting failure is caught and logged, so a malformed payload does
                // not crash the service.
                try {
                    JSONObject json = new JSONObject(remoteMessage.getData().toString());
                    handleDataMessage(json);

                } catch (Exception e) {
                    Log.e(TAG, "Exception: " + e.getMessage());
                }


            }
    }

    /**
     * Builds and posts one notification from a title and body; the branch depends on whether the
     * app is currently in the foreground.
     */
    private void handleNotification(String message, String title) {


        NotificationCompat.Builder builder=null;
        NotificationManager mNotificationManager;
        // A fixed id means `notify` overwrites the previous notification instead of stacking a new
        // one.
        int id=1410;

        // In the foreground, activities registered for "pushNotification" get the message at once,
        // and a system notification is still posted.
        if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {
            System.out.println("In handle notification>>>>>>>>>"+message);
            // app is in foreground, broadcast the push message
            Intent pushNotification = new Intent("pushNotification");
            pushNotification.putExtra("message", message);
            LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
            // Points at the raw resource named "notification" inside this package.
            String SOUND_URL="android.resource://" + getPackageName() + "/raw/notification";
            Uri alarmSound = Uri.parse(SOUND_URL);
            Intent resultIntent = new Intent(getApplicationContext(), DisplayAllNotification.class);
            resultIntent.putExtra("type", "notification");
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // `FLAG_ONE_SHOT` lets the pending intent fire only once, so tapping a second time
            // does nothing.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(this, id, resultIntent, PendingIntent.FLAG_ONE_SHOT);

            // play notification sound
            NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());
            notificationUtils.playNotificationSound();
            // The cast is needed because the chained setters return the parent builder type rather
            // than this subclass.
            builder = (NotificationCompat.Builder) new NotificationCompat.Builder(this)
                    .setSmallIcon(iconResId)
                    .setContentTitle(title)
                            .setSound(alarmSound)
                    .setContentText(message)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), iconResId))
                    .setAutoCancel(true)
                    .setContentIntent(resultPendingIntent)
                    .setChannelId(NOTIF_CHANNEL_ID);
            System.out.println("MessageArrived>>>");

        } else {
            Intent resultIntent = new Intent(getApplicationContext(), DisplayAllNotification.class);
            resultIntent.putExtra("type", "notification");
            String SOUND_URL="android.resource://" + getPackageName() + "/raw/notification";
            Uri alarmSound = Uri.parse(SOUND_URL);
            // `CLEAR_TOP|SINGLE_TOP` sends the intent to an existing `DisplayAllNotification` at
            // the top instead of starting a second one. `FLAG_CANCEL_CURRENT` replaces any earlier
            // pending intent with request code 0, so the newest extras win.
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT);

            builder = (NotificationCompat.Builder) new NotificationCompat.Builder(this)
                    .setSmallIcon(iconResId)
                    .setContentTitle(title).setSound(alarmSound)
                    .setContentText(message)
                    .setContentIntent(resultPendingIntent)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(),iconResId))
                    .setAutoCancel(true)
                    .setChannelId(NOTIF_CHANNEL_ID);

        }



        // Both branches set `builder`, so it is never null here.
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.notify(id, builder.build());

    }

    /**
     * Showing notification with text only
     */
    private void showNotificationMessage(Context context, String title, String message, String timeStamp, Intent intent) {
        notificationUtils = new NotificationUtils(context);
        // `NEW_TASK|CLEAR_TASK` makes the tapped notification start its activity in a fresh task,
        // clearing whatever was there.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(title, message, timeStamp, intent);
    }

    /**
     * Showing notification with text and image
     */
    private void showNotificationMessageWithBigImage(Context context, String title, String message, String timeStamp, Intent intent, String imageUrl) {
        // Same as the text-only helper, but also passes `imageUrl` so `NotificationUtils` can show
        // a large image.
        notificationUtils = new NotificationUtils(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(title, message, timeStamp, intent, imageUrl);
    }

    /**
     * Parsing the JSON and handling the JSON data
     */
    private void handleDataMessage(JSONObject json) {
        Log.e(TAG, "push json: " + json.toString());
        String title=null,message="";
        try {
            JSONObject data = json.getJSONObject("data");

            title = data.getString("title");
            message = data.getString("message");


            Log.e(TAG, "title: " + title);
            Log.e(TAG, "message: " + message);

            NotificationCompat.Builder builder=null;
            NotificationManager mNotificationManager;
            int id=1410;

            // The foreground branch mirrors `handleNotification`: a local broadcast, a sound, and
            // a notification that opens `DisplayAllNotification`.
            if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {
                // app is in foreground, broadcast the push message
                Intent pushNotification = new Intent("pushNotification");
                pushNotification.putExtra("message", message);
                LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
                String SOUND_URL="android.resource://" + getPackageName() + "/raw/notification";
                Uri alarmSound = Uri.parse(SOUND_URL);
                Intent resultIntent = new Intent(getApplicationContext(), DisplayAllNotification.class);
                resultIntent.putExtra("type", "notification");
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PendingIntent resultPendingIntent = PendingIntent.getActivity(this, id, resultIntent, PendingIntent.FLAG_ONE_SHOT);

                // play notification sound
                NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());
                notificationUtils.playNotificationSound();
                builder = (NotificationCompat.Builder) new NotificationCompat.Builder(this)
                        .setSmallIcon(iconResId)
                        .setContentTitle(title)
                        .setSound(alarmSound)
                        .setContentText(message)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), iconResId))
                        .setAutoCancel(true)
                        .setContentIntent(resultPendingIntent)
                        .setChannelId(NOTIF_CHANNEL_ID);
                System.out.println("MessageArrived>>>");

                mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.notify(id, builder.build());
            } else {
                // In the background a tap opens `DashBoard` with the message as an extra, not the
                // notification list.
                Uri alarmSound = Uri.parse("android.resource://" + getPackageName() + "/raw/notification");
                Intent resultIntent = new Intent(getApplicationContext(), DashBoard.class);
                resultIntent.putExtra("message", message);

                // Matches the request code 0 used in `handleNotification`'s background branch.
                // Because the target activity differs, the two pending intents do not replace each
                // other.
                PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT);

                builder = (NotificationCompat.Builder) new NotificationCompat.Builder(this)
                        .setSmallIcon(iconResId)
                        .setContentTitle(title)
                        .setSound(alarmSound)
                        .setContentText(message)
                        .setContentIntent(resultPendingIntent)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), iconResId))
                        .setAutoCancel(true)
                        .setChannelId(NOTIF_CHANNEL_ID);

                mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.notify(id, builder.build());
            }


        } catch (JSONException e) {
            Log.e(TAG, "Json Exception: " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
        }
    }
}
