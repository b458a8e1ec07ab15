package com.jp.adblock.obfuscated;

import android.text.TextUtils;

import com.jp.commons.preference.MyPrefMgr;

/**
 * Runs once the tab added by openHomeOrUrl is ready (kind 1): a tab opened without a URL shows
 * the home page, and the URL field gets the focus so the user can type at once. With a custom
 * home page there is no home page to type over, so nothing is focused.
 */
public final class NewTabCallback implements CompletionCallback {
    public final String url;
    public final TabManager manager;
    public final int kind;

    public NewTabCallback(String url, TabManager manager, byte kind) {
        this.url = url;
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public final void onComplete() {
        switch (kind) {
            default:
                if (TextUtils.isEmpty(url) && !MyPrefMgr.isCustomHomePage()) {
                    manager.focusUrlField(false);
                }
                return;
        }
    }
}
