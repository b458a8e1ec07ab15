/*
 * Contract for an object that shows a MenuBuilder2. It is set up with initForMenu, redrawn through
 * updateMenuView, told of submenu selection, menu closing and action-view expansion, and it can
 * save and restore its state as a Parcelable.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.os.Parcelable;

public interface MenuPresenter {
    int getId();

    void initForMenu(Context context, MenuBuilder2 menu);

    void updateMenuView(boolean cleared);

    void setCallback(ItemCallback callback);

    boolean onSubMenuSelected(SubMenuBuilder subMenu);

    void onCloseMenu(MenuBuilder2 menu, boolean allMenusAreClosing);

    boolean flagActionItems();

    boolean expandItemActionView(MenuItemImpl item);

    boolean collapseItemActionView(MenuItemImpl item);

    Parcelable onSaveInstanceState();

    void onRestoreInstanceState(Parcelable state);
}
