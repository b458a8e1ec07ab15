/*
 * Reports whether a view tree has a layout transition in progress, and keeps a shared
 * MarginLayoutParams with MATCH_PARENT size and zero margins. hasRunningTransition checks a
 * ViewGroup's own LayoutTransition first. It then recurses depth-first into the children and stops
 * at the first hit. A view that isn't a ViewGroup gives false.
 */
package com.jp.adblock.obfuscated;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

public final class LayoutTransitionUtil {
    public static final ViewGroup.MarginLayoutParams NO_MARGINS;

    static {
	ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(-1, -1);
	NO_MARGINS = marginLayoutParams;
	marginLayoutParams.setMargins(0, 0, 0, 0);
    }

    public static boolean hasRunningTransition(View view) {
	if (view instanceof ViewGroup) {
	    ViewGroup viewGroup = (ViewGroup) view;
	    LayoutTransition layoutTransition = viewGroup.getLayoutTransition();
	    if (layoutTransition != null && layoutTransition.isChangingLayout()) {
		return true;
	    }
	    int childCount = viewGroup.getChildCount();
	    for (int i = 0; i < childCount; i++) {
		if (hasRunningTransition(viewGroup.getChildAt(i))) {
		    return true;
		}
	    }
	    return false;
	}
	return false;
    }
}
