/*
 * Holds the activity, link and title given to it, and on a click calls OverlayPanel.dismissAll
 * before passing url and title to UrlUtils.shareUrl.
 */
package com.jp.adblock.obfuscated;

import android.view.View;

import com.oh.bro.activity.MainActivity;

/** The link menu's share button (kind 1): shares the link, with its title as subject. */
public final class LinkTitleClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final String url;
    public final String title;
    public final int kind;

    public LinkTitleClickListener(MainActivity activity, String url, String title, int kind) {
        this.activity = activity;
        this.url = url;
        this.title = title;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The switch has only a default branch, so every kind value takes this path.
        switch (kind) {
            default:
                OverlayPanel.dismissAll(activity);
                UrlUtils.shareUrl(activity, url, title);
        }
    }
}
