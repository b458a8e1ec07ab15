// Stand-in for the download library that the decompiled app used (no registry here serves it):
// the order in which queued downloads start (higher first).
package com.jp.adblock.obfuscated;

public enum Priority {
    LOW(-1),
    NORMAL(0),
    HIGH(1);

    public final int value;

    Priority(int value) {
        this.value = value;
    }

    public static Priority fromValue(int value) {
        for (Priority priority : values()) {
            if (priority.value == value) {
                return priority;
            }
        }
        return NORMAL;
    }
}
