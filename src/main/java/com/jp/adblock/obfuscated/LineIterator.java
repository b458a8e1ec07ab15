package com.jp.adblock.obfuscated;

import java.util.Iterator;

/**
 * The lines of a text, split at "\r\n", "\n" or "\r" (the iterator of kotlin's lineSequence).
 */
public final class LineIterator implements Iterator<String> {
    private final Iterator lines;

    public LineIterator(CharSequence text) {
        this.lines = new LineSequence(4, text).iterator();
    }

    @Override
    public boolean hasNext() {
        return lines.hasNext();
    }

    @Override
    public String next() {
        return (String) lines.next();
    }
}
