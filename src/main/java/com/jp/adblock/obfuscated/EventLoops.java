package com.jp.adblock.obfuscated;

import kotlinx.coroutines.EventLoop;
import kotlinx.coroutines.ThreadLocalEventLoop;

/**
 * The calling thread's coroutine event loop, as kept by kotlinx ThreadLocalEventLoop.
 */
public final class EventLoops {
    /** Reads the current thread's loop without creating one. */
    public static final Holder holder = new Holder();

    private EventLoops() {
    }

    /** This thread's event loop, created and stored on first use. */
    public static EventLoop currentOrNew() {
        return ThreadLocalEventLoop.INSTANCE.getEventLoop$kotlinx_coroutines_core();
    }

    public static final class Holder {
        /** This thread's event loop, or null when the thread has none. */
        public EventLoop get() {
            return ThreadLocalEventLoop.INSTANCE.currentOrNull$kotlinx_coroutines_core();
        }
    }
}
