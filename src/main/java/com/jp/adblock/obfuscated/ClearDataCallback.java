package com.jp.adblock.obfuscated;

import android.view.View;

import com.oh.bro.activity.MainActivity;

/**
 * Runs when the automatic clear of an idle private session has finished. Built with the
 * manager first (private scroll on), the saved session is opened again, which asks for the PIN
 * when one is set. Built with the activity first, a fresh home tab is opened. Either way the
 * content cover comes down.
 */
public final class ClearDataCallback implements Runnable {
    public final MainActivity activity;
    public final TabManager manager;
    /** True when the session is reopened (private scroll), false for a fresh home tab. */
    public final boolean reopenSession;

    public ClearDataCallback(TabManager manager, MainActivity activity) {
        this.manager = manager;
        this.activity = activity;
        this.reopenSession = true;
    }

    public ClearDataCallback(MainActivity activity, TabManager manager) {
        this.activity = activity;
        this.manager = manager;
        this.reopenSession = false;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.isPrivateScrollCleared = false;
        View hideView = activity.hideContentView;
        if (hideView != null) {
            hideView.setVisibility(View.GONE);
        }
        if (reopenSession) {
            activity.isOpeningTab = false;
            activity.isRestoringSession = false;
            activity.openTabWithPin(null);
        } else {
            activity.openHomeTab(false);
        }
    }
}
