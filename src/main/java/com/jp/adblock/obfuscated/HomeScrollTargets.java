package com.jp.adblock.obfuscated;

import android.view.View;

import java.util.List;

/**
 * The views of the home page that lie over its background: the section blocks and the lists
 * that scroll over it.
 */
public final class HomeScrollTargets {
    public final List sectionViews;
    public final List scrollTargets;

    public HomeScrollTargets(List sectionViews, List scrollTargets) {
        this.sectionViews = sectionViews;
        this.scrollTargets = scrollTargets;
    }

    /** Clears the backgrounds of these views, so the home background shows through them. */
    public final void showThrough() {
        clear(sectionViews);
        clear(scrollTargets);
    }

    private static void clear(List views) {
        if (views == null) {
            return;
        }
        for (Object item : views) {
            // The lists may hold null for a view the layout lacks.
            if (item instanceof View && ((View) item).getBackground() != null) {
                ((View) item).setBackground(null);
            }
        }
    }
}
