package com.jp.adblock.obfuscated;

/**
 * Actions run for a tab, chosen by kind. 1 (the tab's next user scroll): dismisses the translate
 * offer shown for the tab.
 */
public final class TabCallback implements Runnable {
    public final BrowserTab tab;
    public final int kind;

    public TabCallback(BrowserTab tab, int kind) {
        this.tab = tab;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                TranslateUrlHelper.dismissIfCurrent(tab);
        }
    }
}
