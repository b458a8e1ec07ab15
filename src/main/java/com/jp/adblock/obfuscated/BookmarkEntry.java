/*
 * A Parcelable bookmark record whose identity is its numeric id alone. equals and hashCode ignore
 * every other field, so two entries with the same id but a different URL or title count as equal
 * in sets and maps. writeToParcel writes the fields in a fixed order, and reading them back must
 * follow the same order.
 */
package com.jp.adblock.obfuscated;

import android.os.Parcel;
import android.os.Parcelable;

public final class BookmarkEntry implements Parcelable {

    public static final Parcelable.Creator<BookmarkEntry> CREATOR = new TypedParcelCreator(0);

    public final int id;
    public final String url;
    public String title;
    public String subtitle;
    public long timestamp;
    public int sortOrder;
    public String folder;
    public String iconPath;
    public String tag;
    public final boolean pinned;

    public BookmarkEntry(int id, String url, String title, String subtitle, long timestamp, int sortOrder, String folder, String iconPath, String tag, boolean pinned) {
        this.id = id;
        this.url = url;
        this.title = title;
        this.subtitle = subtitle;
        this.timestamp = timestamp;
        this.sortOrder = sortOrder;
        this.folder = folder;
        this.iconPath = iconPath;
        this.tag = tag;
        this.pinned = pinned;
    }

    /**
     * Shorthand constructor. If bit value 2 is set in i2, url becomes an empty string and str is
     * ignored. The remaining fields default to null, a timestamp of 0, sort order -1 and pinned
     * true.
     */
    public BookmarkEntry(int id, int i2, String str, String title) {
        this(id, (i2 & 2) != 0 ? "" : str, title, null, 0L, -1, null, null, null, true);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof BookmarkEntry) && this.id == ((BookmarkEntry) obj).id);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Integer.valueOf(this.id).hashCode();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // getClass dereferences parcel, so a null parcel fails here with a NullPointerException
        // before anything is written.
        parcel.getClass();
        parcel.writeInt(this.id);
        parcel.writeString(this.url);
        parcel.writeString(this.title);
        parcel.writeString(this.subtitle);
        parcel.writeLong(this.timestamp);
        parcel.writeInt(this.sortOrder);
        parcel.writeString(this.folder);
        parcel.writeString(this.iconPath);
        parcel.writeString(this.tag);
        // The boolean is stored as the int 1 or 0.
        parcel.writeInt(this.pinned ? 1 : 0);
    }
}
