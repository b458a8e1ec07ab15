/*
 * Menu builder whose sub-menus are each backed by an ordinary item in this menu.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.view.SubMenu;

public final class MenuBuilder extends MenuBuilder2 {
    @Override
    public final SubMenu addSubMenu(int i, int i2, int i3, CharSequence charSequence) {
        // The item is added to this menu first. The sub-menu is then linked both ways: it wraps
        // the item, and the item's subMenu field points back to it. It takes the item's title as
        // its header.
        MenuItemImpl menuItem = addItem(i, i2, i3, charSequence);
        SubMenuBuilder subMenuBuilder = new SubMenuImpl(this.context, this, menuItem, 1);
        menuItem.subMenu = subMenuBuilder;
        subMenuBuilder.setHeaderTitle(menuItem.title);
        return subMenuBuilder;
    }

    public MenuBuilder(Context context) {
        super(context);
    }
}
