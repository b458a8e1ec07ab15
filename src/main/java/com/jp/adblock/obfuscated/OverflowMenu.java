package com.jp.adblock.obfuscated;

/** The toolbar's overflow menu object; the menu itself is built where it is opened. */
public final class OverflowMenu {
    public static final OverflowMenu INSTANCE = new OverflowMenu();

    private OverflowMenu() {
    }
}
