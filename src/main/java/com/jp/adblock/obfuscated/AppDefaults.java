package com.jp.adblock.obfuscated;

/**
 * Exposes the shared default DispatcherHolder instance.
 */
public abstract class AppDefaults {
    public static final DispatcherHolder defaultValue;

    static {
        defaultValue = DispatcherHolder.defaultInstance;
        // reading the field triggers initialization of SharedConstants
        int e = SharedConstants.value;
    }
}
