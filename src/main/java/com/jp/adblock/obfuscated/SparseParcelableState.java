/*
 * Saved view state that carries a SparseArray of Parcelables after the superclass state. The
 * parcel holds a count, then the int keys, then the values as a Parcelable array in the same
 * order. The reading constructor consumes them in exactly that order.
 */
package com.jp.adblock.obfuscated;

import androidx.customview.view.AbsSavedState;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public final class SparseParcelableState extends AbsSavedState {

    public static final Parcelable.Creator<SparseParcelableState> CREATOR = new AbsStateCreator(4);
    public SparseArray values;

    public SparseParcelableState(Parcel in, ClassLoader loader) {
        super(in, loader);
        int size = in.readInt();
        int[] keys = new int[size];
        in.readIntArray(keys);
        Parcelable[] values = in.readParcelableArray(loader);
        this.values = new SparseArray(size);
        for (int i = 0; i < size; i++) {
            // keyAt yields keys in ascending order when the state is written, so append adds each
            // pair at the end.
            this.values.append(keys[i], values[i]);
        }
    }

    public SparseParcelableState(Parcelable superState) {
        super(superState);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        int size = 0;
        // A null map is written as count 0 and reads back as an empty SparseArray, not null.
        if (this.values != null) { size = this.values.size(); }
        dest.writeInt(size);
        int[] keys = new int[size];
        Parcelable[] parcelables = new Parcelable[size];
        for (int i = 0; i < size; i++) {
            keys[i] = this.values.keyAt(i);
            parcelables[i] = (Parcelable) this.values.valueAt(i);
        }
        dest.writeIntArray(keys);
        dest.writeParcelableArray(parcelables, flags);
    }
}
