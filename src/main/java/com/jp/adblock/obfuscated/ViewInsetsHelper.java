/*
 * Static pass-throughs to View methods: dispatching window insets, reading and setting the
 * accessibility state description, and fetching the window insets controller. getInsetsController
 * wraps a non-null controller in an InsetsControllerWrapper and returns null when the view has
 * none.
 */
package com.jp.adblock.obfuscated;

import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

public abstract class ViewInsetsHelper {
	public static WindowInsets dispatchInsets(View view, WindowInsets windowInsets) {
		return view.dispatchApplyWindowInsets(windowInsets);
	}

	public static CharSequence getStateDescription(View view) {
		return view.getStateDescription();
	}

	public static InsetsControllerWrapper getInsetsController(View view) {
		WindowInsetsController insetsController = view.getWindowInsetsController();
		if (insetsController != null) {
			return new InsetsControllerWrapper(insetsController);
		}
		return null;
	}

	public static void setStateDescription(View view, CharSequence charSequence) {
		view.setStateDescription(charSequence);
	}
}
