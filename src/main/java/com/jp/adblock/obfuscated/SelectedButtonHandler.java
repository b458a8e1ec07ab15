/*
 * Looks through the panel's tintedButtons for the first activated ImageButton and passes it to the
 * panel's selectButton. When no button is activated, nothing happens.
 */
package com.jp.adblock.obfuscated;

import android.widget.ImageButton;

import java.util.Iterator;

public final class SelectedButtonHandler {
    public final BookmarksHistoryPanel host;

    public SelectedButtonHandler(BookmarksHistoryPanel host) {
        this.host = host;
    }

    public final void selectActiveButton(ThemePalette palette) {
        BookmarksHistoryPanel host = this.host;
        Iterator it = host.tintedButtons.iterator();
        Object obj = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            // The search stops at the first activated button, so any later activated buttons are
            // ignored.
            if (((ImageButton) next).isActivated()) {
                obj = next;
                break;
            }
        }
        ImageButton activeButton = (ImageButton) obj;
        if (activeButton != null) {
            host.selectButton(activeButton);
        }
    }
}
