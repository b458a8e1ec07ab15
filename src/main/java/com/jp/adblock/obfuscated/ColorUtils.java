package com.jp.adblock.obfuscated;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The app's colour helpers (composite, darken, bar colour over a backdrop) and hideKeyboard. */
public final class ColorUtils {
    /** Colour names (lower case) and their ARGB values, the names android.graphics.Color parses. */
    public static final Map<String, Integer> colorMap;

    static {
        LinkedHashMap<String, Integer> map = new LinkedHashMap<>();
        map.put("black", Color.BLACK);
        map.put("darkgray", Color.DKGRAY);
        map.put("gray", Color.GRAY);
        map.put("lightgray", Color.LTGRAY);
        map.put("white", Color.WHITE);
        map.put("red", Color.RED);
        map.put("green", Color.GREEN);
        map.put("blue", Color.BLUE);
        map.put("yellow", Color.YELLOW);
        map.put("cyan", Color.CYAN);
        map.put("magenta", Color.MAGENTA);
        colorMap = Collections.unmodifiableMap(map);
    }

    private ColorUtils() {
    }

    /** color drawn over background (source-over). */
    public static int compositeOver(int color, int background) {
        return androidx.core.graphics.ColorUtils.compositeColors(color, background);
    }

    /** Moves color toward black by amount (0 keeps it, 1 gives black); alpha is kept. */
    public static int darken(int color, float amount) {
        return androidx.core.graphics.ColorUtils.blendARGB(color, color & 0xff000000, amount);
    }

    /** Hides the soft keyboard of the activity's focused view, or of its window when none has focus. */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View focused = activity.getCurrentFocus();
        View view = focused != null ? focused : activity.getWindow().getDecorView();
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The colour under the status bar for a theme backdrop: the backdrop's top colour made opaque
     * over black (dark mode) or white, then moved toward black (useDark: light text and icons) or
     * white until the text colour reaches 4.5:1 and the icon colour 3:1 contrast against it.
     */
    public static int resolveBarColor(Backdrop backdrop, boolean useDark, int textColor, int iconColor,
            boolean inDarkMode) {
        int surface = inDarkMode ? Color.BLACK : Color.WHITE;
        int top = compositeOver(backdrop.topColor(), surface);
        int target = useDark ? Color.BLACK : Color.WHITE;
        for (int step = 0; step <= 20; step++) {
            int candidate = androidx.core.graphics.ColorUtils.blendARGB(top, target, step / 20.0f);
            if (androidx.core.graphics.ColorUtils.calculateContrast(textColor, candidate) >= 4.5
                    && androidx.core.graphics.ColorUtils.calculateContrast(iconColor, candidate) >= 3.0) {
                return candidate;
            }
        }
        return target;
    }
}
