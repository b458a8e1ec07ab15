/*
 * Presents an ArrayHashMap as a live set. Kind 0 views the map's entries as Map.Entry objects, and
 * any other kind views its keys. Reads go straight to the map's count, index lookup and values
 * array, and iteration uses ViewChildIterator with 0 or 1. Adding always throws. Removal writes
 * through to the backing map after checkIsMutable, and clear delegates to map.clear().
 */
package com.jp.adblock.obfuscated;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class MapCollectionView extends SizedAbstractSet {

    /**
     * 0 selects the entry view; every other value selects the key view.
     */
    public final int kind;
    public final ArrayHashMap map;

    public MapCollectionView(ArrayHashMap arrayHashMap, int kind) {
        super(0);
        this.kind = kind;
        this.map = arrayHashMap;
    }

    @Override
    public final boolean add(Object obj) {
        // Both views reject additions. For kind 0, a null argument raises NullPointerException
        // from getClass() before UnsupportedOperationException is reached.
        switch (this.kind) {
            case 0:
                obj.getClass();
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean addAll(Collection collection) {
        switch (this.kind) {
            case 0:
                collection.getClass();
                throw new UnsupportedOperationException();
            default:
                collection.getClass();
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final int computeSize() {
        // The entry view and the key view each have one element per mapping, so both report
        // map.count.
        switch (this.kind) {
            case 0:
                return this.map.count;
            default:
                return this.map.count;
        }
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            case 0:
                this.map.clear();
                return;
            default:
                this.map.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        boolean result;
        switch (this.kind) {
            case 0:
                result = false;
                // An entry is contained only if its key is present and the stored value matches by
                // ObjectUtils.areEqual. With the map {a=1}, the entry (a, 1) is found and (a, 2)
                // is not; anything that is not an entry gives false.
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    this.map.getClass();
                    int index = this.map.indexOfKey(entry.getKey());
                    if (index >= 0) {
                        Object[] values = this.map.valuesArray;
                        values.getClass();
                        if (ObjectUtils.areEqual(values[index], entry.getValue())) {
                            result = true;
                        }
                    }
                }
                break;
            default:
                result = this.map.containsKey(obj);
                break;
        }
        return result;
    }

    @Override
    public boolean containsAll(Collection collection) {
        boolean result;
        switch (this.kind) {
            case 0:
                collection.getClass();
                // Entry containment is delegated to containsAllEntries, while the key view uses
                // the inherited check.
                result = this.map.containsAllEntries(collection);
                break;
            default:
                result = super.containsAll(collection);
                break;
        }
        return result;
    }

    @Override
    public final boolean isEmpty() {
        switch (this.kind) {
            case 0:
                return this.map.isEmpty();
            default:
                return this.map.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                this.map.getClass();
                return new ViewChildIterator(this.map, 0);
            default:
                this.map.getClass();
                return new ViewChildIterator(this.map, 1);
        }
    }

    @Override
    public final boolean remove(Object obj) {
        boolean result = true;
        switch (this.kind) {
            case 0:
                // Only an entry whose key and value both match is removed, by its slot index,
                // which returns true. A missing key, a different value or a non-entry object
                // returns false and leaves the map unchanged.
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    this.map.getClass();
                    this.map.checkIsMutable();
                    int index = this.map.indexOfKey(entry.getKey());
                    if (index >= 0) {
                        Object[] values = this.map.valuesArray;
                        values.getClass();
                        if (ObjectUtils.areEqual(values[index], entry.getValue())) {
                            this.map.removeKeyAt(index);
                            break;
                        } else {
                            result = false;
                        }
                    }
                }
                result = false;
                break;
            default:
                // Mutability is checked before the lookup, so an immutable map throws even when
                // the key is absent.
                this.map.checkIsMutable();
                int index = this.map.indexOfKey(obj);
                if (index < 0) {
                    result = false;
                    break;
                } else {
                    this.map.removeKeyAt(index);
                    break;
                }
        }
        return result;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        ArrayHashMap arrayHashMap;
        switch (this.kind) {
            case 0:
                arrayHashMap = this.map;
                collection.getClass();
                // Mutability is checked up front, and then the inherited bulk removal runs against
                // this view.
                arrayHashMap.checkIsMutable();
                return super.removeAll(collection);
            default:
                arrayHashMap = this.map;
                collection.getClass();
                arrayHashMap.checkIsMutable();
                return super.removeAll(collection);
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        ArrayHashMap arrayHashMap;
        switch (this.kind) {
            case 0:
                arrayHashMap = this.map;
                collection.getClass();
                arrayHashMap.checkIsMutable();
                return super.retainAll(collection);
            default:
                arrayHashMap = this.map;
                collection.getClass();
                arrayHashMap.checkIsMutable();
                return super.retainAll(collection);
        }
    }
}
