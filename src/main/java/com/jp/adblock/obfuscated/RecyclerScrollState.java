package com.jp.adblock.obfuscated;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One item position to prefetch in a RecyclerView. valid marks an entry that must be done now;
 * offset is the distance in pixels to the item. SwitchingComparator kind 5 orders these.
 */
public final class RecyclerScrollState {
    public RecyclerView recyclerView;
    public boolean valid;
    public int position;
    public int offset;
}
