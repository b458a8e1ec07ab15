/*
 * Holds one shared DefaultInstance, created when the class is first initialized.
 */
package com.jp.adblock.obfuscated;

public abstract class InstanceHolder {
    public static final DefaultInstance INSTANCE = new DefaultInstance();
}
