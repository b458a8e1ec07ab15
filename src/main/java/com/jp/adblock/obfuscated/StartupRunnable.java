package com.jp.adblock.obfuscated;

import android.util.Log;

import com.oh.bro.app.MyApp;

/**
 * Start-up work of the app run on a background thread, picked by kind: 0 opens the site settings
 * database (creating it on the first start), so the first per-site lookup of a page load does
 * not wait for the disk on the main thread.
 */
public final class StartupRunnable implements Runnable {
    public final MyApp app;
    public final int kind;

    public StartupRunnable(MyApp app, int kind) {
        this.app = app;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                try {
                    SitePrefsStore.query(db -> null);
                } catch (RuntimeException e) {
                    // The lookups open the database again when they need it.
                    Log.w("MyApp", "Could not open the site settings", e);
                }
                return;
            default:
                throw new IllegalStateException("StartupRunnable kind " + kind);
        }
    }
}
