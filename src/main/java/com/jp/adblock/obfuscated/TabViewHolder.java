/*
 * Holds a card's title TextView and icon ImageView, looked up once from the item view by NPFog.d
 * ids so that binding needs no further lookups.
 */
package com.jp.adblock.obfuscated;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import np.NPFog;

public final class TabViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final ImageView iconView;

    public TabViewHolder(View itemView) {
        super(itemView);
        this.titleView = itemView.findViewById(NPFog.d(2137922570));
        this.iconView = itemView.findViewById(NPFog.d(2137922571));
    }
}
