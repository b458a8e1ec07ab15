/*
 * Segment of a linked list that keeps two counts in one atomic int: pointers in the upper 16 bits,
 * and a lower part that is compared against getSlotCount(). tryAcquire adds a pointer unless the
 * segment is already removable, releaseReference removes one and reports whether that made it
 * removable, and isRemovable checks the same condition without changing anything. A segment counts
 * as removable only when the whole int equals getSlotCount() and it has a next node that is not
 * the CLOSED marker.
 */
package com.jp.adblock.obfuscated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public abstract class CleanableSegment extends LinkedNode implements CallbackMarker {
    /**
     * The three counting methods share this updater, so every change to the packed int is a
     * compareAndSet or an addAndGet.
     */
    public static final AtomicIntegerFieldUpdater cleanedAndPointersUpdater = AtomicIntegerFieldUpdater.newUpdater(CleanableSegment.class, "cleanedAndPointers$volatile");
    public final long index;
    private volatile int cleanedAndPointers$volatile;

    public abstract void cleanSlot(int slot);

    public abstract int getSlotCount();

    public CleanableSegment(long j, SegmentLink prev, int startFrom) {
        super(prev);
        this.index = j;
        // The pointer count is kept in the upper 16 bits.
        this.cleanedAndPointers$volatile = startFrom << 16;
    }

    @Override
    public final boolean isRemovable() {
        // Example with 4 slots and one pointer: the int is 65536 + 4, so the test fails; after
        // that pointer is released it is 4 and can match.
        if (cleanedAndPointersUpdater.get(this) == getSlotCount()) {
            Object next = getNextOrClosed();
            // The last segment, or one followed by CLOSED, is never reported removable.
            if ((next == NodeMarkers.CLOSED ? null : (LinkedNode) next) != null) {
                return true;
            }
        }
        return false;
    }

    public final boolean tryAcquire() {
        AtomicIntegerFieldUpdater atomicIntegerFieldUpdater;
        int i;
        do {
            atomicIntegerFieldUpdater = cleanedAndPointersUpdater;
            i = atomicIntegerFieldUpdater.get(this);
            // A segment already in the removable state refuses new pointers; the loop retries only
            // when another thread changed the int between get and compareAndSet.
            if (i == getSlotCount()) {
                Object next = getNextOrClosed();
                if ((next == NodeMarkers.CLOSED ? null : (LinkedNode) next) != null) {
                    return false;
                }
            }
        } while (!atomicIntegerFieldUpdater.compareAndSet(this, i, i + 65536));
        return true;
    }

    public final boolean releaseReference() {
        // Returns true only when this decrement left the int equal to the slot count and a live
        // next node exists.
        if (cleanedAndPointersUpdater.addAndGet(this, -65536) == getSlotCount()) {
            Object next = getNextOrClosed();
            if ((next == NodeMarkers.CLOSED ? null : (LinkedNode) next) != null) {
                return true;
            }
        }
        return false;
    }
}
