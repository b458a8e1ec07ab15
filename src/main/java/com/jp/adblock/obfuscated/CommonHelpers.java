package com.jp.adblock.obfuscated;

import java.util.Iterator;

/**
 * Small shared helpers for messages and failures.
 */
public final class CommonHelpers {

    private CommonHelpers() {
    }

    /**
     * The failure for an iterator that was expected to be empty. The first unexpected element is
     * taken from the iterator and named in the message.
     */
    public static IllegalStateException unexpectedElement(Iterator iterator) {
        return new IllegalStateException("Unexpected element: " + iterator.next());
    }

    /** prefix followed by the number, e.g. ("?", 5) gives "?5". */
    public static String concatInt(int value, String prefix) {
        return prefix + value;
    }

    /** prefix followed by the value's string form; null gives "null". */
    public static String concatObject(Object value, String prefix) {
        return prefix + value;
    }
}
