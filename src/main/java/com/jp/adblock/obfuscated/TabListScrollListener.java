package com.jp.adblock.obfuscated;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolling of the tab switcher list: once the user drags the list, a scroll target that is still
 * waiting to be reapplied (pendingScrollPosition) is dropped, so a later relayout keeps the
 * user's position.
 */
public final class TabListScrollListener extends RecyclerView.OnScrollListener {
    public final TabListController controller;

    public TabListScrollListener(TabListController controller) {
        this.controller = controller;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            controller.pendingScrollPosition = -1;
        }
    }
}
