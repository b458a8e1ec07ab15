package com.jp.adblock.obfuscated;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One empty row that takes no height. Kind 0 fills the home page's touch list, which needs an
 * item to take part in the app bar's nested scrolling; kind 1 holds the place of the
 * frequently-visited header among the home sections.
 */
public final class PlaceholderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int kind;

    public PlaceholderAdapter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int getItemCount() {
        return 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = new View(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An empty row shows nothing.
    }
}
