package com.jp.adblock.obfuscated;

/**
 * Follows up a reader-mode switch of one tab and page. Kind 0 is the automatic switch: the page is
 * recorded as the tab's auto-reader URL whatever the outcome, so it is not switched automatically
 * again. Kind 1 is a switch the user asked for: once it worked, a pending automatic switch is
 * dropped.
 */
public class ReaderModeTask implements ReaderModeCallback {
    public final BrowserTab tab;
    public final String url;
    public final int kind;

    public ReaderModeTask(BrowserTab tab, String url, int kind) {
        this.tab = tab;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public final Object map(Object result) {
        boolean ok = Boolean.TRUE.equals(result);
        switch (kind) {
            case 0:
                tab.setAutoReaderUrl(url);
                break;
            default:
                if (ok) {
                    TabHelper.clearPending();
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
