/*
 * Click handler that opens a URL, with kind choosing the mode. Kinds 0 and 1 build a TabState that
 * takes private mode from the tab manager and desktop mode from the source tab, then call openTab.
 * They differ in how overlays are closed (dismissAll versus handleBackPress) and in the flag
 * passed to openTab. Any other kind closes the overlay with a back press and loads the URL into
 * the given tab.
 */
package com.jp.adblock.obfuscated;

import android.view.View;

import com.oh.bro.activity.MainActivity;

public final class TabOpenClickListener implements View.OnClickListener 
{
    public final int kind;

    public final MainActivity activity;

    public final String url;

    public final BrowserTab tab;

    public TabOpenClickListener(MainActivity mainActivity, String str, BrowserTab tabWebView, int kind)
    {
        this.kind = kind;
        this.activity = mainActivity;
        this.url = str;
        this.tab = tabWebView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view)
    {
        int kind = this.kind;
        BrowserTab tabWebView = this.tab;
        String str = this.url;
        MainActivity mainActivity = this.activity;
        switch (kind)
        {
            case 0:
                OverlayPanel.dismissAll(mainActivity);
                TabManager tabManager = mainActivity.tabManager;
                TabState tabState = new TabState(mainActivity, str, tabManager.isPrivateMode());
                // Desktop mode is copied from the tab the click came from.
                tabState.updateDesktopMode(tabWebView);
                tabManager.openTab(tabState, true);
                return;
            case 1:
                OverlayPanel.handleBackPress(mainActivity);
                TabManager tabManager2 = mainActivity.tabManager;
                TabState tabState2 = new TabState(mainActivity, str, tabManager2.isPrivateMode());
                tabState2.updateDesktopMode(tabWebView);
                tabManager2.openTab(tabState2, false);
                return;
            default:
                OverlayPanel.handleBackPress(mainActivity);
                // Loads into the given tab itself and opens no new tab.
                mainActivity.urlLoader.loadUrl(tabWebView, str, false);
                return;
        }
    }
}
