package com.jp.adblock.obfuscated;

/**
 * An entry that a pool makes once and hands out again after it is offered back (at most 20
 * wait in a pool's queue).
 */
public final class PoolEntry {
    /** What the entry stands for while it is handed out; null while it waits in the pool. */
    public Object value;
}
