// Stand-in for a Google Play services sign-in internal (not served at a usable version): the sign-in
// service the tree's calls use: silent sign-in (zza), sign-out (zzb), revoke access (zzc); each answers
// through the callbacks given.
package com.google.android.gms.auth.api.signin.internal;

import android.os.IInterface;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

interface zzu extends IInterface {

    void zza(zzs callbacks, GoogleSignInOptions options);

    void zzb(zzs callbacks, GoogleSignInOptions options);

    void zzc(zzs callbacks, GoogleSignInOptions options);
}
