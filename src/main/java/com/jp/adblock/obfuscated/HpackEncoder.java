/*
 * Encodes header lists into HPACK bytes written to a DataBuffer and keeps a dynamic table so
 * repeated headers can go out as indexes. encodeHeaders drives the process: it first announces any
 * pending table-size change, then finds a static or dynamic index for each header and falls back
 * to literals built by encodeString and encodeInteger. Literals that are indexed go through
 * addEntry, which calls evictEntries to keep the summed hpackSize within maxTableSize.
 */
package com.jp.adblock.obfuscated;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.Arrays;

public final class HpackEncoder
{
    public final DataBuffer out;
    /**
     * The byte budget for the dynamic table, 4096 by default.
     */
    public int maxTableSize;
    public boolean tableSizeChanged;
    public HeaderEntry[] dynamicTable;
    public int entryCount;
    public int head;
    public int dynamicTableSize;
    /**
     * Integer.MAX_VALUE here means no smaller size is waiting to be announced.
     */
    public int smallestTableSize;

    public HpackEncoder(DataBuffer buf) {
        this.out = buf;
        this.smallestTableSize = Integer.MAX_VALUE;
        this.maxTableSize = 4096;
        // The table fills from the end toward index 0, with the newest entry at head + 1 and the
        // oldest at the last index.
        this.dynamicTable = new HeaderEntry[8];
        this.head = 7;
    }

    /**
     * Drops the oldest entries from the array end until deltaSize bytes are freed, then slides the
     * survivors up. For example, with length 8, head 5 and entries at 6 and 7, removing one moves
     * index 6 to 7, clears 6 and sets head to 6.
     */
    public final void evictEntries(int deltaSize) {
        if (deltaSize > 0) {
            int i = this.dynamicTable.length - 1;
            int removed = 0;
            while (i >= this.head && deltaSize > 0) {
                final HeaderEntry value = this.dynamicTable[i];
                value.getClass();
                deltaSize -= value.hpackSize;
                final int dynamicTableSize = this.dynamicTableSize;
                final HeaderEntry value2 = this.dynamicTable[i];
                value2.getClass();
                this.dynamicTableSize = dynamicTableSize - value2.hpackSize;
                --this.entryCount;
                ++removed;
                --i;
            }
            System.arraycopy(this.dynamicTable, this.head + 1, this.dynamicTable, this.head + 1 + removed, this.entryCount);
            Arrays.fill(this.dynamicTable, this.head + 1, this.head + 1 + removed, null);
            this.head += removed;
        }
    }

    public final void addEntry(HeaderEntry headerField) {
        final int headerSize = headerField.hpackSize;
        // An entry larger than the whole budget cannot fit, so the table is emptied and nothing is
        // stored.
        if (headerSize > this.maxTableSize) {
            ArrayUtils.fillNull(this.dynamicTable, 0, this.dynamicTable.length);
            this.head = this.dynamicTable.length - 1;
            this.entryCount = 0;
            this.dynamicTableSize = 0;
            return;
        }
        this.evictEntries(this.dynamicTableSize + headerSize - this.maxTableSize);
        // When the array is full, its size doubles and the old entries move to the upper half. For
        // example, 8 slots become 16 with head 7.
        if (this.entryCount + 1 > this.dynamicTable.length) {
            final HeaderEntry[] dynamicTable = new HeaderEntry[this.dynamicTable.length * 2];
            System.arraycopy(this.dynamicTable, 0, dynamicTable, this.dynamicTable.length, this.dynamicTable.length);
            this.head = this.dynamicTable.length - 1;
            this.dynamicTable = dynamicTable;
        }
        this.dynamicTable[this.head--] = headerField;
        ++this.entryCount;
        this.dynamicTableSize += headerSize;
    }

    public final void encodeString(final ByteData string) throws EOFException {
        string.getClass();
        final int[] codes = HuffmanTable.CODES;
        final int length = string.size();
        long current = 0L;
        int index = 0;
        long bitCount = 0L;
        // Length of the string once Huffman-coded, in bits
        for (int n = 0; n < length; n++) {
            final byte b = string.getByte(n);
            final byte[] empty = ByteUtils.EMPTY_BYTES;
            bitCount += (long) HuffmanTable.CODE_LENGTHS[b & 0xFF];
        }
        final int size = string.size();
        final DataBuffer out = this.out;
        // Huffman coding is used only when it is strictly shorter in whole bytes. For example, 21
        // bits round up to (21 + 7) >> 3 = 3 bytes, which beats a 4-byte raw string.
        if ((int) (bitCount + 7L >> 3) < size) {
            final DataBuffer l = new DataBuffer();
            final int[] huffmanCodes = HuffmanTable.CODES;
            final int count = string.size();
            int pendingBits = 0;
            for (; index < count; index++) {
                final byte b = string.getByte(index);
                final byte[] a3 = ByteUtils.EMPTY_BYTES;
                final int n5 = b & 0xFF;
                final int code = HuffmanTable.CODES[n5];
                final byte codeLength = HuffmanTable.CODE_LENGTHS[n5];
                current = current << codeLength | code;
                pendingBits += codeLength;
                while (pendingBits >= 8) {
                    pendingBits -= 8;
                    l.writeByte((int) (current >> pendingBits));
                }
            }
            if (pendingBits > 0) {
                // Leftover bits are padded with ones: with 3 pending bits the value shifts left by
                // 5 and is OR-ed with 255 >>> 3 = 31.
                l.writeByte((int) (current << 8 - pendingBits | 255L >>> pendingBits));
            }
            final ByteData currentToken = l.readByteString(l.size);
            // Flag 128 in the length prefix marks the string as Huffman-coded, and raw strings use
            // 0.
            this.encodeInteger(currentToken.size(), 127, 128);
            out.write(currentToken);
            return;
        }
        this.encodeInteger(string.size(), 127, 0);
        out.write(string);
    }

