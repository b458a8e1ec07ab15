/*
 * Reads saved-state objects, and arrays of them, from a parcel, choosing the type by the kind
 * fixed at construction. The call without a loader passes null to the two-argument call, so both
 * paths share one switch.
 */
package com.jp.adblock.obfuscated;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of the app's AbsSavedState types, picked by kind: 4 SparseParcelableState, 8
 * SavedStateBundle. Without a class loader each state reads with its own fallback (null).
 */
public final class AbsStateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public AbsStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return createFromParcel(in, null);
    }

    @Override
    public Object createFromParcel(Parcel in, ClassLoader loader) {
        switch (kind) {
            case 4:
                return new SparseParcelableState(in, loader);
            case 8:
                return new SavedStateBundle(in, loader);
            default:
                // Any kind other than 4 or 8 throws here, on first use, instead of returning a
                // state.
                throw new IllegalStateException("unknown saved state kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        // Mirrors the switch in createFromParcel, so each kind's array has the type that kind
        // reads.
        switch (kind) {
            case 4:
                return new SparseParcelableState[size];
            case 8:
                return new SavedStateBundle[size];
            default:
                throw new IllegalStateException("unknown saved state kind " + kind);
        }
    }
}
