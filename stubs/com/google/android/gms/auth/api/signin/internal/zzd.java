// Stand-in for a Google Play services sign-in internal (not served at a usable version): the sign-in
// client the tree's calls zzf, zzh and zzj run on: its service (a zzu) and its sign-in options.
package com.google.android.gms.auth.api.signin.internal;

import android.os.IInterface;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;

interface zzd extends Api.zzb {

    IInterface zzakb();

    GoogleSignInOptions zzaax();
}
