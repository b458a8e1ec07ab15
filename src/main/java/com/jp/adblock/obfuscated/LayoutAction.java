package com.jp.adblock.obfuscated;

import com.google.android.material.appbar.AppBarLayout;
import com.oh.bro.activity.MainActivity;

/**
 * A layout step of the main screen, run once the views are laid out (kind 4: the home app bar is
 * expanded, so the top of the home page is in view before the URL field takes focus).
 */
public final class LayoutAction implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public LayoutAction(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public final void perform() {
        switch (kind) {
            case 4: {
                AppBarLayout appBar = activity.homeAppBar;
                if (appBar != null) {
                    appBar.setExpanded(true, true);
                }
                return;
            }
            default:
                throw new IllegalStateException("LayoutAction kind " + kind);
        }
    }

    @Override
    public final void run() {
        perform();
    }
}
