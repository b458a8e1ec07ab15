/*
 * Base for Parcelable types whose describeContents always reports 0.
 */
package com.jp.adblock.obfuscated;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
