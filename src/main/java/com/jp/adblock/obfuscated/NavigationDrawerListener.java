/*
 * A drawer listener tied to one NavigationView that ignores open and close events for any other
 * view. On open, it posts a DispatchRunnable built from the view's SessionCache. On close, it
 * unregisters that cache's BackCallbackRegistrar from the cache's container if one is set. Then,
 * when u is set and t is nonzero, it resets t to 0 and calls h with the current width and height.
 */
package com.jp.adblock.obfuscated;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.navigation.NavigationView;

import java.util.Objects;

public final class NavigationDrawerListener extends ViewClickAdapter {
    public final NavigationView navigationView;

    public NavigationDrawerListener(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public final void onDrawerOpened(View view) {
        NavigationView navigationView = this.navigationView;
        if (view == navigationView) {
            SessionCache sessionCache = navigationView.z;
            Objects.requireNonNull(sessionCache);
            // View.post runs the runnable on a later pass of the UI message queue, not inside this
            // drawer callback.
            view.post(new DispatchRunnable(25, sessionCache));
        }
    }

    @Override
    public final void onDrawerClosed(View view) {
        NavigationView navigationView = this.navigationView;
        if (view == navigationView) {
            SessionCache sessionCache = navigationView.z;
            BackCallbackRegistrar backCallbackRegistrar = (BackCallbackRegistrar) sessionCache.callbackRegistrar;
            if (backCallbackRegistrar != null) {
                backCallbackRegistrar.unregister((FrameLayout) sessionCache.container);
            }
            if (navigationView.u && navigationView.t != 0) {
                navigationView.t = 0;
                navigationView.h(navigationView.getWidth(), navigationView.getHeight());
            }
        }
    }
}
