package com.jp.adblock.obfuscated;

/**
 * A page URL with one flag about it, replaced as a whole so readers on other threads never pair
 * one page's URL with another page's flag.
 */
public final class TextFlag {
    public final String text;
    public final boolean enabled;

    public TextFlag(String text, boolean enabled) {
        this.text = text;
        this.enabled = enabled;
    }
}
