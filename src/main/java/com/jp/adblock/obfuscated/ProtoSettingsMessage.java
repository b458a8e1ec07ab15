/*
 * Message with an index and a kind, each tracked by a presenceBits bit, plus a one-of payload. The
 * payload holds a PrimaryPayload, CheckpointMessage or SettingsMessage, and payloadCase tells
 * which. dynamicMethod answers operation codes as CheckpointMessage does, but with a
 * DelegateBuilder as its builder. Each payload setter overwrites any earlier payload.
 */
package com.jp.adblock.obfuscated;

public final class ProtoSettingsMessage extends WrappedTarget {
    private static final ProtoSettingsMessage DEFAULT_INSTANCE = new ProtoSettingsMessage();
    private int presenceBits;
    private Object payload;
    private int kind;
    /**
     * 0 means no payload; 2, 3 and 4 mark the PrimaryPayload, CheckpointMessage and
     * SettingsMessage cases.
     */
    private int payloadCase = 0;
    private int index;

    static {
        registerDefaultInstance(ProtoSettingsMessage.class, DEFAULT_INSTANCE);
    }

    // Operation codes start at 1
    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        int operation = methodToInvoke - 1;
        if (operation != 0) {
            if (operation == 2) {
                return new RawMessageInfo(DEFAULT_INSTANCE,
                        "", new Object[]{"", "", "", "", FieldVerifiers.INDEX_VERIFIER, PrimaryPayload.class, CheckpointMessage.class, SettingsMessage.class, "", FieldVerifiers.KIND_VERIFIER});
            } else if (operation == 3) {
                return new ProtoSettingsMessage();
            } else {
                if (operation == 4) {
                    return new DelegateBuilder(DEFAULT_INSTANCE);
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

    public static void setIndex(ProtoSettingsMessage protoSettingsMessage, int number) {
        // Stores one less than given, so setIndex(m, 3) keeps 2 and the argument is treated as
        // 1-based. Bit 1 marks index as set.
        protoSettingsMessage.index = number - 1;
        protoSettingsMessage.presenceBits = 1 | protoSettingsMessage.presenceBits;
    }

    public static DelegateBuilder newBuilder() {
        return (DelegateBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setKind(ProtoSettingsMessage protoSettingsMessage, KindEnum kindEnum) {
        // Stores kindEnum.value and marks bit 2; a null kindEnum throws NullPointerException on
        // the field read.
        protoSettingsMessage.kind = kindEnum.value;
        protoSettingsMessage.presenceBits |= 2;
    }

    public static void setPrimaryPayload(ProtoSettingsMessage protoSettingsMessage, PrimaryPayload primaryPayload) {
        // Payload setters leave presenceBits unchanged; only payloadCase records which payload is
        // set.
        protoSettingsMessage.payload = primaryPayload;
        protoSettingsMessage.payloadCase = 2;
    }

    public static void setTertiaryPayload(ProtoSettingsMessage protoSettingsMessage, CheckpointMessage checkpointMessage) {
        protoSettingsMessage.payload = checkpointMessage;
        protoSettingsMessage.payloadCase = 3;
    }

    public static void setSecondaryPayload(ProtoSettingsMessage protoSettingsMessage, SettingsMessage settingsMessage) {
        protoSettingsMessage.payload = settingsMessage;
        protoSettingsMessage.payloadCase = 4;
    }

    public final SettingsMessage getSecondaryPayload() {
        // After setPrimaryPayload or setTertiaryPayload this returns SettingsMessage's default
        // instance, never the other payload object.
        return this.payloadCase == 4 ? (SettingsMessage) this.payload : SettingsMessage.getDefaultInstance();
    }
}
