package com.jp.adblock.obfuscated;

import android.view.View;
import android.webkit.WebView;

/**
 * Clicks on the tab manager's toolbar buttons and tab panel, chosen by kind. 0 forward (stop
 * while the page loads, as its close icon shows), 1 back, 2 the panel itself (taken so it does
 * not reach the page beneath), 3 normal tabs, 4 private tabs (a new private tab when there is
 * none), 5 a new tab in the current mode.
 */
public final class TabPanelClickListener implements View.OnClickListener {
    public final TabManager tabManager;
    public final int kind;

    public TabPanelClickListener(TabManager tabManager, int kind) {
        this.tabManager = tabManager;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        TabManager manager = this.tabManager;
        switch (kind) {
            case 0: {
                WebView tab = manager.webViewContainer.getCurrentFocusedTab();
                if (tab != null && tab.getProgress() < 100) {
                    tab.stopLoading();
                } else {
                    manager.navigateHistory(false);
                }
                return;
            }
            case 1:
                manager.navigateHistory(true);
                return;
            case 2:
                return;
            case 3:
                manager.switchTabMode(false);
                manager.refreshTabPanel();
                return;
            case 4:
                if (manager.privateTabs.isEmpty()) {
                    manager.openTab(new TabState(manager.mainActivity, TabManager.homePageUrl(), true), true);
                } else {
                    manager.switchTabMode(true);
                }
                manager.refreshTabPanel();
                return;
            default:
                manager.openNewTab();
        }
    }
}
