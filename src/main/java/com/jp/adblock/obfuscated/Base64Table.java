package com.jp.adblock.obfuscated;

import java.nio.charset.StandardCharsets;

/**
 * The standard Base64 alphabet (RFC 4648, with '+' and '/'), as ASCII bytes indexed by 6-bit value.
 */
public final class Base64Table {
    public static final byte[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes(StandardCharsets.US_ASCII);

    private Base64Table() {
    }
}
