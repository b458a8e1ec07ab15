// Stand-in for the download library that the decompiled app used (no registry here serves it):
// the converter object of the enqueue action stored with a download (a ConflictStrategy code).
package com.jp.adblock.obfuscated;

public final class ExistingWorkPolicy {
    public static final ExistingWorkPolicy INSTANCE = new ExistingWorkPolicy();

    private ExistingWorkPolicy() {
    }

    public ConflictStrategy fromValue(int code) {
        for (ConflictStrategy strategy : ConflictStrategy.values()) {
            if (strategy.code == code) {
                return strategy;
            }
        }
        return ConflictStrategy.UPDATE_ACCORDINGLY;
    }
}
