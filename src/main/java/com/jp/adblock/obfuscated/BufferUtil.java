/*
 * Static helpers over a BufferedSource's circular segment chain. One reads a line ending at a
 * known newline index. The other matches the buffered bytes against a flattened trie of options to
 * choose an option index. Two lookup tables are built once at class load.
 */
package com.jp.adblock.obfuscated;

import kotlin.text.Charsets;

public abstract class BufferUtil {

    /**
     * Lowercase ASCII hex digits, so HEX_DIGITS[n] is the character byte for nibble value n.
     */
    public static final byte[] HEX_DIGITS;
    /**
     * NINES[k] is the largest value with k decimal digits for k from 1 to 18, so NINES[3] is 999;
     * index 0 holds -1 and index 19 holds Long.MAX_VALUE.
     */
    public static final long[] NINES;

    /**
     * Returns the UTF-8 text before the newline at newlineIndex and consumes the terminator too:
     * "ab\r\n" with index 3 reads "ab" and skips two bytes, while "ab\n" with index 2 reads "ab"
     * and skips one.
     */
    public static final String readLine(final BufferedSource bufferedSource, final long newlineIndex) {
        String line;
        if (newlineIndex > 0L && bufferedSource.getByte(newlineIndex - 1L) == 0xD) {
            // "\r\n" line ending
            line = bufferedSource.readString(newlineIndex - 1L, Charsets.UTF_8);
            bufferedSource.skip(2L);
        } else {
            line = bufferedSource.readString(newlineIndex, Charsets.UTF_8);
            bufferedSource.skip(1L);
        }
        return line;
    }

    /**
     * Reads bytes without consuming them. Returns the chosen option index, else the last
     * prefixIndex passed (-1 if none), or -2 when selectTruncated is set and the data ran out
     * before the trie could decide.
     */
    public static final int select(final BufferedSource bufferedSource, final ElementList elementList,
            final boolean selectTruncated) {
        final Segment head = bufferedSource.head;
        if (head == null) {
            return selectTruncated ? -2 : -1;
        }

        byte[] data = head.data;
        int pos = head.pos;
        int limit = head.limit;
        final int[] trie = elementList.indices;
        Segment segment = head;
        int prefixIndex = -1;
        int triePos = 0;
        navigate:
        while (true) {
            final int scanOrSelect = trie[triePos];
            final int possiblePrefixIndex = trie[triePos + 1];
            triePos += 2;
            if (possiblePrefixIndex != -1) {
                prefixIndex = possiblePrefixIndex;
            }
            if (segment == null) {
                break;
            }
            int nextPos;
            int nextStep;
            if (scanOrSelect < 0) {
                // A run of bytes that must all match
                final int trieLimit = triePos + scanOrSelect * -1;
                while (true) {
                    nextPos = pos + 1;
                    final int b = data[pos] & 0xFF;
                    if (b != trie[triePos]) {
                        return prefixIndex;
                    }
                    triePos++;
                    final boolean scanComplete = triePos == trieLimit;
                    if (nextPos == limit) {
                        segment = segment.next;
                        nextPos = segment.pos;
                        data = segment.data;
                        limit = segment.limit;
                        if (segment == head) {
                            if (!scanComplete) {
                                break navigate;
                            }
                            segment = null;
                        }
                    }
                    if (scanComplete) {
                        nextStep = trie[triePos];
                        break;
                    }
                    pos = nextPos;
                }
            } else {
                // One of several possible next bytes
                nextPos = pos + 1;
                final int b = data[pos] & 0xFF;
                // A count n >= 0 lists n candidate bytes, then their n next steps: at triePos 2
                // with entries 'a','b',0,-6, byte 'a' yields 0 and 'b' yields -6.
                final int selectLimit = triePos + scanOrSelect;
                while (true) {
                    if (triePos == selectLimit) {
                        return prefixIndex;
                    }
                    if (b == trie[triePos]) {
                        nextStep = trie[triePos + scanOrSelect];
                        if (nextPos == limit) {
                            segment = segment.next;
                            nextPos = segment.pos;
                            data = segment.data;
                            limit = segment.limit;
                            if (segment == head) {
                                segment = null;
                            }
                        }
                        break;
                    }
                    triePos++;
                }
            }
            // A non-negative step is a final option index; a negative step such as -6 continues at
            // the node at trie[6].
            if (nextStep >= 0) {
                return nextStep;
            }
            triePos = -nextStep;
            pos = nextPos;
        }
        if (selectTruncated) {
            return -2;
        }
        return prefixIndex;
    }

    static {
        final byte[] bytes = "0123456789abcdef".getBytes(Charsets.UTF_8);
        HEX_DIGITS = bytes;
        NINES = new long[] { -1L, 9L, 99L, 999L, 9999L, 99999L, 999999L, 9999999L, 99999999L, 999999999L,
                9999999999L, 99999999999L, 999999999999L, 9999999999999L, 99999999999999L, 999999999999999L,
                9999999999999999L, 99999999999999999L, 999999999999999999L, Long.MAX_VALUE };
    }
}
