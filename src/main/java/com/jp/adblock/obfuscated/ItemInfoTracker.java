/*
 * Tracks per-holder layout records for an item animation pass, using a map from holder to a pooled
 * ItemInfo that carries pre info, post info and flag bits, plus a separate list of old changed
 * holders. recordPostInfo creates or reuses a record and sets the post bit. popInfo takes one
 * piece out and returns the record to the pool once both the pre and post bits are gone.
 * removeHolder drops a holder from both structures at once and releases its record.
 */
package com.jp.adblock.obfuscated;

import androidx.collection.ArrayMap;

public final class ItemInfoTracker {
    public final ArrayMap mLayoutHolderMap = new ArrayMap(0);
    public final HolderList mOldChangedHolders = new HolderList();

    public final void recordPostInfo(androidx.recyclerview.widget.n holder, ItemHolderInfo info) {
        ItemInfo itemInfo = (ItemInfo) this.mLayoutHolderMap.get(holder);
        if (itemInfo == null) {
            itemInfo = ItemInfo.obtain();
            this.mLayoutHolderMap.put(holder, itemInfo);
        }
        itemInfo.postInfo = info;
        // Bit 8 marks post info as present, and popInfo with flag 8 reads it back.
        itemInfo.flags |= 8;
    }

    public final ItemHolderInfo popInfo(androidx.recyclerview.widget.n holder, int flag) {
        ItemInfo itemInfo;
        ArrayMap arrayMap = this.mLayoutHolderMap;
        int index = arrayMap.indexOfKey(holder);
        if (index >= 0 && (itemInfo = (ItemInfo) arrayMap.valueAt(index)) != null) {
            int oldFlags = itemInfo.flags;
            if ((oldFlags & flag) != 0) {
                // Clears only the requested bit; for example flags 12 popped with 4 leave 8, so
                // the record stays until post info is also taken.
                int remaining = (~flag) & oldFlags;
                itemInfo.flags = remaining;
                ItemHolderInfo info;
                if (flag == 4) {
                    info = itemInfo.preInfo;
                } else if (flag == 8) {
                    info = itemInfo.postInfo;
                } else {
                    CollectionFactory.throwIllegalArgumentMessage("Must provide flag PRE or POST");
                    return null;
                }
                // Recycle the record once neither pre nor post info is left
                if ((remaining & 12) == 0) {
                    arrayMap.removeAt(index);
                    itemInfo.flags = 0;
                    itemInfo.preInfo = null;
                    itemInfo.postInfo = null;
                    ItemInfo.pool.release(itemInfo);
                }
                return info;
            }
        }
        return null;
    }

    public final void clearAppearedFlag(androidx.recyclerview.widget.n holder) {
        ItemInfo itemInfo = (ItemInfo) this.mLayoutHolderMap.get(holder);
        if (itemInfo == null) {
            return;
        }
        // -2 clears only the lowest bit (value 1), leaving the pre and post bits and the record
        // itself in place.
        itemInfo.flags &= -2;
    }

    public final void removeHolder(androidx.recyclerview.widget.n holder) {
        HolderList holderList;
        // Searches from the end and stops at the first match, so only one slot is marked even if
        // the holder occurs twice.
        int index = this.mOldChangedHolders.size() - 1;
        while (true) {
            holderList = this.mOldChangedHolders;
            if (index < 0) {
                break;
            } else if (holder == holderList.valueAt(index)) {
                // Mark the slot as deleted instead of compacting the array
                Object[] values = holderList.values;
                Object current = values[index];
                Object deleted = DensityUtils.DELETED;
                if (current != deleted) {
                    values[index] = deleted;
                    holderList.garbage = true;
                }
                break;
            } else {
                index--;
            }
        }
        ItemInfo itemInfo = (ItemInfo) this.mLayoutHolderMap.remove(holder);
        if (itemInfo != null) {
            itemInfo.flags = 0;
            itemInfo.preInfo = null;
            itemInfo.postInfo = null;
            ItemInfo.pool.release(itemInfo);
        }
    }
}
