package com.jp.adblock.obfuscated;

/**
 * One thread waiting for a future's result, linked into the future's stack of waiters. thread is
 * cleared when the waiter leaves.
 */
public final class WaiterNode {
    public volatile Thread thread;
    public volatile WaiterNode next;

    public WaiterNode(Thread thread) {
        this.thread = thread;
    }
}
