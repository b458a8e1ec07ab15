/*
 * Takes a captured tab bitmap, stores it as the thumbnail of the tab that currently has focus, and
 * refreshes the tab switcher panel if there is one. It then selects the stored target tab with the
 * stored flag and fires the optional completion callback. Any exception from the thumbnail step is
 * swallowed, so selection and the callback still run.
 */
package com.jp.adblock.obfuscated;

import android.graphics.Bitmap;

import java.util.function.Consumer;

public final class BitmapConsumer implements Consumer {
    public final boolean flag;
    public final CompletionCallback callback;
    public final TabManager owner;
    public final TabState source;

    public BitmapConsumer(TabManager tabManager, TabState tabItem3, boolean flag, CompletionCallback completionCallback) {
        this.owner = tabManager;
        this.source = tabItem3;
        this.flag = flag;
        this.callback = completionCallback;
    }

    @Override
    public final void accept(Object obj) {
        TabManager manager = this.owner;
        Bitmap bitmap = (Bitmap) obj;
        try {
            TabState myTabModel = manager.webViewContainer.getCurrentFocusedTab().getMyTabModel();
            myTabModel.setThumbnail(bitmap);
            TabMenuHost tabSwitcherPanel = manager.tabPanelController;
            if (tabSwitcherPanel != null) {
                tabSwitcherPanel.onTabSwitcherShown();
            }
        } catch (Exception e) {
            // A failed thumbnail update is ignored.
        }
        // This runs after the try block, so the tab is selected even when the thumbnail could not
        // be set.
        manager.selectTab(this.source, this.flag);
        CompletionCallback completionCallback = this.callback;
        if (completionCallback != null) {
            completionCallback.onComplete();
        }
    }
}
