// Stand-in for a Google Play services sign-in internal (not served at a usable version): the sign-in
// callbacks (ISignInCallbacks) that the tree's zzt dispatches: signed in (101), signed out (102),
// access revoked (103).
package com.google.android.gms.auth.api.signin.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

interface zzs extends IInterface {

    void zza(GoogleSignInAccount account, Status status) throws RemoteException;

    void zzi(Status status) throws RemoteException;

    void zzj(Status status) throws RemoteException;
}
