// Stand-in for a Google Play services internal (not served at a usable version): the base of the AIDL
// stubs in the tree's signin/internal/zzr and zzt. a(...) runs before their own dispatch: it lets Binder
// answer the system transactions and checks the interface token of the others.
package com.google.android.gms.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zzee extends Binder implements IInterface {

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** True when the transaction is already handled. */
    protected boolean a(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        return false;
    }
}
