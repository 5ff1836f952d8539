package com.telsalor.brainzorg.Service;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;

import com.telsalor.brainzorg.App.DataStorage;
import com.telsalor.brainzorg.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Push-notification helper: tells whether the app is in the background, plays the notification
 * sound (res/raw/notification) and posts a text or big-picture notification that opens the given
 * intent.
 */
public class NotificationUtils {

    private Context mContext;

    public NotificationUtils(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Shows a text notification; the tap opens intent. timeStamp ("yyyy-MM-dd HH:mm:ss") is the time
     * shown. Nothing is shown for an empty message.
     */
    public void showNotificationMessage(String title, String message, String timeStamp, Intent intent) {
        showNotificationMessage(title, message, timeStamp, intent, null);
    }

    /**
     * As above; when imageUrl is a web address its picture is downloaded and shown as a big picture
     * (called off the main thread, as FirebaseMessagingService.onMessageReceived is).
     */
    public void showNotificationMessage(String title, String message, String timeStamp, Intent intent, String imageUrl) {
        if (TextUtils.isEmpty(message))
            return;

        int icon = R.drawable.ic_bz;

        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                mContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        Uri alarmSound = Uri.parse("android.resource://" + mContext.getPackageName() + "/raw/notification");

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext, MyFirebaseMessagingService.NOTIF_CHANNEL_ID)
                .setSmallIcon(icon)
                .setTicker(title)
                .setWhen(getTimeMilliSec(timeStamp))
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentIntent(resultPendingIntent)
                .setSound(alarmSound)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), icon))
                .setContentText(message);

        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(imageUrl) && Patterns.WEB_URL.matcher(imageUrl).matches()) {
            bitmap = getBitmapFromURL(imageUrl);
        }

        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (bitmap != null) {
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.setBigContentTitle(title);
            bigPictureStyle.setSummaryText(Html.fromHtml(message).toString());
            bigPictureStyle.bigPicture(bitmap);
            mBuilder.setStyle(bigPictureStyle);
            notificationManager.notify(DataStorage.NOTIFICATION_ID_BIG_IMAGE, mBuilder.build());
        } else {
            notificationManager.notify(DataStorage.NOTIFICATION_ID, mBuilder.build());
        }
    }

    /**
     * Downloads the picture at strURL; null when it cannot be read.
     */
    private Bitmap getBitmapFromURL(String strURL) {
        try {
            java.net.URL url = new java.net.URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Plays the app's notification sound, res/raw/notification.
     */
    public void playNotificationSound() {
        try {
            Uri alarmSound = Uri.parse("android.resource://" + mContext.getPackageName() + "/raw/notification");
            Ringtone r = RingtoneManager.getRingtone(mContext, alarmSound);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when no activity of the app is in the foreground.
     */
    public static boolean isAppIsInBackground(Context context) {
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        if (runningProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : processInfo.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            isInBackground = false;
                        }
                    }
                }
            }
        }
        return isInBackground;
    }

    /**
     * The time of a "yyyy-MM-dd HH:mm:ss" stamp in milliseconds; the current time when it cannot be
     * read.
     */
    private static long getTimeMilliSec(String timeStamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {
            return format.parse(timeStamp).getTime();
        } catch (ParseException | NullPointerException e) {
            return System.currentTimeMillis();
        }
    }
}
