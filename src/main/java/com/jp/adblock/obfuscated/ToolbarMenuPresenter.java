/*
 * A menu presenter that lets a Toolbar show one menu item's action view in place of its usual
 * children. expandItemActionView adds toolbar.j and the item's action view, and parks every other
 * child except toolbar.c in toolbar.G. collapseItemActionView removes both views and re-adds the
 * parked children. expandedItem records the open item, and initForMenu and updateMenuView collapse
 * it when the menu is replaced or no longer lists it. The other presenter methods do nothing or
 * return false, 0 or null.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public final class ToolbarMenuPresenter implements MenuPresenter {
    public MenuBuilder2 menu;
    public MenuItemImpl expandedItem;
    public final Toolbar toolbar;

    public ToolbarMenuPresenter(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final void initForMenu(Context context, MenuBuilder2 menuBuilder) {
        // Before switching menus, collapses any item still expanded in the old menu, so its action
        // view leaves the toolbar.
        MenuBuilder2 menuBuilder2 = this.menu;
        if (menuBuilder2 != null) {
            MenuItemImpl menuItemImpl = this.expandedItem;
            if (menuItemImpl != null) {
                menuBuilder2.collapseItemActionView(menuItemImpl);
            }
        }
        this.menu = menuBuilder;
    }

    @Override
    public final boolean flagActionItems() {
        return false;
    }

    @Override
    public final int getId() {
        return 0;
    }

    @Override
    public final void onCloseMenu(MenuBuilder2 menuBuilder, boolean z) {
    }

    @Override
    public final boolean onSubMenuSelected(SubMenuBuilder subMenuBuilder) {
        return false;
    }

    @Override
    public final void updateMenuView(boolean z) {
        boolean containsItem;
        MenuItemImpl menuItemImpl = this.expandedItem;
        if (menuItemImpl != null) {
            MenuBuilder2 menuBuilder = this.menu;
            containsItem = false;
            // Searches the current menu by identity for the expanded item. If the item is gone, or
            // no menu is set, its action view is collapsed.
            if (menuBuilder != null) {
                int size = menuBuilder.items.size();
                int i = 0;
                while (true) {
                    if (i >= size) {
                        break;
                    }
                    if (this.menu.getItem(i) == menuItemImpl) {
                        containsItem = true;
                        break;
                    }
                    i++;
                }
            }
            if (containsItem) {
                return;
            }
            collapseItemActionView(this.expandedItem);
        }
    }

    @Override
    public final boolean expandItemActionView(MenuItemImpl menuItemImpl) {
        Toolbar toolbar = this.toolbar;
        toolbar.c();
        ViewParent parent = toolbar.j.getParent();
        // Moves toolbar.j into the toolbar if another parent holds it, because a view can have
        // only one parent.
        if (parent != toolbar) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(toolbar.j);
            }
            toolbar.addView(toolbar.j);
        }
        View actionView = menuItemImpl.getActionView();
        toolbar.k = actionView;
        this.expandedItem = menuItemImpl;
        ViewParent parent2 = actionView.getParent();
        if (parent2 != toolbar) {
            if (parent2 instanceof ViewGroup) {
                ((ViewGroup) parent2).removeView(toolbar.k);
            }
            ExtendedMarginParams extendedMarginParams = Toolbar.h();
            // The gravity keeps the vertical bits of toolbar.p (mask 0x70) and adds START
            // (8388611). Order 2 marks this view to be kept by the sweep below.
            extendedMarginParams.flags = (toolbar.p & 0x70) | 8388611;
            extendedMarginParams.order = 2;
            toolbar.k.setLayoutParams(extendedMarginParams);
            toolbar.addView(toolbar.k);
        }
        // Iterates backwards so that removeViewAt does not shift indices not yet visited. Every
        // child without order 2, other than toolbar.c, is parked in toolbar.G.
        for (int childCount = toolbar.getChildCount() - 1; childCount >= 0; childCount--) {
            View childAt = toolbar.getChildAt(childCount);
            if (((ExtendedMarginParams) childAt.getLayoutParams()).order != 2 && childAt != toolbar.c) {
                toolbar.removeViewAt(childCount);
                toolbar.G.add(childAt);
            }
        }
        toolbar.requestLayout();
        menuItemImpl.E = true;
        menuItemImpl.p.onItemsChanged(false);
        View view = toolbar.k;
        if (view instanceof ActionViewCallback) {
            ((ActionViewCallback) view).onActionViewExpanded();
        }
        toolbar.w();
        return true;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable parcelable) {
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        return null;
    }

    @Override
    public final boolean collapseItemActionView(MenuItemImpl menuItemImpl) {
        Toolbar toolbar = this.toolbar;
        View view = toolbar.k;
        if (view instanceof ActionViewCallback) {
            ((ActionViewCallback) view).onActionViewCollapsed();
        }
        // Both added views leave the toolbar, and toolbar.k is nulled so it holds no stale
        // reference.
        toolbar.removeView(toolbar.k);
        toolbar.removeView(toolbar.j);
        toolbar.k = null;
        ArrayList arrayList = toolbar.G;
        // The expand sweep parked children starting from the last one, so re-adding from the end
        // of G returns them in their original relative order.
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            toolbar.addView((View) arrayList.get(size));
        }
        // G is emptied so the next expand starts from an empty list.
        arrayList.clear();
        this.expandedItem = null;
        toolbar.requestLayout();
        menuItemImpl.E = false;
        menuItemImpl.p.onItemsChanged(false);
        toolbar.w();
        return true;
    }
}
