package com.jp.adblock.obfuscated;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Callbacks that act on the main screen, picked by kind:
 * 4 and 5 are the store buttons of the full-version and rating dialogs (the store page opens),
 * 6 follows a consumable purchase (the home brand and its pro badge are refreshed),
 * 8 and 13 open the downloads list (snackbar action, and a file added to the downloads),
 * 9 applies a resolved dark-mode state, 12 hides the keyboard when the PIN panel is dismissed.
 */
public final class ActivityHolder implements PositionListener, BackPressListener, View.OnClickListener, ReadyCallback, Runnable, Function0<Object>, Function1<Object, Object> {
    public final int kind;
    public final MainActivity activity;

    public ActivityHolder(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Dialog buttons (kinds 4 and 5): the first button, with the store icon, reports 0; the
     * second, "later", reports 1 and does nothing.
     */
    @Override
    public final void onPositionChanged(int position) {
        if (position == 0) {
            invoke(null);
        }
    }

    /** The PIN panel was dismissed (kind 12): the keyboard goes with it. */
    @Override
    public final void onDismiss() {
        invoke(null);
    }

    /** The snackbar's action button (kind 8). */
    @Override
    public final void onClick(View view) {
        invoke(null);
    }

    /** The snackbar's action (kind 8), as SnackBarFactory calls it. */
    @Override
    public final void onReady() {
        invoke(null);
    }

    /** Resolver of the dark-mode state (kind 9). */
    public final void apply(boolean dark) {
        invoke(dark);
    }

    @Override
    public final void run() {
        invoke(null);
    }

    @Override
    public final Object invoke() {
        return invoke(null);
    }

    @Override
    public final Object invoke(Object value) {
        MainActivity activity = this.activity;
        switch (kind) {
            case 4:
            case 5:
                openStorePage(activity);
                break;
            case 6:
                activity.updateHomeBrand();
                break;
            case 8:
            case 13:
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    new BookmarksHistoryPanel(activity, "DOWNLOADS");
                }
                break;
            case 9: {
                boolean dark = Boolean.TRUE.equals(value);
                // Nothing is redrawn when the mode is already the resolved one.
                if (MyPrefMgr.isInDarkMode() != dark) {
                    MyPrefMgr.setDarkMode(dark);
                    activity.updateDim();
                    activity.applyTheme();
                }
                break;
            }
            case 12:
                ColorUtils.hideKeyboard(activity);
                break;
            default:
                throw new IllegalStateException("ActivityHolder kind " + kind);
        }
        return Unit.INSTANCE;
    }

    /** The store app's page of this app, or the web page when no store app handles it. */
    private static void openStorePage(MainActivity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }
}
