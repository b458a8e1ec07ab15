package com.jp.adblock.obfuscated;

/**
 * A tab opened as a popup over the main screen (MainActivity.popupTabHolder.popupTab). While it is
 * open its tab, not the focused one, is the active tab; panel is the overlay that shows it.
 */
public final class PopupTab {
    public final BrowserTab tab;
    public final OverlayPanel panel;

    public PopupTab(BrowserTab tab, OverlayPanel panel) {
        this.tab = tab;
        this.panel = panel;
    }
}
