// Stand-in for a Google Play services sign-in internal (not served at a usable version): the callbacks of
// the tree's sign-out call zzh; the sign-out status becomes the call's result.
package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

final class zzi extends zzt {

    private final zzh call;

    zzi(zzh call) {
        this.call = call;
    }

    @Override
    public void zza(GoogleSignInAccount account, Status status) {
    }

    @Override
    public void zzi(Status status) {
        call.result = status;
    }

    @Override
    public void zzj(Status status) {
    }
}
