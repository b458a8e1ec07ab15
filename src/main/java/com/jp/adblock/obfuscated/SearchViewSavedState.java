/*
 * Carries the iconified flag through saved view state: the Parcel constructor reads it right after
 * the superclass state, in the same order writeToParcel writes it.
 */
package com.jp.adblock.obfuscated;

import androidx.customview.view.AbsSavedState;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Persistent state that is saved by SearchView.
 */
public final class SearchViewSavedState extends AbsSavedState {
	public boolean iconified;

	public SearchViewSavedState(Parcelable superState) {
		super(superState);
	}

	public SearchViewSavedState(Parcel in, ClassLoader loader) {
		super(in, loader);
		// This pairs with writeValue below, which boxes the flag, so the value read back is a
		// Boolean.
		iconified = (Boolean) in.readValue(null);
	}

	@Override
	public String toString() {
		return "SearchView.SavedState{" + Integer.toHexString(System.identityHashCode(this))
			+ " isIconified=" + iconified + "}";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeValue(iconified);
	}

	public static final Parcelable.Creator<SearchViewSavedState> CREATOR = new SavedStateCreator(14);
}
