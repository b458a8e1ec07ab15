/*
 * Holds one ResultSource in a public final field set by the constructor.
 */
package com.jp.adblock.obfuscated;

public final class ReferenceHolder {

    public final ResultSource reference;

    public ReferenceHolder(ResultSource reference) {
        this.reference = reference;
    }
}
