package com.jp.adblock.obfuscated;

/**
 * Holds the resolver that finds a request's entry among loaded items (read by TaskRunnable
 * kind 1). The slot stays null until a resolver is set.
 */
public final class SlotSource {
    public SlotResolver slot;
}
