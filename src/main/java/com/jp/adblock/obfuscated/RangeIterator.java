/*
 * Lazily splits DelimitedRangesSequence.input into IndexRange pieces between the matches returned
 * by its getNextMatch function. state caches the lookahead: -1 means nothing is computed yet, 1
 * means current holds a range, and 0 means the input is exhausted. hasNext and next call
 * computeNext only from -1, so repeated hasNext calls never advance. start marks where the pending
 * piece begins and nextStart where the next search begins, with -1 once the tail is emitted. count
 * enforces the sequence's limit.
 */
package com.jp.adblock.obfuscated;

import kotlin.Pair;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class RangeIterator implements Iterator, KMappedMarker {
    public int nextStart;
    public int state;
    public IndexRange current;
    public int start;
    public int count;
    public final DelimitedRangesSequence input;

    public RangeIterator(DelimitedRangesSequence delimitedRangesSequence) {
        this.input = delimitedRangesSequence;
        this.state = -1;
        int length = delimitedRangesSequence.input.length();
        this.nextStart = this.start = ExecutorHolder.coerceIn(0, 0, length);
    }

    public final void computeNext() {
        DelimitedRangesSequence delimitedRangesSequence = this.input;
        CharSequence charSequence = delimitedRangesSequence.input;
        int searchFrom = this.nextStart;
        // A negative nextStart means the tail was already emitted on the previous call, so
        // iteration ends here.
        if (searchFrom < 0) {
            this.state = 0;
            this.current = null;
            return;
        }
        int limit = delimitedRangesSequence.limit;
        // With a positive limit, count rises on every call, and the limit-th call emits the rest
        // of the input as the final range, so limit 2 yields at most two ranges. A limit of 0 or
        // less skips counting.
        if ((limit <= 0 || ++this.count < limit) && this.nextStart <= charSequence.length()) {
            Pair probeResult = (Pair) delimitedRangesSequence.getNextMatch.invoke(charSequence, this.nextStart);
            if (probeResult == null) {
                int rangeStart = this.start;
                charSequence.getClass();
                this.current = new IndexRange(rangeStart, charSequence.length() - 1, 1);
                this.nextStart = -1;
            } else {
                int intValue = ((Number) probeResult.getFirst()).intValue();
                int intValue2 = ((Number) probeResult.getSecond()).intValue();
                // Suppose getNextMatch returns (1, 1) for "a,b" with start 0. This range runs from
                // start up to the match index, and start and nextStart both move to 2. The next
                // call then finds no match and emits the piece from 2 to length - 1 = 2.
                this.current = ExecutorHolder.rangeUntil(this.start, intValue);
                int matchEnd = intValue + intValue2;
                this.start = matchEnd;
                // An empty match advances by one so the search cannot stall.
                this.nextStart = matchEnd + (intValue2 == 0 ? 1 : 0);
            }
            this.state = 1;
        } else {
            int rangeStart = this.start;
            charSequence.getClass();
            this.current = new IndexRange(rangeStart, charSequence.length() - 1, 1);
            this.nextStart = -1;
            this.state = 1;
        }
    }

    @Override
    public final boolean hasNext() {
        if (this.state == -1) {
            computeNext();
        }
        return this.state == 1;
    }

    @Override
    public final Object next() {
        if (this.state == -1) {
            computeNext();
        }
        if (this.state != 0) {
            IndexRange range = this.current;
            range.getClass();
            // Clearing current and returning to -1 makes the following hasNext or next compute a
            // fresh range.
            this.current = null;
            this.state = -1;
            return range;
        }
        ErrorThrower.throwNoSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
