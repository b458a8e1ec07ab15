package com.jp.adblock.obfuscated;

import java.io.BufferedReader;
import java.util.Iterator;

/**
 * The lines of a BufferedReader as a sequence that can be iterated once (kotlin's
 * BufferedReader.lineSequence). The second constructor argument is a slot of the R8-merged class
 * that the only caller passes as null; it is not used.
 */
public final class LineReader implements ItemSequence {
    public final BufferedReader reader;
    private boolean consumed;

    public LineReader(BufferedReader reader, Object unused) {
        this.reader = reader;
    }

    @Override
    public synchronized Iterator iterator() {
        if (consumed) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        consumed = true;
        return new LineSequence.ReaderLines(reader);
    }
}
