package com.jp.adblock.obfuscated;

/**
 * Runs when the undo snack bar of a closed tab goes away without undo: the closed tab's WebView is
 * destroyed, and once the last private tab is gone the private browsing data is wiped.
 */
public final class TabCloseCallback implements CancelListener {
    public final TabManager tabManager;
    public final TabState tab;
    public final boolean notIncognito;

    public TabCloseCallback(TabManager tabManager, TabState tab, boolean notIncognito) {
        this.tabManager = tabManager;
        this.tab = tab;
        this.notIncognito = notIncognito;
    }

    @Override
    public final void onCancel() {
        TabManager manager = this.tabManager;
        // An undo puts the tab back in a list; then it stays alive.
        if (manager.normalTabs.contains(tab) || manager.privateTabs.contains(tab)) {
            return;
        }
        BrowserTab webView = tab.webView;
        if (webView != null) {
            tab.webView = null;
            try {
                webView.destroy();
            } catch (Exception ignored) {
                // best-effort teardown
            }
        }
        if (!notIncognito && manager.privateTabs.isEmpty()) {
            JobFactory.clear(null);
        }
    }
}
