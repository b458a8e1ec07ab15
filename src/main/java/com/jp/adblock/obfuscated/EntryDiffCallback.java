/*
 * Gives DiffUtil the list sizes and comparison rules for two snapshots of a list. Sizes and
 * identity come from oldEntries and newEntries: each element is cast to Item and matched on getId.
 * Contents are compared at the same positions in the separate oldItems and newItems lists. Each
 * pair of lists must therefore line up index for index and be at least as long as its entry list.
 */
package com.jp.adblock.obfuscated;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

public final class EntryDiffCallback extends DiffUtil.Callback {
    public final List oldEntries;
    public final List newEntries;
    public final List oldItems;
    public final ArrayList newItems;

    public EntryDiffCallback(ArrayList oldEntries, List newEntries, ArrayList oldItems, ArrayList newItems) {
        this.oldEntries = oldEntries;
        this.newEntries = newEntries;
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public final int getOldListSize() {
        return this.oldEntries.size();
    }

    @Override
    public final int getNewListSize() {
        return this.newEntries.size();
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        boolean same = ObjectUtils.areEqual(((Item) this.oldEntries.get(oldItemPosition)).getId(),
                                     ((Item) this.newEntries.get(newItemPosition)).getId());
        return same;
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        boolean same = ObjectUtils.areEqual(this.oldItems.get(oldItemPosition),
                                     this.newItems.get(newItemPosition));
        return same;
    }
}
