package com.jp.adblock.obfuscated;

import android.graphics.Bitmap;

import java.util.function.Consumer;

/**
 * Gets the preview screenshot of a tab (see TabManager.captureTabPreview): the capture is no
 * longer pending, the tab gets the preview, and the tabs are saved when asked to.
 */
public final class ScreenshotCallback implements Consumer<Bitmap> {
    public final TabManager manager;
    public final BrowserTab tab;
    public final boolean persistToDisk;

    public ScreenshotCallback(TabManager manager, BrowserTab tab, boolean persistToDisk) {
        this.manager = manager;
        this.tab = tab;
        this.persistToDisk = persistToDisk;
    }

    @Override
    public final void accept(Bitmap bitmap) {
        TabManager manager = this.manager;
        manager.isLoading = false;
        if (bitmap != null) {
            tab.getMyTabModel().setThumbnail(bitmap);
        }
        if (persistToDisk) {
            manager.saveTabsToStorage();
        }
    }
}
