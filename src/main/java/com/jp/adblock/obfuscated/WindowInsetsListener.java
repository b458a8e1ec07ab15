package com.jp.adblock.obfuscated;

import android.view.View;
import android.view.WindowInsets;

/**
 * Window insets of the page's pull-to-refresh layout: the refresh indicator travels from just
 * above the status bar to 48 dp below it, so it is never drawn under the status bar.
 */
public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public final AutoHideToolbarLayout layout;

    public WindowInsetsListener(AutoHideToolbarLayout layout) {
        this.layout = layout;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        int top = insets.getInsets(WindowInsets.Type.statusBars()).top;
        int indicator = DensityUtils.dpToPx(48.0f);
        layout.setProgressViewOffset(false, top - indicator, top + indicator + DensityUtils.dpToPx(4.0f));
        return v.onApplyWindowInsets(insets);
    }
}
