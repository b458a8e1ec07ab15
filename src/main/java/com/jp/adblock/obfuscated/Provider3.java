/*
 * Supplies a ProvidedValue on demand through its single provide method.
 */
package com.jp.adblock.obfuscated;

public interface Provider3 {
    ProvidedValue provide();
}
