/*
 * Binder stub registered under the ISignInCallbacks descriptor that turns incoming transactions
 * into zzs calls: code 101 reads an account and a status, while 102 and 103 each read one status.
 * Handled codes write a no-exception header to the reply, and unknown codes return false.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.zzee;
import com.google.android.gms.internal.zzef;

public abstract class zzt
  extends zzee
  implements zzs
{
  public zzt()
  {
    attachInterface(this, "com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
  }
  
  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    if (a(code, data, reply, flags)) {
      return true;
    }
    switch (code)
    {
    case 101: 
      // Parcel values are read in write order, so the account must come off before the status.
      zza(zzef.zza(data, GoogleSignInAccount.CREATOR), zzef.zza(data, Status.CREATOR));
      break;
    case 102: 
      zzi(zzef.zza(data, Status.CREATOR));
      break;
    case 103: 
      zzj(zzef.zza(data, Status.CREATOR));
      break;
    default: 
      return false;
    }
    // Reached only by the three handled codes, since the default case returns early.
    reply.writeNoException();
    return true;
  }
}
