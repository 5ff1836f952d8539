// Stand-in for a Google Play services sign-in internal (not served at a usable version): the base of the
// tree's API calls zzf, zzh and zzj. a(...) performs the call on the sign-in client, zzb(...) makes the
// result of a failed call; the call's callback stores the outcome in result.
package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

abstract class zzl {

    Result result;

    zzl(GoogleApiClient client) {
    }

    protected abstract void a(Api.zzb client);

    protected abstract Result zzb(Status status);
}
