/*
 * Runs a Runnable once, just before the view's next draw, then detaches itself. runOnPreDraw
 * registers the same object as both a pre-draw listener and an attach-state listener. onPreDraw
 * unregisters both before running the task, while detaching the view unregisters both without
 * running it. The stored observer is refreshed on attach because an observer can stop being alive,
 * and removal falls back to the view's current observer in that case.
 */
package com.jp.adblock.obfuscated;

import android.view.View;
import android.view.ViewTreeObserver;

public final class OnceOnPreDraw implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {

    public final View view;

    public ViewTreeObserver viewTreeObserver;

    public final Runnable runnable;

    public OnceOnPreDraw(View view, Runnable runnable) {
        this.view = view;
        this.viewTreeObserver = view.getViewTreeObserver();
        this.runnable = runnable;
    }

    public static void runOnPreDraw(View view, Runnable runnable) {
        if (view != null) {
            OnceOnPreDraw onceOnPreDraw = new OnceOnPreDraw(view, runnable);
            view.getViewTreeObserver().addOnPreDrawListener(onceOnPreDraw);
            view.addOnAttachStateChangeListener(onceOnPreDraw);
            return;
        }
        // Registration happens only for a non-null view; a null view is passed to ErrorThrower
        // instead.
        ErrorThrower.throwNullPointer("view == null");
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        ViewTreeObserver viewTreeObserver = this.viewTreeObserver;
        View view = this.view;
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnPreDrawListener(this);
        } else {
            view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        view.removeOnAttachStateChangeListener(this);
        this.runnable.run();
        // Returning true lets the current draw go ahead.
        return true;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        this.viewTreeObserver = view.getViewTreeObserver();
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        ViewTreeObserver viewTreeObserver = this.viewTreeObserver;
        View view2 = this.view;
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnPreDrawListener(this);
        } else {
            view2.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        view2.removeOnAttachStateChangeListener(this);
    }
}
