/*
 * Listens for menu changes on a Toolbar. When the menu mode changes, it asks each registered menu
 * host to rebuild its menu, unless an overflow is showing. It then forwards the change to the
 * toolbar's optional state callback. Item selection is not handled here.
 */
package com.jp.adblock.obfuscated;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ToolbarMenuListener implements MenuClickCallback, MenuBuilderCallback {
    public final Toolbar toolbar;

    public ToolbarMenuListener(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onMenuModeChanged(MenuBuilder2 menu) {
        Toolbar toolbar = this.toolbar;
        OverflowPresenter presenter = toolbar.c.v;
        // Menus are invalidated only when there is no presenter or its overflow is not open.
        if (presenter == null || !presenter.isOverflowShowing()) {
            // Iterating a CopyOnWriteArrayList walks a snapshot, so entries added or removed
            // during invalidation cause no ConcurrentModificationException.
            for (MenuHostEntry entry : (CopyOnWriteArrayList<MenuHostEntry>) toolbar.I.b) {
                ((MenuHostEntryImpl) entry).owner.invalidateMenu();
            }
        }
        MenuStateCallback callback = toolbar.Q;
        if (callback != null) {
            callback.onMenuStateChanged(menu);
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder2 menu, MenuItem item) {
        // Returning false leaves the selection unconsumed.
        return false;
    }
}
