/*
 * Walks the linked entries of an IterableMap from its head and stays usable when entries are
 * removed, because onEntryRemoved steps the cursor back to the removed entry's predecessor.
 */
package com.jp.adblock.obfuscated;

import java.util.Iterator;

public final class MapIterator extends EntryRemovalListener implements Iterator {
	
	public LinkedEntry current;
	public final IterableMap map;
	public boolean atHead;

	public MapIterator(IterableMap associatedMap) {
		this.map = associatedMap;
		this.atHead = true;
	}

	@Override
	public void onEntryRemoved(LinkedEntry entry) {
		if (entry == this.current) {
			LinkedEntry previous = this.current.previous;
			this.current = previous;
			// If the removed entry had no predecessor, atHead is set again, so the next call to
			// next restarts at the map's current head.
			this.atHead = previous == null;
		}
	}

	@Override
	public boolean hasNext() {
		if (this.atHead) {
			return this.map.head != null;
		}
		LinkedEntry curr = this.current;
		return (curr == null || curr.next == null) ? false : true;
	}


	@Override
	public Object next() {
		if (this.atHead) {
			this.atHead = false;
			this.current = this.map.head;
		} else {
			LinkedEntry curr = this.current;
			this.current = (curr == null) ? null : curr.next;
		}
		return this.current;
	}
}
