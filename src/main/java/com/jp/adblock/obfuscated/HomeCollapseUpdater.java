package com.jp.adblock.obfuscated;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.oh.bro.activity.MainActivity;

/**
 * Lets the home header collapse only when the sections are taller than the room left under the
 * expanded header; with less content the header stays expanded and does not scroll. Kind 3 is the
 * home page's updater.
 */
public final class HomeCollapseUpdater implements Runnable {
    public final MainActivity activity;
    public final View collapsing;
    public final RecyclerView recycler;
    public final View topHeader;
    public final int kind;

    public HomeCollapseUpdater(MainActivity activity, View collapsing, RecyclerView recycler, View topHeader, byte kind) {
        this.activity = activity;
        this.collapsing = collapsing;
        this.recycler = recycler;
        this.topHeader = topHeader;
        this.kind = kind;
    }

    public final void update() {
        View container = activity.homeContainer;
        int available = container != null ? container.getHeight() : 0;
        // null means the content height is not known yet; a later layout pass updates again.
        Integer content = activity.getSectionsContentHeight();
        if (available <= 0 || content == null) {
            return;
        }
        ViewGroup.LayoutParams params = collapsing.getLayoutParams();
        if (!(params instanceof AppBarLayout.LayoutParams)) {
            return;
        }
        AppBarLayout.LayoutParams appBarParams = (AppBarLayout.LayoutParams) params;
        int room = available - topHeader.getHeight() - recycler.getPaddingTop() - recycler.getPaddingBottom();
        boolean scrolls = content > room;
        int flags = scrolls
                ? AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                : 0;
        // Written only on a change, so the layout it requests settles on the next pass.
        if (appBarParams.getScrollFlags() != flags) {
            appBarParams.setScrollFlags(flags);
            collapsing.setLayoutParams(appBarParams);
            AppBarLayout appBar = activity.homeAppBar;
            if (!scrolls && appBar != null) {
                appBar.setExpanded(true, false);
            }
        }
    }

    @Override
    public final void run() {
        update();
    }
}
