/*
 * Declares a closeable sink that writes values under an int tag: byte arrays, longs, doubles,
 * strings and bare tags, plus a flush.
 */
package com.jp.adblock.obfuscated;

import java.io.Closeable;

public interface ProtoWriter extends Closeable {
    void writeBytes(int tag, byte[] value);

    void writeLong(int tag, long value);

    void flush();

    void writeString(int tag, String value);

    void writeTag(int tag);

    void writeDouble(int tag, double value);
}
