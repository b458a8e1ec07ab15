package com.jp.adblock.obfuscated;

import java.lang.ref.WeakReference;

/**
 * Holds the tab shown beside the current one, when a second tab is on screen. The tab is held
 * weakly, so a closed tab does not stay alive here. No code here sets one, so it stays null.
 */
public final class SecondaryTabHost {
    public WeakReference<BrowserTab> secondaryTab;

    public final BrowserTab getSecondaryTab() {
        WeakReference<BrowserTab> ref = secondaryTab;
        return ref != null ? ref.get() : null;
    }
}
