package com.jp.adblock.obfuscated;

import com.google.android.material.appbar.AppBarLayout;

/**
 * App bar offset listeners, chosen by kind. 1: keeps a flag telling whether the bar is fully
 * expanded (offset 0), which the sheet's drag check reads.
 */
public final class OffsetChangeListener implements AppBarLayout.OnOffsetChangedListener {
    public final int kind;
    public final Object target;

    public OffsetChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        switch (kind) {
            default:
                ((boolean[]) target)[0] = verticalOffset == 0;
        }
    }
}
