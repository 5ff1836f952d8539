/*
 * Binder stub registered under the IRevocationService descriptor that dispatches incoming
 * transactions: code 1 runs zzabb, code 2 runs zzabc, and any other code returns false as
 * unhandled.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.zzee;

public abstract class zzr
  extends zzee
  implements zzq
{
  public zzr()
  {
    attachInterface(this, "com.google.android.gms.auth.api.signin.internal.IRevocationService");
  }
  
  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    // When the inherited a call reports the transaction handled, the switch is skipped.
    if (a(code, data, reply, flags)) {
      return true;
    }
    switch (code)
    {
    case 1: 
      zzabb();
      return true;
    case 2: 
      zzabc();
      return true;
    default: 
      return false;
    }
  }
}
