package com.jp.adblock.obfuscated;

/**
 * Control words of an empty open-addressing group: every slot byte is 0x80 (empty), and the
 * second word of all ones lets a reader always load a full group.
 */
public abstract class BitMasks {
    public static final long[] bits = {0x8080808080808080L, -1L};
}
