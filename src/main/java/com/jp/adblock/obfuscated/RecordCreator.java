/*
 * Rebuilds a ParcelRecord from a Parcel, reading in a fixed order: two strings, an int, a long, a
 * serializable map, a string, two longs and a second map. The writing side must use exactly this
 * order, since a Parcel holds no field names.
 */
package com.jp.adblock.obfuscated;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Map;

public final class RecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String name = parcel.readString();
        // A null name or value becomes "", but note keeps null.
        String safeName = name == null ? "" : name;
        String value = parcel.readString();
        String safeValue = value != null ? value : "";
        int flags = parcel.readInt();
        long length = parcel.readLong();
        Serializable attributesData = parcel.readSerializable();
        // Both serialized maps must be present; a null one fails at this check.
        attributesData.getClass();
        Map attributes = (Map) attributesData;
        String note = parcel.readString();
        long startTime = parcel.readLong();
        long endTime = parcel.readLong();
        Serializable extrasData = parcel.readSerializable();
        extrasData.getClass();
        Map extras = (Map) extrasData;
        ParcelRecord record = new ParcelRecord();
        record.name = safeName;
        record.value = safeValue;
        record.flags = flags;
        record.length = length;
        record.attributes = attributes;
        record.note = note;
        record.startTime = startTime;
        record.endTime = endTime;
        // extras is wrapped in a MapHolder, while attributes is stored as read.
        record.extras = new MapHolder(extras);
        return record;
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelRecord[i];
    }
}
