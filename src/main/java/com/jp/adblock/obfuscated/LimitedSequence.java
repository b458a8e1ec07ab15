/*
 * Lazy view that drops or takes a count of upstream elements, folding later take and drop calls
 * into one wrapper over upstream instead of stacking views.
 */
package com.jp.adblock.obfuscated;

import java.util.Iterator;

// mode 0 skips the first count elements of the upstream sequence, mode 1 keeps only the first count
public final class LimitedSequence implements ok1, Sliceable {
    public final int count;
    public final ok1 upstream;
    public final int mode;

    @Override
    public ok1 take(int n) {
        LimitedSequence self = this;
        ok1 sequence = self.upstream;
        int i = self.count;
        switch (mode) {
            case 0:
                // Skipping i then taking n covers upstream positions i to i + n; if that sum
                // overflows int it turns negative, so the take wraps this view instead.
                int i2 = i + n;
                if (i2 < 0) {
                    return new LimitedSequence(self, n, 1);
                }
                return new RangeSequence(sequence, i, i2);
            default:
                // Taking fewer than count narrows the limit on upstream; taking count or more
                // changes nothing and returns this view.
                if (n < i) {
                    return new LimitedSequence(sequence, n, 1);
                }
                return self;
        }
    }

    public LimitedSequence(ok1 sequence, int i, int i2) {
        this.mode = i2;
        switch (i2) {
            case 0:
                this.upstream = sequence;
                this.count = i;
                // A negative count is rejected through ArgumentErrors.
                if (i < 0) {
                    ArgumentErrors.throwWithValue(i, "count must be non-negative, but was ", 46);
                    throw null;
                }
                return;
            default:
                this.upstream = sequence;
                this.count = i;
                if (i < 0) {
                    ArgumentErrors.throwWithValue(i, "count must be non-negative, but was ", 46);
                    throw null;
                }
                return;
        }
    }

    @Override
    public ok1 drop(int n) {
        switch (mode) {
            case 0:
                // Consecutive drops add up, e.g. drop 3 then drop 4 becomes one drop of 7 on
                // upstream, unless the sum overflows.
                int i = this.count + n;
                if (i < 0) {
                    return new LimitedSequence(this, n, 0);
                }
                return new LimitedSequence(this.upstream, i, 0);
            default:
                // Dropping count or more from a take leaves nothing, so the shared empty sequence
                // is returned.
                return n >= this.count ? EmptyNodeList.INSTANCE : new RangeSequence(this.upstream, n, this.count);
        }
    }

    @Override
    public Iterator iterator() {
        switch (mode) {
            case 0:
                return new LimitedIterator(this);
            default:
                return new LimitedIterator(this, (byte) 0);
        }
    }
}
