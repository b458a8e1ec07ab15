package com.jp.adblock.obfuscated;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Adapter of a tab switcher list (TabListController). items are the Item entries shown and keys
 * their content keys, index-aligned; TabListController replaces both and currentTab on every
 * refresh and dispatches the changes.
 */
public final class TabCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final TabListController controller;
    public ArrayList items = new ArrayList();
    public ArrayList keys = new ArrayList();
    public TabState currentTab;

    public TabCardAdapter(TabListController controller) {
        this.controller = controller;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * The view type holds the display mode and whether the entry is a folder, so cards are only
     * recycled into holders of the same shape.
     */
    @Override
    public final int getItemViewType(int position) {
        boolean folder = this.items.get(position) instanceof FolderEntry;
        return this.controller.getDisplayMode().ordinal() * 2 + (folder ? 1 : 0);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutMode2 mode = LayoutMode2.values()[viewType / 2];
        return CardViewHolder.create(parent, mode, viewType % 2 == 1);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CardViewHolder) holder).bind((Item) this.items.get(position), this.currentTab,
                this.controller.owner);
    }
}
