/*
 * Popup list window whose list view reports item hover enter and exit back to this window, which
 * passes them on to callback. Until callback is set, hover events are dropped.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;

public final class OverflowMenuView extends PopupListWindow implements MenuHoverListener {
    public DelayedTask callback;

    @Override
    public final void onItemHoverExit(MenuBuilder2 menu, MenuItem item) {
        DelayedTask listener = this.callback;
        if (listener != null) {
            listener.onItemHoverExit(menu, item);
        }
    }

    public OverflowMenuView(Context context, AttributeSet attributeSet, int n, int n2) {
        super(context, attributeSet, n, n2);
    }

    @Override
    public final PopupListView createListView(Context context, boolean bl) {
        HoverMenuListView listView = new HoverMenuListView(context, bl);
        // Registering this window is what lets hover events reach callback; a list view built
        // without this call would not pass them on.
        listView.setHoverListener(this);
        return listView;
    }

    @Override
    public final void onItemHoverEnter(MenuBuilder2 menu, MenuItemImpl menuItemImpl) {
        DelayedTask listener = this.callback;
        if (listener != null) {
            listener.onItemHoverEnter(menu, menuItemImpl);
        }
    }
}
