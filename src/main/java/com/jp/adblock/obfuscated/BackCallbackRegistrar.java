/*
 * Keeps at most one back-invoked callback registered with a view's dispatcher, wrapping a
 * BackHandler in a BackInvokedCallbackAdapter. register does nothing while a callback is stored,
 * and unregister does nothing when none is stored.
 */
package com.jp.adblock.obfuscated;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public class BackCallbackRegistrar {
    public OnBackInvokedCallback callback;

    public OnBackInvokedCallback createCallback(final BackHandler runnable) {
        Objects.requireNonNull(runnable);
        return new BackInvokedCallbackAdapter(1, runnable);
    }

    /**
     * If the view has no dispatcher, nothing is stored, so a later call can retry. The priority
     * flag selects overlay priority instead of the default priority.
     */
    public void register(final BackHandler runnable, final View container, final boolean priority) {
        if (callback != null) {
            return;
        }

        final OnBackInvokedDispatcher onBackInvokedDispatcher = container.findOnBackInvokedDispatcher();

        if (onBackInvokedDispatcher != null) {
            int n;
            if (priority) {
                n = OnBackInvokedDispatcher.PRIORITY_OVERLAY;
            } else {
                n = OnBackInvokedDispatcher.PRIORITY_DEFAULT;
            }

            callback = this.createCallback(runnable);
            onBackInvokedDispatcher.registerOnBackInvokedCallback(n, callback);
        }
    }

    public void unregister(final View container) {
        if (callback == null) {
            return;
        }

        // The callback is kept when no dispatcher is found, so unregister can be retried on a view
        // that has one.
        final OnBackInvokedDispatcher onBackInvokedDispatcher = container.findOnBackInvokedDispatcher();

        if (onBackInvokedDispatcher != null) {
            onBackInvokedDispatcher.unregisterOnBackInvokedCallback(callback);
            callback = null;
        }
    }
}
