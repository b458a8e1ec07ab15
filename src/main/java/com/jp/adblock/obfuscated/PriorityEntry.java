package com.jp.adblock.obfuscated;

/**
 * Something with a priority; SwitchingComparator kind 6 sorts by priority, ascending.
 */
public class PriorityEntry {
    public final int priority;

    public PriorityEntry(int priority) {
        this.priority = priority;
    }
}
