/*
 * Final ReceiverController subclass that only forwards its two constructor arguments to the
 * superclass.
 */
package com.jp.adblock.obfuscated;

public final class ParcelableIntentFilter extends ReceiverController {

    public ParcelableIntentFilter(Object first, Object second) {
        super(first, second);
    }
}
