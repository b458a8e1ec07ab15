// Stand-in for the download library that the decompiled app used (no registry here serves it):
// which networks a download may use.
package com.jp.adblock.obfuscated;

public enum NetworkType {
    GLOBAL_OFF(-1),
    ALL(0),
    WIFI_ONLY(1),
    UNMETERED(2);

    public static final NetworkType DEFAULT = ALL;
    public static final Companion INSTANCE = new Companion();

    public final int value;

    NetworkType(int value) {
        this.value = value;
    }

    public static NetworkType fromValue(int value) {
        for (NetworkType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return ALL;
    }

    /** The converter object that the stored code goes through. */
    public static final class Companion {
        public NetworkType fromValue(int value) {
            return NetworkType.fromValue(value);
        }
    }
}
