package com.jp.adblock.obfuscated;

import android.view.View;

import com.oh.bro.activity.MainActivity;

/**
 * Layout listeners of the home page. Kind 0 is the home container, 1 and 2 are the sections list,
 * 3 the home app bar and 4 the whole home page. Each keeps the home parts that depend on that
 * view's size up to date.
 */
public final class HomeLayoutChangeListener implements View.OnLayoutChangeListener {
    public final MainActivity activity;
    public final int kind;

    public HomeLayoutChangeListener(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        boolean resized = right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop;
        MainActivity activity = this.activity;
        switch (kind) {
            case 0:
                // The bookmarks' height limit, the kept header offset and the collapse all
                // depend on the container's height.
                if (resized) {
                    activity.updateBookmarkMaxHeight();
                    activity.syncAppBarOffset();
                    activity.updateHomeCollapse();
                }
                return;
            case 1:
                // Item changes lay the list out again at the same size, and can change its
                // content height.
                activity.updateHomeCollapse();
                return;
            case 2:
                // The bookmarks' height limit follows the list's padding.
                activity.updateBookmarkMaxHeight();
                return;
            case 3:
                if (resized) {
                    activity.syncAppBarOffset();
                }
                return;
            default:
                if (resized) {
                    activity.updateHomeCollapse();
                }
                return;
        }
    }
}
