package com.jp.adblock.obfuscated;

import com.oh.bro.activity.MainActivity;

/**
 * Runs once the home tab that openHomeTab added is ready: when asked, the tab switcher opens over
 * it.
 */
public final class HomeTabCallback implements CompletionCallback {
    public final MainActivity activity;
    public final boolean showSwitcher;

    public HomeTabCallback(MainActivity activity, boolean showSwitcher) {
        this.activity = activity;
        this.showSwitcher = showSwitcher;
    }

    @Override
    public final void onComplete() {
        TabManager manager = activity.tabManager;
        if (showSwitcher && manager != null && !activity.isFinishing()) {
            TabManager.openTabSwitcher(manager, false);
        }
    }
}
