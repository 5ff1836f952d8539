// Stand-in for Firebase Cloud Messaging's receiving service (not served at a usable version): a Service
// whose onMessageReceived(RemoteMessage) the app overrides; the host (in place of FCM) hands it messages.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
