/*
 * Holds one static ServiceLocator instance, created when the class loads.
 */
package com.jp.adblock.obfuscated;

public final class SharedFactories {
    public static final ServiceLocator factory = new ServiceLocator(6);
}
