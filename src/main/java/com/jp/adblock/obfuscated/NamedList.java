/*
 * Pairs a name with a list of items. Both are final fields assigned as given, so the list is
 * shared with the caller, not copied.
 */
package com.jp.adblock.obfuscated;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NamedList {
    public final String name;
    public final List items;

    public static final int EMPTY = 0;

    static {
        Collections.unmodifiableList(new ArrayList());
    }

    public NamedList(String name, List items) {
        this.name = name;
        this.items = items;
    }
}
