package com.jp.adblock.obfuscated;

import android.app.Activity;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Follows the window insets of an activity's decor view: the system bar insets and whether the
 * keyboard is up. The decor view still handles every dispatch itself.
 */
public final class ActivityInsetsHelper {
    public final Activity activity;
    public Insets systemBars = Insets.NONE;
    public boolean imeVisible;

    public ActivityInsetsHelper(Activity activity) {
        this.activity = activity;
        View decorView = activity.getWindow().getDecorView();
        ViewCompat.setOnApplyWindowInsetsListener(decorView, (view, insets) -> {
            systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime());
            return ViewCompat.onApplyWindowInsets(view, insets);
        });
    }
}
