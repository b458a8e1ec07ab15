/*
 * Checks the kind, finds a viewer type from the file name and MIME type, and opens a viewer panel
 * showing progress. The file is then fetched on a separate thread by running
 * DownloadFileCoroutine's body directly. The result goes back to the UI thread, which either opens
 * the fetched file or shows the failure.
 */
package com.jp.adblock.obfuscated;

import android.net.Uri;

import com.oh.bro.activity.MainActivity;
import com.oh.brop.R;

import java.io.File;

import kotlin.Unit;

/**
 * The "open" button of the download prompt (kind 3): the file is fetched into the viewer's
 * cache, with the tab's user agent and cookie, and shown in the in-app viewer.
 */
public final class OpenDownloadAction implements Runnable {
    public final DownloadHandler handler;
    public final String url;
    public final String fileName;
    public final String mimeType;
    public final String userAgent;
    public final String cookie;
    public final int kind;

    public OpenDownloadAction(DownloadHandler handler, String url, String fileName, String mimeType, String userAgent,
            String cookie, int kind) {
        this.handler = handler;
        this.url = url;
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.userAgent = userAgent;
        this.cookie = cookie;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 3 is handled; building this class with any other kind makes run() throw.
        if (kind != 3) {
            throw new IllegalStateException("OpenDownloadAction kind " + kind);
        }
        // The handler's context must be the MainActivity, or this cast fails.
        MainActivity activity = (MainActivity) handler.context;
        ViewerType type = FileTypeResolver.findOpenableType(fileName, mimeType);
        // A file that no viewer can open is ignored without any message.
        if (type == null) {
            return;
        }
        ViewerPanel panel = new ViewerPanel(activity, type, fileName, mimeType, url);
        panel.sheet.show(false);
        panel.showProgress(null);
        // The fetch runs off the main thread, and panel updates are posted back with
        // runOnUiThread.
        Thread fetch = new Thread(() -> {
            try {
                File file = (File) new DownloadFileCoroutine(panel, url, userAgent, cookie, null, 0)
                        .invokeSuspend(Unit.INSTANCE);
                activity.runOnUiThread(() -> ViewerPanel.openContent(panel, Uri.fromFile(file)));
            } catch (Throwable failure) {
                activity.runOnUiThread(() -> panel.showError(R.string.downloadFailed));
            }
        }, "viewer-fetch");
        fetch.start();
    }
}
