package com.jp.adblock.obfuscated;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Parcelable.Creator of several classes, chosen by type. Each branch reads the fields in the
 * order the class's writeToParcel writes them.
 */
public final class TypedParcelCreator implements Parcelable.Creator {
    public final int type;

    public TypedParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 0:
                return new BookmarkEntry[size];
            case 10:
                return new LongParcelable[size];
            case 22:
                return new FullSpanItem[size];
            case 24:
                return new BooleanSavedState[size];
            default:
                throw unknownType();
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0: {
                parcel.getClass();
                int firstInt = parcel.readInt();
                String firstString = parcel.readString();
                String secondString = parcel.readString();
                String thirdString = parcel.readString();
                long longValue = parcel.readLong();
                int secondInt = parcel.readInt();
                String fourthString = parcel.readString();
                String fifthString = parcel.readString();
                String sixthString = parcel.readString();
                boolean flag = parcel.readInt() != 0;
                return new BookmarkEntry(firstInt, firstString, secondString, thirdString, longValue, secondInt, fourthString, fifthString, sixthString, flag);
            }
            case 10:
                return new LongParcelable(parcel.readLong());
            case 22: {
                FullSpanItem item = new FullSpanItem();
                item.position = parcel.readInt();
                item.gapDir = parcel.readInt();
                item.hasUnwantedGapAfter = parcel.readInt() == 1;
                int gapCount = parcel.readInt();
                if (gapCount > 0) {
                    item.gapPerSpan = new int[gapCount];
                    parcel.readIntArray(item.gapPerSpan);
                }
                return item;
            }
            case 24:
                return new BooleanSavedState(parcel);
            // The other types were creators of library classes that nothing here builds one for:
            case 1: // a view's SavedState holding an int
            case 2: // androidx.activity ActivityResult
            case 3: // Material's checkable view SavedState
            case 4: // androidx.fragment BackStackRecordState
            case 5: // androidx.fragment BackStackState
            case 6: // Material BadgeState.State
            case 7: // Material slider SavedState
            case 8: // Material CalendarConstraints
            case 9: // a view SavedState read by its own constructor
            case 11: // androidx.fragment FragmentManager.LaunchedFragmentInfo
            case 12: // androidx.fragment FragmentManagerState
            case 13: // androidx.fragment FragmentState
            case 14: // androidx.activity IntentSenderRequest
            case 15: // androidx.recyclerview LinearLayoutManager.SavedState
            case 16: // a view SavedState holding an Integer
            case 17: // Material Month
            case 18: // a SavedState with an index and a nested state
            case 19: // a pager SavedState holding the current item
            case 20: // androidx.versionedparcelable ParcelImpl
            case 21: // a saved-state record read by its own constructor
            case 23: // androidx.recyclerview StaggeredGridLayoutManager.SavedState
            case 25: // Play services SafeParcelable: versioned item list
            case 26: // Play services SafeParcelable: status code with an Intent
            case 27: // Play services GoogleSignInAccount
            case 28: // Play services SafeParcelable: string list with text
            default: // Play services SafeParcelable: versioned event with its resolution
                throw unknownType();
        }
    }

    private IllegalStateException unknownType() {
        return new IllegalStateException("unreachable kind " + this.type);
    }
}
