package com.jp.adblock.obfuscated;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Commit callback for rows submitted by a suggestions binder. Kind 1 brings the list back to its
 * first row, next to the address bar, once the new rows are shown, so the best suggestion is in
 * view; other kinds do nothing.
 */
public final class BinderCallback implements Runnable {
    public final ChipGroupBinder binder;
    public final int kind;

    public BinderCallback(ChipGroupBinder binder, int kind) {
        this.binder = binder;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind != 1) {
            return;
        }
        View container = binder.container;
        if (container instanceof RecyclerView) {
            ((RecyclerView) container).scrollToPosition(0);
        } else {
            container.scrollTo(0, 0);
        }
    }
}
