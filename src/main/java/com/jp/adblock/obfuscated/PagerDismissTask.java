package com.jp.adblock.obfuscated;

import android.view.View;

import com.jp.commons.view.drag_adapter.base_classes.BaseOnePagerAdapter;

/**
 * Posted steps of the bookmarks / history / downloads panel, by kind:
 * 0 and 5 the swipe-down on the list or on its empty view closes the panel;
 * 1 once the panel is gone its list lets go of the shared adapter;
 * 2 after a section was opened the bar is shown expanded over the top of the list;
 * 3 after search mode began the bar is expanded so the search field is in view;
 * 4 after a section was opened the select-all button and the selection bar follow the adapter.
 */
public final class PagerDismissTask implements Runnable {
    public final BookmarksHistoryPanel host;
    public final int kind;

    public PagerDismissTask(BookmarksHistoryPanel host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void run() {
        BookmarksHistoryPanel host = this.host;
        switch (this.kind) {
            case 0:
            case 5:
                host.sheetController.dismiss(true);
                return;
            case 1:
                // The adapters are kept by the activity and outlive the panel.
                host.recycler.setAdapter(null);
                return;
            case 2:
                host.appBar.setExpanded(true, false);
                host.recycler.scrollToPosition(0);
                return;
            case 3:
                host.appBar.setExpanded(true, true);
                return;
            default: {
                BaseOnePagerAdapter adapter = host.getBaseAdapter();
                host.selectAllButton.setVisibility(adapter != null ? View.VISIBLE : View.GONE);
                boolean selecting = adapter != null && adapter.isInSelectionMode();
                host.bottomBar.setVisibility(selecting ? View.VISIBLE : View.GONE);
                return;
            }
        }
    }
}
