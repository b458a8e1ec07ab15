/*
 * Holds six fields (a long, two ints, two booleans and a flags int) plus a bit mask, presenceBits,
 * that records which fields were set, and answers requests through dynamicMethod. Callers get a
 * ProtoBuilder from newBuilder. Each static setter sets its own presenceBits bit before storing
 * the value.
 */
package com.jp.adblock.obfuscated;

public final class CheckpointMessage extends WrappedTarget {
    /**
     * Shared default instance: the static block registers it, and dynamicMethod returns it for
     * code 6 and wraps it for codes 3 and 5.
     */
    private static final CheckpointMessage DEFAULT_INSTANCE = new CheckpointMessage();
    private long timestamp;
    private int limit;
    private boolean enabled;
    private int presenceBits;
    private int flags;
    private int count;
    private boolean active;

    static {
        registerDefaultInstance(CheckpointMessage.class, DEFAULT_INSTANCE);
    }

    // Operation codes start at 1
    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Shifts the code to zero-based. Code 1 returns byte 1, code 3 the RawMessageInfo field
        // table, 4 a new empty message, 5 a ProtoBuilder over the default instance and 6 the
        // default instance itself. Code 2 or any other value reaches throw null, a
        // NullPointerException.
        int operation = methodToInvoke - 1;
        if (operation != 0) {
            if (operation == 2) {
                return new RawMessageInfo(DEFAULT_INSTANCE,
                        "", new Object[]{"", "", "", "", "", "", ""});
            } else if (operation == 3) {
                return new CheckpointMessage();
            } else {
                if (operation == 4) {
                    return new ProtoBuilder(DEFAULT_INSTANCE);
                }
                if (operation == 5) {
                    return DEFAULT_INSTANCE;
                }
                throw null;
            }
        } else {
            return (byte) 1;
        }
    }

    public static void setEnabled(CheckpointMessage checkpointMessage, boolean enabled) {
        // Bit 8 records that enabled was set, so a stored false still counts as present.
        checkpointMessage.presenceBits |= 8;
        checkpointMessage.enabled = enabled;
    }

    public static void setCount(CheckpointMessage checkpointMessage, int count) {
        checkpointMessage.presenceBits |= 16;
        checkpointMessage.count = count;
    }

    public static ProtoBuilder newBuilder() {
        return (ProtoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setTimestamp(CheckpointMessage checkpointMessage, long timestamp) {
        checkpointMessage.presenceBits |= 4;
        checkpointMessage.timestamp = timestamp;
    }

    public static void setLimit(CheckpointMessage checkpointMessage, int limit) {
        checkpointMessage.presenceBits |= 32;
        checkpointMessage.limit = limit;
    }

    /**
     * Takes no value: it always stores true and sets bit 2.
     */
    public static void setActive(CheckpointMessage checkpointMessage) {
        checkpointMessage.presenceBits |= 2;
        checkpointMessage.active = true;
    }
}
