package com.jp.adblock.obfuscated;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;

import com.oh.bro.view.dialog.mySnackBar.SnackBar;

/** Builds the app's snack bars and loads the drawables they and the menus use. */
public final class SnackBarFactory {
    private SnackBarFactory() {
    }

    /** A drawable resource through AppCompat, so vector drawables and tints work on every API. */
    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    /**
     * Shows a snack bar in parent that hides itself after a few seconds. The action button (text
     * actionLabel, icon iconRes, none when the label is empty) runs action; cancel is told when the
     * bar goes away without its action being used.
     */
    public static SnackBar show(ViewGroup parent, String message, int iconRes, String actionLabel,
            ReadyCallback action, CancelListener cancel) {
        SnackBar bar = new SnackBar(parent.getContext());
        bar.show(parent, message, iconRes, actionLabel, action, cancel, true);
        return bar;
    }

    /**
     * Like show, but the bar stays until the user answers it (its action, a swipe, or another bar
     * replacing it).
     */
    public static SnackBar showActionSnackBar(ViewGroup parent, String message, int iconRes, String actionLabel,
            ReadyCallback action, CancelListener cancel) {
        SnackBar bar = show(parent, message, iconRes, actionLabel, action, cancel);
        // Posted after the show step, which is what schedules the automatic hide.
        parent.post(new KeepShown(bar));
        return bar;
    }

    static final class KeepShown implements Runnable {
        final SnackBar bar;

        KeepShown(SnackBar bar) {
            this.bar = bar;
        }

        @Override
        public void run() {
            bar.removeCallbacks(bar.hideRunnable);
        }
    }
}
