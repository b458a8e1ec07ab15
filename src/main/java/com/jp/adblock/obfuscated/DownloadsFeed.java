package com.jp.adblock.obfuscated;

import android.os.Looper;

/**
 * Feeds the library panel's downloads list (BrowserMenuController.downloadsAdapter) with the
 * downloads the browser saves itself: a new one goes to the top, one the list has already is
 * refreshed in place.
 */
public final class DownloadsFeed {
    public final DownloadListAdapter adapter;

    public DownloadsFeed(DownloadListAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onDownloadAdded(DownloadInfo download) {
        // The adapter's lists are touched on the main thread only.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            DownloadListAdapter.mainHandler.post(() -> onDownloadAdded(download));
            return;
        }
        if (DownloadListAdapter.indexOfId(adapter.allItems, download.id) >= 0) {
            adapter.updateItem(download);
        } else {
            adapter.addItem(download);
        }
    }
}
