package com.jp.adblock.obfuscated;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A process-wide list guarded by this class's lock; callers take copies so they never iterate it
 * while it changes. value counts the changes made to it.
 */
public final class ListFactory {
    public static int value;
    private static final ArrayList items = new ArrayList();

    private ListFactory() {
    }

    public static synchronized ArrayList copyAll() {
        return new ArrayList(items);
    }

    /** Drops the given entries; a change counts once in value. */
    public static synchronized void removeAll(Collection entries) {
        if (items.removeAll(entries)) {
            value++;
        }
    }
}
