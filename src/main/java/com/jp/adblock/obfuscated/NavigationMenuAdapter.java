/*
 * Turns the presenter's navigation menu into a flat list of rows for a RecyclerView, then creates
 * and styles a view for each row. rebuildItems fills the shared items list: a spacer first,
 * separators between groups, a subheader for each submenu with visible items, and one text row per
 * visible item. getItemViewType maps these rows to view types 0 to 3, and onCreateViewHolder and
 * onBindViewHolder switch on the same numbers, so all three must change together. checkedItem
 * keeps the item this adapter last checked, and updatingMenu stops a nested rebuild.
 */
package com.jp.adblock.obfuscated;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.internal.NavigationMenuItemView;
import com.oh.brop.R;

import java.util.ArrayList;

public final class NavigationMenuAdapter extends RecyclerView.Adapter {

    /** Supplies the menu and the item styling. */
    public final NavigationPresenter presenter;

    /**
     * The item last checked through setCheckedItem; it is unchecked as soon as another item is
     * checked.
     */
    public MenuItemImpl checkedItem;
    /**
     * Set while rebuildItems runs, so a call made during a rebuild returns at once instead of
     * clearing the list partway.
     */
    public boolean updatingMenu;
    /**
     * Holds NavigationSpacerItem, NavigationSeparatorItem and NavigationTextItem objects, and an
     * index into it is the adapter position.
     */
    public final ArrayList items = new ArrayList();

    public NavigationMenuAdapter(NavigationPresenter presenter) {
        this.presenter = presenter;
        // The list is built in the constructor, so getItemCount is right before the first layout.
        rebuildItems();
    }

    /** Rebuilds the flat list of items from the presenter's menu. */
    public final void rebuildItems() {
        if (updatingMenu) {
            return;
        }
        updatingMenu = true;
        items.clear();
        // The spacer always sits at position 0 and is shown with the presenter's header layout.
        items.add(new NavigationSpacerItem());
        // Starting at -1 means the first plain item always opens a new group.
        int currentGroupId = -1;
        int currentGroupStart = 0;
        // Becomes true once the current group holds an item with an icon; it is then copied into
        // needsEmptyIcon of each row of that group.
        boolean requiresSeparatorBefore = false;
        NavigationPresenter presenterVar = presenter;
        int numItems = presenterVar.menu.getVisibleItems().size();
        for (int i = 0; i < numItems; i++) {
            MenuItemImpl item = (MenuItemImpl) presenterVar.menu.getVisibleItems().get(i);
            if (item.isChecked()) {
                setCheckedItem(item);
            }
            // Exclusive checking is turned off; this adapter unchecks the previous item itself in
            // setCheckedItem.
            if (item.isCheckable()) {
                item.setExclusiveCheckable(false);
            }
            if (item.hasSubMenu()) {
                MenuBuilder2 submenu = item.subMenu;
                // A submenu with no visible items adds no rows at all, not even its subheader.
                if (submenu.hasVisibleItems()) {
                    // No separator goes above the first visible item; this one has
                    // separatorPadding on top and 0 below.
                    if (i != 0) {
                        items.add(
                                new NavigationSeparatorItem(presenterVar.separatorPadding, 0));
                    }
                    items.add(
                            new NavigationTextItem(item));
                    boolean subGroupRequiresSeparatorBefore = false;
                    // The index is taken after the subheader is added, so the subheader row is
                    // never marked.
                    int subItemStart = items.size();
                    int subItemCount = submenu.items.size();
                    for (int subIndex = 0; subIndex < subItemCount; subIndex++) {
                        MenuItemImpl subItem =
                                (MenuItemImpl) submenu.getItem(subIndex);
                        if (subItem.isVisible()) {
                            if (!subGroupRequiresSeparatorBefore && subItem.getIcon() != null) {
                                subGroupRequiresSeparatorBefore = true;
                            }
                            if (subItem.isCheckable()) {
                                subItem.setExclusiveCheckable(false);
                            }
                            if (subItem.isChecked()) {
                                setCheckedItem(subItem);
                            }
                            items.add(
                                    new NavigationTextItem(subItem));
                        }
                    }
                    // If any visible sub item has an icon, every sub row is marked; for example,
                    // with three sub items where only the second has an icon, all three get
                    // needsEmptyIcon.
                    if (subGroupRequiresSeparatorBefore) {
                        int subItemsCount = items.size();
                        for (int idx = subItemStart; idx < subItemsCount; idx++) {
                            ((NavigationTextItem)
                                            items.get(idx))
                                    .needsEmptyIcon =
                                    true;
                        }
                    }
                }
            } else {
                int itemGroupId = item.groupId;
                if (itemGroupId != currentGroupId) {
                    currentGroupStart = items.size();
                    requiresSeparatorBefore = item.getIcon() != null;
                    if (i != 0) {
                        // The start moves past the separator, so the marking loop below only
                        // reaches text rows.
                        currentGroupStart++;
                        items.add(
                                new NavigationSeparatorItem(presenterVar.separatorPadding, presenterVar.separatorPadding));
                    }
                } else {
                    // When the first icon in a group turns up late, the earlier rows of the group
                    // are marked now; for example, with A (no icon) then B (icon), A's row is
                    // marked when B is reached.
                    if (!requiresSeparatorBefore && item.getIcon() != null) {
                        int subItemsCount = items.size();
                        for (int idx = currentGroupStart; idx < subItemsCount; idx++) {
                            ((NavigationTextItem)
                                            items.get(idx))
                                    .needsEmptyIcon =
                                    true;
                        }
                        requiresSeparatorBefore = true;
                    }
                }
                NavigationTextItem navItem = new NavigationTextItem(item);
                navItem.needsEmptyIcon = requiresSeparatorBefore;
                items.add(navItem);
                currentGroupId = itemGroupId;
            }
        }
        updatingMenu = false;
    }

