/*
 * Runs a deferred tab step on TabManager once onReady fires. Mode 0 selects the tab. Any other
 * mode restores it: it resumes the WebView, reinserts the tab with its current loading flag and
 * progress, refreshes the panel, and focuses the tab if it is still loading. It then updates the
 * counter and requests a save.
 */
package com.jp.adblock.obfuscated;

import android.webkit.WebView;

/**
 * Tab callback, picked by mode:
 * mode 0: updates the tab in the tab manager
 * mode 1: resumes the tab's WebView and inserts the tab again.
 */
public final class ViewPanelAction implements ReadyCallback {
    public final int mode;
    public final TabManager tabHost;
    public final TabState tab;

    public ViewPanelAction(final TabManager tabHost, final TabState tab, final int mode) {
        this.mode = mode;
        this.tabHost = tabHost;
        this.tab = tab;
    }

    @Override
    public final void onReady() {
        switch (this.mode) {
            case 0: {
                final ViewPanelAction TAG = this;
                final TabState tag = TAG.tab;
                final TabManager host = TAG.tabHost;
                host.selectTab(tag, false);
                break;
            }
            default: {
                final ViewPanelAction TAG = this;
                final int STATUS_DEFAULT = AdapterConstants.defaultStatus;
                final TabState tab = TAG.tab;
                final int progress = tab.loadProgress;
                final boolean mLoading = tab.isLoading;
                final WebView webView = tab.webView;
                // A tab may have no WebView, and reinsertion goes ahead either way.
                if (webView != null)
                    webView.onResume();
                final TabManager host = TAG.tabHost;
                host.insertTab(tab, mLoading, progress, false, null);
                host.refreshTabPanel();
                if (mLoading) {
                    // Only a tab that is still loading gets focused in the panel controller.
                    host.tabPanelController.focusTab(tab);
                }
                // The counter update and save request come after insertion, so both see the tab in
                // place.
                host.updateTabCounter();
                host.requestSave();
                break;
            }
        }
    }
}
