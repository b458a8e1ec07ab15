package com.jp.adblock.obfuscated;

import android.net.Uri;

import java.util.function.Consumer;

/**
 * Actions run once a document to save into was chosen, by kind. 7: the blob download of the url
 * is written into the chosen document, on a background thread.
 */
public final class PendingAction implements Consumer<Uri> {
    public final DownloadHandler handler;
    public final String url;
    public final String fileName;
    public final int kind;

    public PendingAction(DownloadHandler handler, String url, String fileName, int kind) {
        this.handler = handler;
        this.url = url;
        this.fileName = fileName;
        this.kind = kind;
    }

    @Override
    public final void accept(Uri uri) {
        switch (kind) {
            default:
                // Mode 1 gives its third value to the completion callback (the name the download is
                // listed under) and its fourth to the page-side read of the blob (the URL).
                AppTaskHub.post(AppTaskHub.background, new DownloadSaveTask(handler, uri, fileName, url));
        }
    }
}
