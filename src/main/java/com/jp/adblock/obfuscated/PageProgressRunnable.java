package com.jp.adblock.obfuscated;

import android.text.TextUtils;

import com.oh.brop.R;

/**
 * Shows the current tab's page state in the toolbar: load progress, title (the url while the
 * page has none) and a lock when the page's host has a trusted certificate.
 */
public final class PageProgressRunnable implements Runnable {
    public final TabManager tabManager;
    public final String url;
    public final int progress;
    public final boolean trustedHost;
    public final String title;

    public PageProgressRunnable(TabManager tabManager, String url, int progress, boolean trustedHost, String title) {
        this.tabManager = tabManager;
        this.url = url;
        this.progress = progress;
        this.trustedHost = trustedHost;
        this.title = title;
    }

    @Override
    public final void run() {
        TabManager manager = this.tabManager;
        manager.progressBar.setProgress(progress);
        manager.titleText.setText(TextUtils.isEmpty(title) ? url : title);
        int lock = trustedHost && url != null && url.startsWith("https://") ? R.drawable.ic_lock_black_24dp : 0;
        manager.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(lock, 0, 0, 0);
        if (progress >= 100) {
            manager.pullRefreshLayout.setRefreshing(false);
        }
    }
}
