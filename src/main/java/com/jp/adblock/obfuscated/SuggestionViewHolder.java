package com.jp.adblock.obfuscated;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one row of the search suggestions list; the adapter binds the row view on each bind.
 */
public final class SuggestionViewHolder extends RecyclerView.ViewHolder {
    public SuggestionViewHolder(View itemView) {
        super(itemView);
    }
}
