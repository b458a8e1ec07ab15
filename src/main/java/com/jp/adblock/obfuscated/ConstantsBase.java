/*
 * An abstract base joining BaseDelegate and SerializableCallback, with a NONE constant of zero.
 */
package com.jp.adblock.obfuscated;

public abstract class ConstantsBase extends BaseDelegate implements SerializableCallback {
    public static final int NONE = 0;
}
