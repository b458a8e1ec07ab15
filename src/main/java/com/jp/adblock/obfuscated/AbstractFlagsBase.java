/*
 * Abstract base that joins BaseDelegate with RemoteInterface and defines a zero default state.
 */
package com.jp.adblock.obfuscated;

public abstract class AbstractFlagsBase extends BaseDelegate implements RemoteInterface {
    public static final int DEFAULT_STATE = 0x0;
}
