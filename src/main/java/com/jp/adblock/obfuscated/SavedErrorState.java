/*
 * Saved view state that carries an error text and its enabled flag through a Parcel. The Parcel
 * constructor reads in the same order that writeToParcel writes: superstate, then the error
 * CharSequence, then errorEnabled as an int of 1 or 0. CREATOR, a ParcelableCreator built with 16,
 * recreates instances.
 */
package com.jp.adblock.obfuscated;

import androidx.customview.view.AbsSavedState;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class SavedErrorState extends AbsSavedState {

    public static final Parcelable.Creator<SavedErrorState> CREATOR = new ParcelableCreator(16);

    public CharSequence error;
    public boolean errorEnabled;

    public SavedErrorState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        error = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        // Any stored value other than 1 reads back as false.
        errorEnabled = parcel.readInt() == 1;
    }

    @Override
    public final String toString() {
        return "TextInputLayout.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " error=" + this.error + "}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int state) {
        super.writeToParcel(parcel, state);
        TextUtils.writeToParcel(this.error, parcel, state);
        parcel.writeInt(this.errorEnabled ? 1 : 0);
    }

    public SavedErrorState(Parcelable parcelable) {
        super(parcelable);
    }
}
