package com.jp.adblock.obfuscated;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of the main menu adapter; the row view is the binding's root. A long press on the row
 * is LongClickHandler kind 1 (edit mode, back/forward history).
 */
public final class MenuItemHolder extends RecyclerView.ViewHolder {
    public final MainMenuAdapter adapter;
    public final MenuItemBinding binding;

    public MenuItemHolder(MainMenuAdapter adapter, MenuItemBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
        binding.root.setOnLongClickListener(new LongClickHandler(1, adapter, this));
    }
}
