/*
 * Four conflict-handling choices, each with a fixed int code from 0 to 3 that matches its
 * declaration order.
 */
package com.jp.adblock.obfuscated;

public enum ConflictStrategy {
    REPLACE_EXISTING(0),
    INCREMENT_FILE_NAME(1),
    DO_NOT_ENQUEUE_IF_EXISTING(2),
    UPDATE_ACCORDINGLY(3);
    
    public static final ReaderModeUtils DEFAULT_VALUE = new ReaderModeUtils(22);
    public final int code;

    private ConflictStrategy(int i) {
        this.code = i;
    }
}
