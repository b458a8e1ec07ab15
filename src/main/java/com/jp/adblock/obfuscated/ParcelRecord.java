package com.jp.adblock.obfuscated;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A finished download as passed between components: url (name), file (value), group (flags),
 * size in bytes (length), request headers (attributes), tag (note), identifier (startTime),
 * creation time (endTime) and extras. writeToParcel writes in the order RecordCreator reads.
 */
public final class ParcelRecord implements Parcelable {
    public static final Parcelable.Creator CREATOR = new RecordCreator();

    public String name = "";
    public String value = "";
    public int flags;
    public long length = -1L;
    public Map attributes = new HashMap();
    public String note;
    public long startTime;
    public long endTime;
    public MapHolder extras = new MapHolder(new HashMap());

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
        dest.writeInt(this.flags);
        dest.writeLong(length);
        dest.writeSerializable(new HashMap(attributes));
        dest.writeString(note);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeSerializable((Serializable) new HashMap(extras.map));
    }
}
