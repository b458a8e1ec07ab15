/*
 * Consumer tagged with an int type whose accept expects a Throwable; a non-null argument of any
 * other type fails the cast with ClassCastException.
 */
package com.jp.adblock.obfuscated;

import android.graphics.drawable.Drawable;

import java.util.function.Consumer;

public final class ThrowableConsumer implements Consumer {
    public final int type;

    public ThrowableConsumer(final int type) {
        this.type = type;
    }

    @Override
    public final void accept(Object parameter) {
        Throwable throwable = (Throwable) parameter;
        if (type != 0) {
            Drawable drawable = TabManager.tabCloseIcon;
        }
    }
}
