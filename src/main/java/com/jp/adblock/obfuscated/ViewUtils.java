package com.jp.adblock.obfuscated;

import android.view.View;
import android.widget.ImageView;

/** Small view helpers of the toolbar and the stepped slider. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Enables or disables a button and dims it to 0.3 alpha while disabled. */
    public static void setButtonEnabled(View button, boolean enabled) {
        if (button == null) {
            return;
        }
        button.setEnabled(enabled);
        button.setAlpha(enabled ? 1.0f : 0.3f);
    }

    /**
     * Keeps focus navigation from leaving the view sideways, so the arrow keys move the slider
     * instead of jumping to the step buttons.
     */
    public static void disableMoveFocus(View view) {
        int id = view.getId();
        if (id == View.NO_ID) {
            id = View.generateViewId();
            view.setId(id);
        }
        view.setNextFocusLeftId(id);
        view.setNextFocusRightId(id);
    }

    public static void setSrcResource(ImageView view, int resId) {
        view.setImageResource(resId);
    }
}
