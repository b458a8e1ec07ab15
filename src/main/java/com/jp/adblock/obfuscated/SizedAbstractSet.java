/*
 * An AbstractSet whose size() always delegates to computeSize, which subclasses must implement.
 * The int constructor ignores its argument.
 */
package com.jp.adblock.obfuscated;

import java.util.AbstractSet;
import java.util.Set;

public abstract class SizedAbstractSet extends AbstractSet implements Set, SizedCollection {

    public abstract int computeSize();

    public SizedAbstractSet() {
    }

    @Override
    public final int size() {
        return computeSize();
    }

    public SizedAbstractSet(int i) {
    }
}
