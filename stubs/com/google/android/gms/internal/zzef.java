// Stand-in for a Google Play services internal (not served at a usable version): the Parcel helper the
// tree's signin/internal/zzt uses to read a parcelable written with a presence flag.
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzef {

    private zzef() {
    }

    /** The parcelable at the read position, or null when the sender wrote none. */
    public static <T extends Parcelable> T zza(Parcel data, Parcelable.Creator<T> creator) {
        return data.readInt() == 0 ? null : creator.createFromParcel(data);
    }
}
