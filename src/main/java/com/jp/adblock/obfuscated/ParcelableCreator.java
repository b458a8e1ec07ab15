/*
 * Serves as the Parcelable creator for many saved-state types, choosing the type by the kind fixed
 * in the constructor. Both createFromParcel overloads and newArray switch on the same kind
 * numbers, so a new kind must be added to all three. Kind 0 gives AbsSavedState, kinds 1 to 17
 * give SavedStateKind1 to SavedStateKind17, and any other value gives DefaultSavedState.
 */
package com.jp.adblock.obfuscated;

import androidx.customview.view.AbsSavedState;

import android.os.Parcel;
import android.os.Parcelable;

/** Creates the saved state that belongs to the given kind. */
public final class ParcelableCreator implements Parcelable.ClassLoaderCreator {
    /**
     * Fixed for the life of the creator; kinds outside 0 to 17, including negative ones, fall to
     * DefaultSavedState.
     */
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 0:
                // This overload passes null wherever the loader overload below passes the caller's
                // class loader.
                Parcelable readParcelable = parcel.readParcelable(null);
                // Kind 0 accepts only a missing nested state and then returns the shared
                // EMPTY_STATE instead of a new object.
                if (readParcelable == null) {
                    return AbsSavedState.EMPTY_STATE;
                }
                // A present nested state is reported through Logger2.fail, and null is returned if
                // that call returns.
                Logger2.fail("superState must be null");
                return null;
            case 1:
                return new SavedStateKind1(parcel, null);
            case 2:
                return new SavedStateKind2(parcel, null);
            case 3:
                return new SavedStateKind3(parcel, null);
            case 4:
                return new SavedStateKind4(parcel, null);
            case 5:
                return new SavedStateKind5(parcel, null);
            case 6:
                return new SavedStateKind6(parcel, null);
            case 7:
                return new SavedStateKind7(parcel, null);
            case 8:
                return new SavedStateKind8(parcel, null);
            case 9:
                return new SavedStateKind9(parcel, null);
            case 10:
                return new SavedStateKind10(parcel, null);
            case 11:
                return new SavedStateKind11(parcel, null);
            case 12:
                return new SavedStateKind12(parcel, null);
            case 13:
                return new SavedStateKind13(parcel, null);
            case 14:
                return new SavedStateKind14(parcel, null);
            case 15:
                return new SavedStateKind15(parcel, null);
            case 16:
                return new SavedStateKind16(parcel, null);
            case 17:
                return new SavedStateKind17(parcel, null);
            default:
                DefaultSavedState savedState = new DefaultSavedState(parcel, null);
                // The two ints and the nested state are read in the order they must have been
                // written, because a Parcel is read strictly in sequence after the base state.
                savedState.firstValue = parcel.readInt();
                savedState.secondValue = parcel.readInt();
                savedState.nestedState = parcel.readParcelable(null);
                return savedState;
        }
    }

    @Override
    public final Object createFromParcel(Parcel in, ClassLoader loader) {
        switch (kind) {
            case 0:
                Parcelable readParcelable = in.readParcelable(loader);
                if (readParcelable == null) {
                    return AbsSavedState.EMPTY_STATE;
                }
                Logger2.fail("superState must be null");
                return null;
            case 1:
                return new SavedStateKind1(in, loader);
            case 2:
                return new SavedStateKind2(in, loader);
            case 3:
                return new SavedStateKind3(in, loader);
            case 4:
                return new SavedStateKind4(in, loader);
            case 5:
                return new SavedStateKind5(in, loader);
            case 6:
                return new SavedStateKind6(in, loader);
            case 7:
                return new SavedStateKind7(in, loader);
            case 8:
                return new SavedStateKind8(in, loader);
            case 9:
                return new SavedStateKind9(in, loader);
            case 10:
                return new SavedStateKind10(in, loader);
            case 11:
                return new SavedStateKind11(in, loader);
            case 12:
                return new SavedStateKind12(in, loader);
            case 13:
                return new SavedStateKind13(in, loader);
            case 14:
                return new SavedStateKind14(in, loader);
            case 15:
                return new SavedStateKind15(in, loader);
            case 16:
                return new SavedStateKind16(in, loader);
            case 17:
                return new SavedStateKind17(in, loader);
            default:
                DefaultSavedState savedState = new DefaultSavedState(in, loader);
                savedState.firstValue = in.readInt();
                savedState.secondValue = in.readInt();
                savedState.nestedState = in.readParcelable(loader);
                return savedState;
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // The array's element type follows kind, so it matches what createFromParcel makes; for
        // example, kind 5 gives SavedStateKind5[size] and kind 0 gives AbsSavedState[size].
        switch (kind) {
            case 0:
                return new AbsSavedState[size];
            case 1:
                return new SavedStateKind1[size];
            case 2:
                return new SavedStateKind2[size];
            case 3:
                return new SavedStateKind3[size];
            case 4:
                return new SavedStateKind4[size];
            case 5:
                return new SavedStateKind5[size];
            case 6:
                return new SavedStateKind6[size];
            case 7:
                return new SavedStateKind7[size];
            case 8:
                return new SavedStateKind8[size];
            case 9:
                return new SavedStateKind9[size];
            case 10:
                return new SavedStateKind10[size];
            case 11:
                return new SavedStateKind11[size];
            case 12:
                return new SavedStateKind12[size];
            case 13:
                return new SavedStateKind13[size];
            case 14:
                return new SavedStateKind14[size];
            case 15:
                return new SavedStateKind15[size];
            case 16:
                return new SavedStateKind16[size];
            case 17:
                return new SavedStateKind17[size];
            default:
                return new DefaultSavedState[size];
        }
    }
}
