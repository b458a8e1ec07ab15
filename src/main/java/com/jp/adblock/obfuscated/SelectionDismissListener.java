/*
 * When dismissed, shows the panel's bottom bar only while the adapter is in selection mode. Both
 * mode branches do the same thing.
 */
package com.jp.adblock.obfuscated;

import com.jp.commons.view.drag_adapter.base_classes.BaseOnePagerAdapter;

public final class SelectionDismissListener implements BackPressListener {
    public final int mode;
    public final BaseOnePagerAdapter adapter;
    public final BookmarksHistoryPanel panel;

    public SelectionDismissListener(BookmarksHistoryPanel panel, BaseOnePagerAdapter adapter, int mode) {
        this.mode = mode;
        this.panel = panel;
        this.adapter = adapter;
    }

    @Override // com.jp.adblock.obfuscated.BackPressListener
    public final void onDismiss() {
        int i = this.mode;
        BookmarksHistoryPanel panel = this.panel;
        BaseOnePagerAdapter adapter = this.adapter;
        switch (i) {
            case 0:
                // 0 is VISIBLE and 8 is GONE.
                panel.bottomBar.setVisibility(adapter.isInSelectionMode() ? 0 : 8);
                break;
            default:
                panel.bottomBar.setVisibility(adapter.isInSelectionMode() ? 0 : 8);
                break;
        }
    }
}
