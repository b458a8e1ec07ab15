package com.jp.adblock.obfuscated;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The line and iterator sequences (kotlin's lineSequence, asSequence), one class chosen by kind:
 * 0 the lines of a BufferedReader, 2 the items of another sequence (a LineReader), 3 the items of
 * an Iterator, 4 the lines of a CharSequence split at "\r\n", "\n" or "\r".
 */
public final class LineSequence implements ItemSequence {
    public final int kind;
    public final Object source;

    public LineSequence(BufferedReader reader) {
        this.kind = 0;
        this.source = reader;
    }

    public LineSequence(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Iterator iterator() {
        switch (kind) {
            case 0:
                return new ReaderLines((BufferedReader) source);
            case 2:
                return ((LineReader) source).iterator();
            case 3:
                return (Iterator) source;
            default:
                return new TextLines((CharSequence) source);
        }
    }

    /** The lines of a reader, read one at a time; the iterator ends when readLine gives null. */
    static final class ReaderLines implements Iterator {
        private final BufferedReader reader;
        private String nextLine;
        private boolean done;

        ReaderLines(BufferedReader reader) {
            this.reader = reader;
        }

        @Override
        public boolean hasNext() {
            if (nextLine == null && !done) {
                try {
                    nextLine = reader.readLine();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                if (nextLine == null) {
                    done = true;
                }
            }
            return nextLine != null;
        }

        @Override
        public Object next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            String line = nextLine;
            nextLine = null;
            return line;
        }
    }

    /** The lines of a text; a text ending in a line break gives a last empty line, as in Kotlin. */
    static final class TextLines implements Iterator {
        private final CharSequence text;
        private int start;
        private boolean done;

        TextLines(CharSequence text) {
            this.text = text;
        }

        @Override
        public boolean hasNext() {
            return !done;
        }

        @Override
        public Object next() {
            if (done) {
                throw new NoSuchElementException();
            }
            int length = text.length();
            int end = start;
            while (end < length && text.charAt(end) != '\n' && text.charAt(end) != '\r') {
                end++;
            }
            String line = text.subSequence(start, end).toString();
            if (end >= length) {
                done = true;
            } else if (text.charAt(end) == '\r' && end + 1 < length && text.charAt(end + 1) == '\n') {
                start = end + 2;
            } else {
                start = end + 1;
            }
            return line;
        }
    }
}
