package com.jp.adblock.obfuscated;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;

/**
 * Lays the activity out edge to edge with the given bar styles. Each run measures dark mode
 * again, so running it after a configuration change updates the bar icons.
 */
public final class EdgeToEdgeUpdater implements Runnable {
    public final SystemBarStyle statusBarStyle;
    public final SystemBarStyle navigationBarStyle;
    public final ComponentActivity activity;

    public EdgeToEdgeUpdater(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, ComponentActivity activity) {
        this.statusBarStyle = statusBarStyle;
        this.navigationBarStyle = navigationBarStyle;
        this.activity = activity;
    }

    @Override
    public final void run() {
        EdgeToEdge.enable(activity, statusBarStyle, navigationBarStyle);
    }
}
