/*
 * Rebuilds JsonParcelMap objects from a Parcel by reading one Serializable and casting it to
 * HashMap; newArray gives the Parcelable framework typed arrays.
 */
package com.jp.adblock.obfuscated;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

public final class MapParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Serializable toMap = parcel.readSerializable();
        return new JsonParcelMap((HashMap) toMap);
    }

    @Override
    public final Object[] newArray(int i) {
        return new JsonParcelMap[i];
    }
}
