/*
 * Sits between the platform's action-expand callbacks and another listener. Each MenuItem is first
 * run through the mapper's wrapItem, and the listener's boolean is returned unchanged, so that
 * listener still decides whether the expand or collapse goes ahead.
 */
package com.jp.adblock.obfuscated;

import android.view.MenuItem;

public final class MenuItemExpandListenerWrapper implements MenuItem.OnActionExpandListener {
    public final MenuItem.OnActionExpandListener listener;
    public final MenuItemMapper itemMapper;

    public MenuItemExpandListenerWrapper(MenuItemMapper menuItemViewMap, MenuItem.OnActionExpandListener realListener) {
        this.itemMapper = menuItemViewMap;
        this.listener = realListener;
    }

    @Override // android.view.MenuItem.OnActionExpandListener
    public final boolean onMenuItemActionExpand(MenuItem item) {
        return this.listener.onMenuItemActionExpand(this.itemMapper.wrapItem(item));
    }

    @Override // android.view.MenuItem.OnActionExpandListener
    public final boolean onMenuItemActionCollapse(MenuItem item) {
        return this.listener.onMenuItemActionCollapse(this.itemMapper.wrapItem(item));
    }
}
