package com.jp.adblock.obfuscated;

/**
 * Work that an event store runs while holding its synchronization guard. The result is handed back
 * to the caller of the guard.
 */
public interface GuardedSection {
    Object compute();
}
