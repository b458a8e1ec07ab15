package com.jp.adblock.obfuscated;

import java.util.Iterator;

/**
 * The items of sequence for which predicate gives sendWhen (kotlin's filter when sendWhen is true,
 * filterNot when it is false). FilteringIterator does the walk.
 */
public final class FilteringSequence implements ItemSequence {
    public final ItemSequence sequence;
    public final boolean sendWhen;
    public final Mapper predicate;

    public FilteringSequence(ItemSequence sequence, boolean sendWhen, Mapper predicate) {
        this.sequence = sequence;
        this.sendWhen = sendWhen;
        this.predicate = predicate;
    }

    @Override
    public Iterator iterator() {
        return new FilteringIterator(this);
    }
}
