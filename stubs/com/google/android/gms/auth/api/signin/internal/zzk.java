// Stand-in for a Google Play services sign-in internal (not served at a usable version): the callbacks of
// the tree's revoke-access call zzj; the revocation status becomes the call's result.
package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

final class zzk extends zzt {

    private final zzj call;

    zzk(zzj call) {
        this.call = call;
    }

    @Override
    public void zza(GoogleSignInAccount account, Status status) {
    }

    @Override
    public void zzi(Status status) {
    }

    @Override
    public void zzj(Status status) {
        call.result = status;
    }
}
