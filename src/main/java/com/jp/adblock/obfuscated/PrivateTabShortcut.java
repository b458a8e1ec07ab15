package com.jp.adblock.obfuscated;

import androidx.core.util.Supplier;

import com.oh.bro.activity.MainActivity;

import kotlin.Unit;

/**
 * The new-private-tab launcher shortcut: opens a private tab, on the shared text when the
 * shortcut was reached by sharing text to it, else on the home page.
 */
public final class PrivateTabShortcut implements Supplier<Object> {
    public final TabManager manager;
    public final MainActivity activity;
    /** Shared text, or null. */
    public final String text;

    public PrivateTabShortcut(TabManager manager, MainActivity activity, String text) {
        this.manager = manager;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final Object get() {
        // Text that is no address becomes a search.
        String url = text != null && text.length() != 0 ? UrlUtils.fixUrl(text, true) : TabManager.homePageUrl();
        TabState tab = new TabState(activity, url, true);
        tab.getOrCreateWebView();
        manager.insertTab(tab, true, -1, true, null);
        return Unit.INSTANCE;
    }
}
