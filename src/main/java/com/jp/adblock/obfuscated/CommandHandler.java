package com.jp.adblock.obfuscated;

import android.view.View;

import java.util.function.Supplier;

/**
 * The gestures of one toolbar button: taps, double taps, long presses and swipes are resolved to
 * an action for the button's current target and run. handled keeps a touch from running two
 * actions; tapPending makes a tap wait until it can no longer become a double tap.
 */
public final class CommandHandler {
    public final View view;
    public final Supplier<GestureTarget> targetSupplier;
    public final GestureResolver resolver;
    public final GestureExecutor executor;
    public boolean handled;
    public boolean tapPending;

    public CommandHandler(View view, Supplier<GestureTarget> targetSupplier, GestureResolver resolver, GestureExecutor executor, boolean tapPending) {
        this.view = view;
        this.targetSupplier = targetSupplier;
        this.resolver = resolver;
        this.executor = executor;
        this.tapPending = tapPending;
    }

    /** Runs the gesture's action; a plain tap (null) always reaches the executor. */
    public final void handleGesture(ToolbarPosition position) {
        GestureTarget target = targetSupplier.get();
        if (position == null || resolver.resolve(target, position) != MenuAction.NONE) {
            executor.execute(target, position);
        }
    }
}
