/*
 * A RecyclerView adapter that always reports zero items, so RecyclerView has no positions to
 * create or bind. onCreateViewHolder throws if it is ever reached, and onBindViewHolder does
 * nothing.
 */
package com.jp.adblock.obfuscated;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class NoOpLinksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public NoOpLinksAdapter() {
        new ArrayList<>();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent fails here with NullPointerException before the IllegalStateException
        // below.
        parent.getClass();
        throw new IllegalStateException(
            "NoOpLinksAdapter has zero items and is never asked to create a view holder");
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.getClass();
    }

    @Override
    public final int getItemCount() {
        return 0;
    }
}
