/*
 * Saved-state provider with two modes chosen by the constructor. Built from a MyActivityResult
 * (kind 0), saveState returns an empty Bundle. Built from a SavedStateRegistry (kind 1), it
 * registers itself under "androidx.savedstate.Restarter" and starts with an empty LinkedHashSet.
 * saveState then stores that set's contents, in insertion order, as a string list under
 * "classes_to_restore".
 */
package com.jp.adblock.obfuscated;

import android.os.Bundle;

import com.jp.commons.activity.MyActivityResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import kotlin.Pair;
import androidx.savedstate.SavedStateRegistry;

public final class SavedStateRegistryProvider implements SavedStateRegistry.SavedStateProvider {
	public final Object source;
	public final int kind;

	public SavedStateRegistryProvider(MyActivityResult myActivityResult) {
		this.kind = 0;
		this.source = myActivityResult;
	}

	public SavedStateRegistryProvider(SavedStateRegistry delegatingHandler) {
		this.kind = 1;
		this.source = new LinkedHashSet();
		delegatingHandler.registerSavedStateProvider("androidx.savedstate.Restarter", this);
	}

	@Override
	public final Bundle saveState() {
		int i = this.kind;
		Object obj = this.source;
		switch (i) {
			case 0:
				Bundle bundle = new Bundle();
				((MyActivityResult) obj).getDelegate().getClass();
				return bundle;
			default:
				Bundle result = DensityUtils.bundleOf(Arrays.copyOf(new Pair[0], 0));
				List names = CollectionUtils.toList((LinkedHashSet) obj);
				if (!(names instanceof ArrayList)) {
					// putStringArrayList takes an ArrayList, so any other List type is copied into
					// one first.
					names = new ArrayList(names);
				}
				result.putStringArrayList("classes_to_restore", (ArrayList) names);
				return result;
		}
	}

}