    public final void encodeHeaders(final ArrayList headers) throws EOFException {
        // A pending size change goes first: the smallest size seen, if it is below the maximum,
        // then the current maximum. Both use the 5-bit prefix with flag 32.
        if (this.tableSizeChanged) {
            if (this.smallestTableSize < this.maxTableSize) {
                this.encodeInteger(this.smallestTableSize, 31, 32);
            }
            this.tableSizeChanged = false;
            this.smallestTableSize = Integer.MAX_VALUE;
            this.encodeInteger(this.maxTableSize, 31, 32);
        }
        for (int size = headers.size(), i = 0; i < size; ++i) {
            final HeaderEntry headerField = (HeaderEntry) headers.get(i);
            final ByteData name = headerField.name.toAsciiLowercase();
            final ByteData value = headerField.value;
            final Integer staticIndex = (Integer) HpackTable.NAME_TO_FIRST_INDEX.get(name);
            int headerIndex = -1;
            int headerNameIndex = -1;
            if (staticIndex != null) {
                // The lookup index is zero-based, while HPACK indexes start at 1. Only static
                // indexes 2 to 7 are checked for a value match, against this entry and the one
                // after it.
                headerNameIndex = staticIndex + 1;
                if (2 <= headerNameIndex && headerNameIndex < 8) {
                    final HeaderEntry[] staticTable = HpackTable.STATIC_TABLE;
                    if (ObjectUtils.areEqual(staticTable[staticIndex].value, value)) {
                        headerIndex = headerNameIndex;
                    } else if (ObjectUtils.areEqual(staticTable[headerNameIndex].value, value)) {
                        headerIndex = staticIndex + 2;
                    }
                }
            }
            if (headerIndex == -1) {
                for (int n5 = this.head + 1, n6 = this.dynamicTable.length; n5 < n6; ++n5) {
                    final HeaderEntry entry = this.dynamicTable[n5];
                    entry.getClass();
                    if (ObjectUtils.areEqual(entry.name, name)) {
                        final HeaderEntry entry2 = this.dynamicTable[n5];
                        entry2.getClass();
                        if (ObjectUtils.areEqual(entry2.value, value)) {
                            // Dynamic indexes follow the static table, so the newest entry gets
                            // STATIC_TABLE.length + 1.
                            headerIndex = HpackTable.STATIC_TABLE.length + (n5 - this.head);
                            break;
                        }
                        if (headerNameIndex == -1) {
                            headerNameIndex = n5 - this.head + HpackTable.STATIC_TABLE.length;
                        }
                    }
                }
            }
            if (headerIndex != -1) {
                this.encodeInteger(headerIndex, 127, 128);
            }
            else if (headerNameIndex == -1) {
                // Flag 64 with a literal name starts a literal with incremental indexing, so the
                // header is then stored.
                this.out.writeByte(64);
                this.encodeString(name);
                this.encodeString(value);
                this.addEntry(headerField);
            }
            else {
                final ByteData prefix = HeaderEntry.PSEUDO_PREFIX;
                // Names with the pseudo-header prefix, other than TARGET_AUTHORITY, become
                // literals without indexing using a 4-bit prefix and are never stored. Other known
                // names use the 6-bit prefix with flag 64 and are stored.
                if (name.startsWith(prefix, prefix.size()) && !ObjectUtils.areEqual(HeaderEntry.TARGET_AUTHORITY, name)) {
                    this.encodeInteger(headerNameIndex, 15, 0);
                    this.encodeString(value);
                }
                else {
                    this.encodeInteger(headerNameIndex, 63, 64);
                    this.encodeString(value);
                    this.addEntry(headerField);
                }
            }
        }
    }

    /**
     * Values below prefixMask fit in one byte together with the flag bits. Larger values write the
     * mask, then the remainder seven bits at a time, low bits first, with 0x80 on every byte but
     * the last. For example, 1337 with mask 31 gives 31, 154, 10.
     */
    public final void encodeInteger(final int value, int prefixMask, final int bits) {
        if (value < prefixMask) {
            this.out.writeByte(value | bits);
        }
        else {
            this.out.writeByte(bits | prefixMask);
            int remaining = value - prefixMask;
            while (remaining >= 128) {
                this.out.writeByte((remaining & 0x7F) | 0x80);
                remaining >>>= 7;
            }
            this.out.writeByte(remaining);
        }
    }
}
