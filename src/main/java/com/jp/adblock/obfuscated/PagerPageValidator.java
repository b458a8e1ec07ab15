/*
 * Child-attach listener that requires each attached page view to have -1 (MATCH_PARENT) as both
 * width and height. Otherwise it passes an error message to CollectionFactory.throwIllegalState.
 * Detaching does nothing.
 */
package com.jp.adblock.obfuscated;

import android.view.View;
import android.view.ViewGroup;

public final class PagerPageValidator implements ChildAttachListener {
	@Override
	public final void onChildAttached(View view) {
		RecyclerLayoutParams recyclerLayoutParams = (RecyclerLayoutParams) view.getLayoutParams();
		if (((ViewGroup.MarginLayoutParams) recyclerLayoutParams).width == -1 && ((ViewGroup.MarginLayoutParams) recyclerLayoutParams).height == -1) {
			return;
		}
		CollectionFactory.throwIllegalState("Pages must fill the whole ViewPager2 (use match_parent)");
	}

	@Override
	public final void onChildDetached(View view) {
	}
}
