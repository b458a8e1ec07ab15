/*
 * Lifecycle observer that, on the owner's destroy, detaches the layout-change listener kept in a
 * tag of the view and clears that tag.
 */
package com.jp.adblock.obfuscated;

import android.view.View;
import androidx.lifecycle.DefaultLifecycleObserver;

public final class LayoutListenerRemover implements DefaultLifecycleObserver {
    public final View view;

    public LayoutListenerRemover(View view) {
        this.view = view;
    }

    @Override
    public final void onDestroy(androidx.lifecycle.LifecycleOwner owner) {
        View view = this.view;
        // Any exception is swallowed, so teardown cannot fail here.
        try {
            // The layout listener is kept in the view's tag; detach it and clear the tag
            Object tag = view.getTag(1611346133);
            // A tag of any other type is not removed as a listener, but the tag is still cleared.
            View.OnLayoutChangeListener onLayoutChangeListener = tag instanceof View.OnLayoutChangeListener ? (View.OnLayoutChangeListener) tag : null;
            if (onLayoutChangeListener != null) {
                view.removeOnLayoutChangeListener(onLayoutChangeListener);
            }
            view.setTag(1611346133, null);
        } catch (Exception ignored) {
        }
    }
}
