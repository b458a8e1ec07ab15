package com.jp.adblock.obfuscated;

import com.google.android.material.appbar.AppBarLayout;
import com.oh.bro.activity.MainActivity;

/**
 * Follows an app bar's offset. Built as (kind, target) by the bookmarks and history panel: kind 2
 * keeps a BooleanHolder true while its app bar is fully expanded, which lets the panel's swipe
 * gestures start. Built as (target, kind) by the main screen: kind 2 remembers the home app bar's
 * offset, so the home page comes back scrolled as it was left.
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final int kind;
    public final Object target;
    /** True for the (target, kind) form used by the main screen. */
    public final boolean fromActivity;

    public AppBarOffsetListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.fromActivity = false;
    }

    public AppBarOffsetListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
        this.fromActivity = true;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (fromActivity) {
            switch (kind) {
                default:
                    // The offset is 0 when expanded and negative while the bar scrolls away.
                    MainActivity.appBarOffset = verticalOffset;
                    return;
            }
        }
        switch (kind) {
            default:
                ((BooleanHolder) target).value = verticalOffset == 0;
                return;
        }
    }
}
