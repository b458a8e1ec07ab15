package com.jp.adblock.obfuscated;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsDispatcher {
    /**
     * Returns the view's dispatch result unchanged.
     */
    public static WindowInsets dispatchApplyWindowInsets(View view, WindowInsets windowInsets) {
        // reading the field makes sure InsetsHelper is initialized first
        int state = InsetsHelper.state;
        return view.dispatchApplyWindowInsets(windowInsets);
    }
}
