package com.jp.adblock.obfuscated;

/**
 * Reads an object from a ReadSource and writes objects back.
 */
public interface Serializer {
    Object read(ReadSource reader);

    void write(Object data);
}
