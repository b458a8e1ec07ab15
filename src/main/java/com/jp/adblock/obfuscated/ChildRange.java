/*
 * Holds an unmodifiable view of a list of RangeItem entries with an inclusive index window over
 * it, and counts once, at construction, how many items in that window have size zero.
 */
package com.jp.adblock.obfuscated;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ChildRange {
	
	public final float weight;
	public final List items;
	public final int firstIndex, lastIndex, depth;
	/**
	 * Counted over firstIndex..lastIndex inclusive; for example, sizes 0, 3, 0 in the window give
	 * 2.
	 */
	public int zeroCount;

	public ChildRange(float weight, ArrayList items, int firstIndex, int lastIndex, int depth) {
		this.weight = weight;
		this.items = Collections.unmodifiableList(items);
		this.firstIndex = firstIndex;
		this.lastIndex = lastIndex;
		for (int i = firstIndex; i <= lastIndex; i++) {
			if (((RangeItem) items.get(i)).size == 0) {
				this.zeroCount++;
			}
		}
		this.depth = depth;
	}
	
	public RangeItem getStartItem() {
		return (RangeItem) this.items.get(this.firstIndex);
	}
	
	/**
	 * Unlike getStartItem, this reads index 0 of the whole list, not the start of the window.
	 */
	public RangeItem getFirstItem() {
		return (RangeItem) this.items.get(0);
	}
	
	public RangeItem getEndItem() {
		return (RangeItem) this.items.get(this.lastIndex);
	}
	
	public RangeItem getLastItem() {
		return (RangeItem) this.items.get(this.items.size() - 1);
	}
}
