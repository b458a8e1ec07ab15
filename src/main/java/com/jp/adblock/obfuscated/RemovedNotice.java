/*
 * Holds an Item whose text form is "Removed[" followed by the item's own text and "]".
 */
package com.jp.adblock.obfuscated;

public final class RemovedNotice {
    public final Item item;

    public RemovedNotice(Item item) {
        this.item = item;
    }

    @Override
    public final String toString() {
        return "Removed[" + this.item + "]";
    }
}
