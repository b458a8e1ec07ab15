package com.jp.adblock.obfuscated;

import java.util.function.Function;

/**
 * Maps a main menu entry to its id, the key under which the menu order is saved.
 */
public final class MenuItemKeyMapper implements Function {
    @Override
    public final Object apply(Object item) {
        return ((MenuItem2) item).id;
    }
}
