/*
 * Keeps one eagerly created instance, reachable through the static INSTANCE field.
 */
package com.jp.adblock.obfuscated;

public final class SharedInstance {
    public static final SharedInstance INSTANCE = new SharedInstance();
}
