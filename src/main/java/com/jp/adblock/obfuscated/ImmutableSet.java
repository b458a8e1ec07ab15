/*
 * Immutable hash set built from an array. fromArray removes duplicates through an open-addressing
 * table sized by chooseTableSize and returns an empty, singleton or hashed set. The hashed set
 * receives the sum of the distinct elements' hash codes, the same value hashCode computes by
 * iteration. equals compares cached hashes of two hashed sets first, then falls back to size and
 * containsAll. The list view is built on first use and cached.
 */
package com.jp.adblock.obfuscated;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public abstract class ImmutableSet extends BaseImmutableCollection implements Set {

    /**
     * Reads the first expectedSize entries and rewrites the array in place: distinct elements are
     * compacted to the front in first-seen order and the rest set to null. A null element fails
     * with its index in the message.
     */
    public static ImmutableSet fromArray(int expectedSize, Object... elements) {
        if(expectedSize != 0) {
            if(expectedSize != 1) {
                // Example: 3 elements give a table of 8, since 4 slots would be 75% full, above
                // the 0.7 load limit.
                int tableSize = chooseTableSize(expectedSize);
                Object[] table = new Object[tableSize];
                // The table size is a power of two, so masking with size minus one wraps each
                // probe index into range.
                int mask = tableSize - 1;
                int hashCode = 0;
                int uniqueCount = 0;
                for(int index = 0; index < expectedSize; ++index) {
                    Object element = elements[index];
                    if(element == null) {
                        ErrorThrower.throwNullPointer(StringFormatter.concat(index, "at index "));
                        return null;
                    }
                    int elementHash = element.hashCode();
                    int tableIndex = IndexMath.smear(elementHash);
                    // Linear probing until a free slot or an equal element is found
                    while(true) {
                        int slotIndex = tableIndex & mask;
                        if(table[slotIndex] == null) {
                            // uniqueCount never exceeds index, so this write-back only overwrites
                            // entries that have already been read.
                            elements[uniqueCount] = element;
                            table[slotIndex] = element;
                            hashCode += elementHash;
                            ++uniqueCount;
                            break;
                        }
                        // An equal element is already in the table, so this one is dropped and the
                        // first occurrence is kept.
                        if(table[slotIndex].equals(element)) {
                            break;
                        } else {
                            ++tableIndex;
                        }
                    }
                }
                // Clears the tail left behind by duplicates, so the array holds no stale
                // references.
                Arrays.fill(elements, uniqueCount, expectedSize, null);
                // If every input was equal, for example [a, a, a], the result collapses to a
                // singleton.
                if(uniqueCount == 1) {
                    Object singleton = elements[0];
                    Objects.requireNonNull(singleton);
                    return new SingletonSet(singleton);
                }
                // Example: 20 inputs with 3 distinct use a 32-slot table; chooseTableSize(3) is 8,
                // below 16, so the set is rebuilt from the 3 compacted elements.
                if(chooseTableSize(uniqueCount) < tableSize / 2) {
                    // Many duplicates: rebuild with a smaller table
                    return fromArray(uniqueCount, elements);
                }
                int capacity = elements.length;
                // The array is trimmed only when distinct elements fill under three quarters of
                // it: with capacity 8, 6 or more keep the array and 5 or fewer get a copy.
                elements = uniqueCount < (capacity >> 1) + (capacity >> 2) ? Arrays.copyOf(elements, uniqueCount) : elements;
                return new HashedImmutableSet(hashCode, mask, uniqueCount, elements, table);
            } else {
                // A single input needs no table; requireNonNull rejects a null element.
                Object singleton = elements[0];
                Objects.requireNonNull(singleton);
                return new SingletonSet(singleton);
            }
        } else {
            // Size zero returns the shared empty instance, whatever the array holds.
            return HashedImmutableSet.EMPTY;
        }
    }

    /**
     * Returns the smallest power of two, at least 4, whose 70% load still holds setSize. The first
     * cutoff is about 0.7 times 2^30, above which the size is capped at 2^30; from 2^30 upward it
     * fails.
     */
    public static int chooseTableSize(int setSize) {
        if(setSize < 751619276) {
            int tableSize = Integer.highestOneBit(Math.max(setSize, 2) - 1);
            do {
                tableSize <<= 1;
            } while(tableSize * 0.7D < Math.max(setSize, 2));
            return tableSize;
        } else if(setSize < 1073741824) {
            return 1073741824;
        } else {
            CollectionFactory.throwIllegalArgumentMessage("collection too large");
            return 0;
        }
    }

    @Override
    public BaseImmutableList asList() {
        // The cache is filled on the first call and reused afterwards; the field is transient, so
        // it is not serialized.
        BaseImmutableList result = cachedAsList;
        if(result == null) {
            result = createAsList();
            cachedAsList = result;
        }
        return result;
    }

    public BaseImmutableList createAsList() {
        // Takes the elements as an array and wraps them as an immutable list of the same length,
        // in iteration order.
        Object[] array = toArray(EMPTY_ARRAY);
        IndexedListIterator emptyIterator = BaseImmutableList.EMPTY_ITERATOR;
        return BaseImmutableList.asImmutableList(array.length, array);
    }

    @Override
    public final boolean equals(Object object) {
        if(object == this) {
            return true;
        }
        // Two hashed sets with different stored hash codes cannot be equal, so the containsAll
        // scan is skipped.
        if(object instanceof ImmutableSet &&
                this instanceof HashedImmutableSet &&
                ((ImmutableSet) object) instanceof HashedImmutableSet &&
                hashCode() != object.hashCode()) {
            return false;
        }
        if(object == this) {
            return true;
        }
        // Equal sizes plus containing every element of the other set mean equality; if containsAll
        // throws for nulls or incompatible types, the sets count as not equal.
        if(object instanceof Set) {
            Set other = (Set) object;
            try {
                if(size() == other.size()) {
                    if(!containsAll(other)) {
                        return false;
                    }
                    return true;
                }
            } catch(NullPointerException | ClassCastException ignored) {
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Sums element hash codes as the Set contract requires, so equal sets of any
        // implementation hash alike.
        int hash = INITIAL_HASH;
        Iterator<Object> iterator = this.iterator();
        while(iterator.hasNext()) {
            Object element = iterator.next();
            hash += (element != null ? element.hashCode() : 0);
        }
        return hash;
    }

    public transient BaseImmutableList cachedAsList;
    public static final int INITIAL_HASH = 0;
}
