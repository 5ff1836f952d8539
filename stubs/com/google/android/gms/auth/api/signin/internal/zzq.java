// Stand-in for a Google Play services sign-in internal (not served at a usable version): the revocation
// service (IRevocationService) that the tree's zzr dispatches (codes 1 and 2).
package com.google.android.gms.auth.api.signin.internal;

import android.os.IInterface;
import android.os.RemoteException;

interface zzq extends IInterface {

    void zzabb() throws RemoteException;

    void zzabc() throws RemoteException;
}
