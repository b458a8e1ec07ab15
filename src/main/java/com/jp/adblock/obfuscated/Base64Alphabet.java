/*
 * Holds the standard Base64 alphabet as a byte array in BASE64, built once in the static
 * initializer through ReaderModeUtils.fromUtf8.
 */
package com.jp.adblock.obfuscated;

public abstract class Base64Alphabet {
    public static final byte[] BASE64;

    static {
        ByteString unused = ByteString.f;
        BASE64 = ReaderModeUtils.fromUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").type;
        ReaderModeUtils.fromUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
