/*
 * Wraps a raw List reference in its single field.
 */
package com.jp.adblock.obfuscated;

import java.util.List;

public final class ItemList2 {
    public final List items;

    public ItemList2(List items) {
        this.items = items;
    }
}
