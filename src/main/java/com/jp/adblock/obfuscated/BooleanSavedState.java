/*
 * Carries one checked flag alongside a View's superclass saved state. The parcel constructor reads
 * the superclass state and then one byte, and writeToParcel writes them in the same order, so the
 * two must change together.
 */
package com.jp.adblock.obfuscated;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class BooleanSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<BooleanSavedState> CREATOR = new TypedParcelCreator(24);
    public final boolean checked;

    public BooleanSavedState(Parcel parcel) {
        super(parcel);
        // Any nonzero byte reads back as true. writeToParcel only ever writes 1 or 0.
        this.checked = parcel.readByte() != 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    public BooleanSavedState(Parcelable parcelable, boolean z) {
        super(parcelable);
        this.checked = z;
    }
}
