// Stand-in for the download library that the decompiled app used (no registry here serves it):
// the converter object the generated queries pass priorities through (see PriorityConverter).
package com.jp.adblock.obfuscated;

public final class PriorityCodec {
    public static final PriorityCodec INSTANCE = new PriorityCodec();

    private PriorityCodec() {
    }

    public Priority fromValue(int value) {
        return Priority.fromValue(value);
    }
}
