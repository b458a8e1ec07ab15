/*
 * Opens the tab manager's history dialog on a long press, passing false when mode is 0 and true
 * for any other mode. It always returns true, which consumes the long press so no normal click
 * follows.
 */
package com.jp.adblock.obfuscated;

import android.view.View;

public final class ToolbarLongClickListener implements View.OnLongClickListener {
    public final int mode;
    public final TabManager tabManager;

    public ToolbarLongClickListener(TabManager tabManager, int mode) {
        this.mode = mode;
        this.tabManager = tabManager;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.mode) {
            case 0:
                this.tabManager.showHistoryDialog(false, null);
                return true;
            default:
                this.tabManager.showHistoryDialog(true, null);
                return true;
        }
    }
}
