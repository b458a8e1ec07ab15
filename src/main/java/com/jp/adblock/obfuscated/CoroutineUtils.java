package com.jp.adblock.obfuscated;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import com.google.android.material.motion.MotionUtils;
import com.oh.bro.view.dialog.mySnackBar.SnackBar;

import kotlin.jvm.functions.Function1;

/**
 * Lifecycle scopes, blocking database calls, theme motion values and the app's snack bars.
 */
public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    /** The scope tied to the owner's lifecycle: its coroutines are cancelled when it is destroyed. */
    public static LifecycleCoroutineScope lifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static LifecycleCoroutineScope scopeOf(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    /**
     * Runs the block on one of the database's connections and waits for its result: a reader
     * connection when readOnly, inside a transaction when inTransaction.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object runInDatabase(RoomDatabase database, boolean readOnly, boolean inTransaction, Function1 block) {
        return DBUtil.performBlocking(database, readOnly, inTransaction, block);
    }

    /** The theme's duration for the attribute, or the fallback in milliseconds. */
    public static int resolveDuration(Context context, int attribute, int fallback) {
        return MotionUtils.resolveThemeDuration(context, attribute, fallback);
    }

    /** The theme's easing for the attribute, or the fallback. */
    public static TimeInterpolator resolveInterpolator(Context context, int attribute, TimeInterpolator fallback) {
        return MotionUtils.resolveThemeInterpolator(context, attribute, fallback);
    }

    /**
     * Shows a snack bar in the container with the message, and an action button with the icon
     * and label (none when the label is empty). cancel runs when the bar is dismissed.
     */
    public static SnackBar makeSnackBar(ViewGroup container, String message, int iconRes, String actionLabel, ReadyCallback action, CancelListener cancel) {
        SnackBar bar = new SnackBar(container.getContext());
        bar.show(container, message, iconRes, actionLabel, action, cancel, true);
        return bar;
    }

    public static SnackBar showSnackBar(ViewGroup container, String message, int iconRes, String actionLabel, ReadyCallback action, CancelListener cancel) {
        return makeSnackBar(container, message, iconRes, actionLabel, action, cancel);
    }

    public static SnackBar showSnackbar(ViewGroup container, String message, int iconRes, String actionLabel, ReadyCallback action, CancelListener cancel) {
        return makeSnackBar(container, message, iconRes, actionLabel, action, cancel);
    }
}
