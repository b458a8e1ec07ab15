// Stand-in for the download library that the decompiled app used (no registry here serves it):
// the priority of a stored code.
package com.jp.adblock.obfuscated;

public final class PriorityConverter {
    private PriorityConverter() {
    }

    public static Priority toPriority(int value) {
        return Priority.fromValue(value);
    }
}
