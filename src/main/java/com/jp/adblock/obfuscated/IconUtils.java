package com.jp.adblock.obfuscated;

import android.widget.ImageView;

public final class IconUtils {
    private IconUtils() {
    }

    /** Shows the drawable resource in the button, skipping it when it is already the one shown. */
    public static void setIcon(ImageView view, int drawableRes) {
        Object shown = view.getTag(android.R.id.icon);
        if (shown instanceof Integer && (Integer) shown == drawableRes) {
            return;
        }
        view.setImageResource(drawableRes);
        view.setTag(android.R.id.icon, drawableRes);
    }
}
