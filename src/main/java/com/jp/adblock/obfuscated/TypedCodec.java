/*
 * Decoder that reports its value type and turns byte arrays into values.
 */
package com.jp.adblock.obfuscated;

public interface TypedCodec {

    Class getValueType();

    Object decodeBytes(byte[] data);
}
