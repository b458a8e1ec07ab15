/*
 * A navigable node sequence with nothing in it, shared as one singleton. Asking for any child or
 * sibling returns the same instance, and iterating yields no elements.
 */
package com.jp.adblock.obfuscated;

import java.util.Iterator;
import kotlin.collections.EmptyIterator;

public final class EmptyNodeList
        implements NodeSequence, NodeNavigator {
    public static final EmptyNodeList INSTANCE = new EmptyNodeList();

    @Override
    public final NodeSequence getChild(int i) {
        return INSTANCE;
    }

    @Override
    public final NodeSequence getSibling(int i) {
        return INSTANCE;
    }

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