    public final void setCheckedItem(MenuItemImpl newCheckedItem) {
        // The same item or an item that can't be checked leaves everything unchanged.
        if (checkedItem == newCheckedItem || !newCheckedItem.isCheckable()) {
            return;
        }
        if (checkedItem != null) {
            checkedItem.setChecked(false);
        }
        checkedItem = newCheckedItem;
        newCheckedItem.setChecked(true);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int position) {
        // The position serves as the id, so ids move whenever rebuildItems shifts rows.
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        // 0 is a plain item row, 1 a subheader (a text row whose item has a submenu), 2 a
        // separator and 3 the spacer.
        NavigationItem item = (NavigationItem) items.get(position);
        if (item instanceof NavigationSeparatorItem) {
            return 2;
        } else if (item instanceof NavigationSpacerItem) {
            return 3;
        } else if (item instanceof NavigationTextItem) {
            NavigationTextItem textItem = (NavigationTextItem) item;
            if (textItem.menuItem.hasSubMenu()) {
                return 1;
            } else {
                return 0;
            }
        } else {
            // The return after it is reached only if that call returns.
            MultiActionHandler.throwRuntime("Unknown item type.");
            return 0;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NavigationViewHolder view = (NavigationViewHolder) holder;
        int type = this.getItemViewType(position);
        NavigationPresenter presenter = this.presenter;
        if (type != 0) {
            if (type != 1) {
                // Type 3, the spacer, needs no binding, because its view is the presenter's
                // header.
                if (type != 2) {
                    return;
                }
                NavigationSeparatorItem navItem =
                        (NavigationSeparatorItem) items.get(position);
                // Horizontal padding comes from the presenter and vertical padding from the item,
                // e.g. 0 below a separator that sits above a subheader.
                view.itemView.setPaddingRelative(
                        presenter.separatorPaddingStart, navItem.paddingTop, presenter.separatorPaddingEnd, navItem.paddingBottom);
                return;
            }
            TextView textView = (TextView) view.itemView;
            NavigationTextItem navItem =
                    (NavigationTextItem) items.get(position);
            textView.setText(navItem.menuItem.title);
            textView.setTextAppearance(presenter.subheaderTextAppearance);
            textView.setPaddingRelative(
                    presenter.subheaderPaddingStart,
                    textView.getPaddingTop(),
                    presenter.subheaderPaddingEnd,
                    textView.getPaddingBottom());
            ColorStateList colorStateList = presenter.subheaderTextColor;
            if (colorStateList != null) {
                textView.setTextColor(colorStateList);
            }
            // The third argument is true for subheader rows and false for item rows.
            ViewTagStore.attach(
                    textView, new NavigationItemInfo(this, position, true));
            return;
        }
        NavigationMenuItemView itemView = (NavigationMenuItemView) view.itemView;
        itemView.setIconTintList(presenter.iconTintList);
        itemView.setTextAppearance(presenter.textAppearance);
        ColorStateList colorStateList = presenter.textColor;
        if (colorStateList != null) {
            itemView.setTextColor(colorStateList);
        }
        Drawable source = presenter.itemBackground;
        // Each row gets its own drawable from the shared constant state, so a state change in one
        // row does not show in the others.
        Drawable drawable = source != null ? source.getConstantState().newDrawable() : null;
        itemView.setBackground(drawable);
        RippleDrawable rippleDrawable = presenter.itemForeground;
        if (rippleDrawable != null) {
            itemView.setForeground(rippleDrawable.getConstantState().newDrawable());
        }
        NavigationTextItem navItem =
                (NavigationTextItem) items.get(position);
        itemView.setNeedsEmptyIcon(navItem.needsEmptyIcon);
        itemView.setPadding(
                presenter.itemHorizontalPadding,
                presenter.itemVerticalPadding,
                presenter.itemHorizontalPadding,
                presenter.itemVerticalPadding);
        itemView.setIconPadding(presenter.itemIconPadding);
        // The icon size is set only when the presenter has a custom size; otherwise the view keeps
        // its own.
        if (presenter.hasCustomItemIconSize) {
            itemView.setIconSize(presenter.itemIconSize);
        }
        itemView.setMaxLines(presenter.itemMaxLines);
        MenuItemImpl item = navItem.menuItem;
        itemView.A = presenter.itemViewMode;
        itemView.c(item);
        ViewTagStore.attach(
                itemView, new NavigationItemInfo(this, position, false));
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        NavigationViewHolder view = (NavigationViewHolder) holder;
        // Only type 0 rows use a NavigationMenuItemHolder, so other rows need no cleanup.
        if (holder instanceof NavigationMenuItemHolder) {
            NavigationMenuItemView itemView = (NavigationMenuItemView) view.itemView;
            ViewGroup frameLayout = itemView.C;
            if (frameLayout != null) {
                frameLayout.removeAllViews();
            }
            itemView.B.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NavigationPresenter presenter = this.presenter;
        // Only type 0 rows get the presenter's click listener; subheaders, separators and the
        // spacer get none.
        if (viewType == 0) {
            LayoutInflater inflater = presenter.layoutInflater;
            ItemClickListener listener = presenter.onClickListener;
            View itemRoot = inflater.inflate(
                    R.layout.design_navigation_item,
                    parent,
                    false);
            NavigationMenuItemHolder itemHolder = new NavigationMenuItemHolder(itemRoot);
            itemRoot.setOnClickListener(listener);
            return itemHolder;
        }

        if (viewType != 1) {
            if (viewType == 2) {
                LayoutInflater inflater = presenter.layoutInflater;
                View root = inflater.inflate(
                        R.layout.design_navigation_item_separator,
                        parent,
                        false);
                return new NavigationHeaderHolder(root);
            }
            if (viewType == 3) {
                // The presenter's single headerLayout is reused rather than inflated, which relies
                // on rebuildItems adding only one spacer.
                LinearLayout header = presenter.headerLayout;
                return new NavigationHeaderHolder(header);
            }
            // Any other view type gives null.
            return null;
        }
        LayoutInflater inflater = presenter.layoutInflater;
        View subheader = inflater.inflate(
                R.layout.design_navigation_item_subheader,
                parent,
                false);
        return new NavigationHeaderHolder(subheader);
    }
}
