package com.jp.adblock.obfuscated;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

/**
 * A hidden view in the decor that re-runs an update on every configuration change the activity
 * handles itself (kind 0: the edge-to-edge bar styles, so they follow a dark-mode switch).
 */
public final class ConfigChangeView extends View {
    public final Runnable update;
    public final int kind;

    public ConfigChangeView(Runnable update, Context context, byte kind) {
        super(context);
        this.update = update;
        this.kind = kind;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        update.run();
    }
}
