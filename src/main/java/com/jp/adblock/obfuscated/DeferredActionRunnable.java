/*
 * Runs one of several small deferred actions, chosen by the integer passed at construction. Action
 * 5 takes the activity held in WebViewThemeColorHelper.pendingActivity and clears that field. It
 * then reapplies the theme only when the activity is still alive, no OverlayPanel dialog is
 * showing and the theme mode preference equals 1. Action 6 clears the BillingManager retry flag,
 * actions 3 and 4 call JobFactory.dispatch(null), and any action outside 0 to 6 processes a fixed
 * example URL.
 */
package com.jp.adblock.obfuscated;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;

import java.lang.ref.Reference;

public final class DeferredActionRunnable implements Runnable {
    public final int action;

    public DeferredActionRunnable(int i) {
        this.action = i;
    }

    /**
     * The MainActivity argument is not stored; this constructor only selects action 1.
     */
    public DeferredActionRunnable(MainActivity activity) {
        this.action = 1;
    }

    private final void noop() {
    }

    @Override
    public final void run() {
        MainActivity activity;
        switch (this.action) {
            case 0:
                // A no-op (it only touched a static of Google's datatransport scheduler, which is
                // not served); no site builds this code.
                return;
            case 1:
                int i = MainActivity.appBarOffset;
                return;
            case 2:
                return;
            case 3:
                JobFactory.dispatch(null);
                return;
            case 4:
                JobFactory.dispatch(null);
                return;
            case 5:
                // Refreshes the theme of the pending activity once it is alive and no dialog is showing
                Reference reference = WebViewThemeColorHelper.pendingActivity;
                if (reference != null) {
                    activity = (MainActivity) reference.get();
                } else {
                    activity = null;
                }
                // Cleared before the checks run, so a pending activity is consumed exactly once,
                // whether or not its theme gets refreshed.
                WebViewThemeColorHelper.pendingActivity = null;
                // The activity must pass all five checks. A finishing or destroyed activity, an
                // open dialog, or a theme mode other than 1 skips applyTheme.
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && OverlayPanel.getShowingDialogsCount() == 0 && MyPrefMgr.getThemeMode() == 1) {
                    activity.applyTheme();
                    return;
                }
                return;
            case 6:
                BillingManager.retryPending = false;
                return;
            default:
                // Reached for any action value outside 0 to 6.
                PathUtils.processUrl("https://www.example.com/");
                return;
        }
    }
}
