/*
 * Wraps one long so it can be sent in a Parcel and compared by value. writeToParcel stores only
 * that long, so whatever reads the parcel back must read exactly one long at the same position.
 */
package com.jp.adblock.obfuscated;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class LongParcelable implements Parcelable {
   public final long value;
   public static final Parcelable.Creator<LongParcelable> CREATOR = new TypedParcelCreator(10);

   public LongParcelable(long value) {
      this.value = value;
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final boolean equals(Object other) {
      return this == other ? true : (!(other instanceof LongParcelable) ? false : this.value == ((LongParcelable)other).value);
   }

   @Override
   public final int hashCode() {
      // Boxes the value into a one-element array, which gives 31 + Long.hashCode(value); for value
      // 5 that is 31*1 + 5 = 36. Equal values therefore always hash alike.
      return Arrays.hashCode(new Object[]{Long.valueOf(this.value)});
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      parcel.writeLong(this.value);
   }
}
