// Stand-in for Firebase Instance ID's token service (FirebaseInstanceIdService is not served at a usable
// version): a Service whose onTokenRefresh() the app overrides; the host calls it when the token changes.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onTokenRefresh() {
    }
}
