/*
 * Holds a volatile state reference and an int version. readState performs a volatile read through
 * Unsafe and maps the NULL_VALUE sentinel to null. compareAndSet replaces the state under the
 * object lock, then settles the version to an even number before returning.
 */
package com.jp.adblock.obfuscated;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ObservableState {
    public static final AtomicReferenceFieldUpdater STATE_UPDATER;
    public static final long STATE_OFFSET;

    private volatile Object _state$volatile;
    public int version;

    public ObservableState(final Object any) {
        this._state$volatile = any;
    }

    public final Object readState() {
        ConsumeParams sym = DragCallback.NULL_VALUE;
        STATE_UPDATER.getClass();
        Object obj = UnsafeAccess.UNSAFE.getObjectVolatile(this, STATE_OFFSET);

        if (obj == sym) {
            obj = null;
        }

        return obj;
    }

    /**
     * A null expect skips the comparison and sets the state unconditionally; an update equal to
     * the current state returns true without touching the version.
     */
    public final boolean compareAndSet(final Object expect, final Object update) {
        int incoming;

        synchronized(this) {
            AtomicReferenceFieldUpdater atomicRef = STATE_UPDATER;
            Object current = atomicRef.get(this);
            if (expect != null) {
                if (!ObjectUtils.areEqual(current, expect)) return false;
            }
            if (ObjectUtils.areEqual(current, update)) return true;

            atomicRef.set(this, update);
            synchronized (this) {
                int vi = version;

                // An odd version means another call is already publishing updates.
                if ((vi & 1) != 0) {
                    version += 2;
                    return true;
                }

                incoming = vi + 1;
                version = incoming;
            }
        }

        // Trace: version 0 becomes 1 and this loop sets it to 2. If a second call runs while the
        // version is 1, it adds 2 to make 3 and returns; the first call then sees 3, adopts it and
        // sets 4.
        while (true) {
            synchronized (this) {
                int vj = version;

                if (vj == incoming) {
                    version = incoming + 1;
                    return true;
                }

                incoming = vj;
            }
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(ObservableState.class, Object.class,
                "_state$volatile");

        // sneakyThrow rethrows the reflection failure without declaring it; the outer throw only
        // lets STATE_OFFSET count as assigned.
        try {
            STATE_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(ObservableState.class.getDeclaredField("_state$volatile"));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
}
