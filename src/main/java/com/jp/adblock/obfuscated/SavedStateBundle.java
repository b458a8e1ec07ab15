/*
 * Saved view state that carries a Bundle beside the parent's state. The parcel constructor reads
 * the parent state and then the bundle, matching the order in which writeToParcel writes them.
 */
package com.jp.adblock.obfuscated;

import androidx.customview.view.AbsSavedState;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateBundle extends AbsSavedState {
    public static final Parcelable.Creator<SavedStateBundle> CREATOR = new AbsStateCreator(8);
    public Bundle bundle;

    public SavedStateBundle(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Falls back to this class's own loader, so readBundle always has a class loader for the
        // bundle's contents.
        if (classLoader == null) {
            classLoader = SavedStateBundle.class.getClassLoader();
        }
        this.bundle = parcel.readBundle(classLoader);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeBundle(this.bundle);
    }

    /**
     * This path leaves bundle null until the caller sets it.
     */
    public SavedStateBundle(Parcelable parcelable) {
        super(parcelable);
    }
}
