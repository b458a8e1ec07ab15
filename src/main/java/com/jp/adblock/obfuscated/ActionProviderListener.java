/*
 * Passes visibility changes from an Android ActionProvider on to the menu that owns the attached
 * item, so that the menu works out again which items it shows.
 */
package com.jp.adblock.obfuscated;

import android.view.ActionProvider;

public final class ActionProviderListener extends Holder implements ActionProvider.VisibilityListener {
    public MultiTypeHolder listener;
    public final ActionProvider actionProvider;

    public ActionProviderListener(MenuItemMapper menuItemWrapperICS, ActionProvider actionProvider) {
        this.actionProvider = actionProvider;
    }
    @Override
    public final void onActionProviderVisibilityChanged(final boolean isVisible) {
        // Nothing happens until listener is set. Its target must be a MenuItemImpl, whose menu is
        // marked stale and then told that its items changed.
        MultiTypeHolder listener = this.listener;
        if (listener != null) {
            MenuBuilder2 menu = ((MenuItemImpl) listener.target).menu;
            menu.visibleItemsStale = true;
            menu.onItemsChanged(true);
        }
    }
}
