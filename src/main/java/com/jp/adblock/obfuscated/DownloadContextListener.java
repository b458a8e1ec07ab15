package com.jp.adblock.obfuscated;

import android.view.View;

import com.oh.bro.activity.MainActivity;

/**
 * The delete button of a download's options panel (kind 0): the download leaves the list and the
 * download service, the saved file stays, and the panel closes.
 */
public final class DownloadContextListener implements View.OnClickListener {
    public final DownloadListAdapter adapter;
    public final MainActivity activity;
    public final DownloadInfo download;
    /** The options panel's view. */
    public final View menu;
    public final int kind;

    public DownloadContextListener(DownloadListAdapter adapter, MainActivity activity, DownloadInfo download, View menu,
            int kind) {
        this.adapter = adapter;
        this.activity = activity;
        this.download = download;
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind != 0) {
            throw new IllegalStateException("DownloadContextListener kind " + kind);
        }
        adapter.removeItem(download, false);
        OverlayPanel.dismissAll(activity);
    }
}
