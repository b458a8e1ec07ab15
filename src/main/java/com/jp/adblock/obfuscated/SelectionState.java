/*
 * Parcelable snapshot of selection lists, an item array, a count and a title. CREATOR is a
 * TypedParcelCreator built with 12, and it must read the fields back in the order writeToParcel
 * writes them.
 */
package com.jp.adblock.obfuscated;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class SelectionState implements Parcelable {
    public static final Creator<SelectionState> CREATOR = new TypedParcelCreator(12);
    public ArrayList selectedIds;
    public ArrayList pendingIds;
    public Parcelable[] items;
    public int count;
    public String title;
    public ArrayList tags;
    public ArrayList extras;
    public ArrayList hints;

    public SelectionState() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format, so moving one write shifts every field after it.
        // selectedIds, pendingIds and tags must hold Strings for writeStringList, and extras and
        // hints must hold Parcelables for writeTypedList.
        dest.writeStringList(this.selectedIds);
        dest.writeStringList(this.pendingIds);
        dest.writeTypedArray(this.items, flags);
        dest.writeInt(this.count);
        dest.writeString(this.title);
        dest.writeStringList(this.tags);
        dest.writeTypedList(this.extras);
        dest.writeTypedList(this.hints);
    }
}
