// Stand-in for a Google Play services sign-in internal (not served at a usable version): the callbacks of
// the tree's silent sign-in call zzf; the account answer becomes the call's result.
package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;

final class zzg extends zzt {

    private final zzf call;

    zzg(zzf call) {
        this.call = call;
    }

    @Override
    public void zza(GoogleSignInAccount account, Status status) {
        call.result = account != null ? new GoogleSignInResult(account, status) : call.zzb(status);
    }

    @Override
    public void zzi(Status status) {
    }

    @Override
    public void zzj(Status status) {
    }
}
