/*
 * Handles back presses and dismissals for a bookmarks/history panel. A back press first leaves
 * selection mode if the bottom bar shows, otherwise closes the search panel if that shows, and
 * otherwise reports the press as unhandled.
 */
package com.jp.adblock.obfuscated;

public final class BackPressHandler implements BackPressListener, DismissListener {
    public final BookmarksHistoryPanel host;

    public BackPressHandler(BookmarksHistoryPanel host) {
        this.host = host;
    }

    @Override
    public final void onDismiss() {
        // Posting defers the task to the recycler's message queue instead of running it inline.
        this.host.recycler.post(new PagerDismissTask(this.host, 1));
    }

    @Override
    public final boolean handle() {
        // 0 is View.VISIBLE; when both are shown, selection mode is left first.
        if (this.host.bottomBar.getVisibility() == 0) {
            // A failure while leaving selection mode is swallowed, and the press still counts as
            // handled.
            try {
                this.host.getBaseAdapter().setInSelectionMode(false);
                this.host.bottomBar.setVisibility(8);
            } catch (Exception e) {
            }
            return true;
        } else if (this.host.searchPanel.getVisibility() != 0) {
            return false;
        } else {
            this.host.setSearchMode(false);
            return true;
        }
    }
}
