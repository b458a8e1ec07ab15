/*
 * A one-method interface whose implementers supply a no-argument cancel action.
 */
package com.jp.adblock.obfuscated;

public interface Cancellable {
    void cancel();
}
