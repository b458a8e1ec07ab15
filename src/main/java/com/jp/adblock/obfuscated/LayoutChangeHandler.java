package com.jp.adblock.obfuscated;

import android.view.View;

import com.jp.commons.view.MyHeader;

import java.util.ArrayList;

/**
 * Layout listeners chosen by kind. Kind 1 waits for the header's next layout: it removes itself,
 * marks the header laid out and runs the actions queued until then, in order.
 */
public final class LayoutChangeHandler implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (kind) {
            case 1: {
                MyHeader header = (MyHeader) target;
                header.removeOnLayoutChangeListener(this);
                header.layoutPending = true;
                // Copied first so an action that queues another one cannot change the list
                // being run.
                ArrayList queued = new ArrayList(header.items);
                header.items.clear();
                for (Object action : queued) {
                    ((Runnable) action).run();
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown layout handler " + kind);
        }
    }
}
