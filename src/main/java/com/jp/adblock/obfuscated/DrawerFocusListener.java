/*
 * Saves and restores keyboard focus around a NavigationView as the adapter reports it attached,
 * detached or recycled. saveFocus records, at most once until cleared, the view that held focus
 * elsewhere in the activity. onViewRecycled later returns focus to that view and clears the
 * record. Every callback ignores views other than the stored NavigationView.
 */
package com.jp.adblock.obfuscated;

import android.app.Activity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import java.lang.ref.WeakReference;

public final class DrawerFocusListener extends ViewClickAdapter {
    public final NavigationView navigationView;
    /**
     * Weak so the saved view is not kept alive; non-null while a saved focus is pending, even when
     * its referent is null.
     */
    public WeakReference<View> restoreFocusRef;

    public DrawerFocusListener(final NavigationView navigationView) {
        this.navigationView = navigationView;
        this.restoreFocusRef = null;
    }

    @Override
    public void onViewAttached(final View view) {
        if (view != this.navigationView) {
            return;
        }
        if (view.getParent() instanceof DrawerLayout) {
            final boolean b = DrawerLayout.j(view);
            if (b) {
                return;
            }
        }
        this.saveFocus();
    }

    @Override
    public void onViewRecycled(final View view) {
        if (view != this.navigationView) {
            return;
        }
        final WeakReference<View> restoreFocusRef = this.restoreFocusRef;
        if (restoreFocusRef != null) {
            final View view2 = restoreFocusRef.get();
            // Focus is given back only outside touch mode and only to a view still attached to a
            // window.
            if (view2 != null && view2.isAttachedToWindow() && !view2.isInTouchMode()) {
                view2.requestFocus();
            }
            this.restoreFocusRef = null;
        }
    }

    @Override
    public void onViewDetached(final View view) {
        if (view != this.navigationView) {
            return;
        }
        this.saveFocus();
        // After saving, focus moves into the navigation view, but only when it is attached and not
        // in touch mode.
        if (!view.isAttachedToWindow() || view.isInTouchMode()) {
            return;
        }
        view.requestFocus();
    }

    public final void saveFocus() {
        if (this.restoreFocusRef == null) {
            final NavigationView navigationView = this.navigationView;
            View currentFocus;
            if (navigationView.hasFocus()) {
                // Nothing to restore when focus is already inside the navigation view.
                currentFocus = null;
            }
            else {
                final Activity activity = DensityUtils.getActivity(navigationView.getContext());
                if (activity == null) {
                    currentFocus = null;
                }
                else currentFocus = activity.getCurrentFocus();
            }
            this.restoreFocusRef = new WeakReference<View>(currentFocus);
        }
    }
}
