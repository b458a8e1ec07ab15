package com.jp.adblock.obfuscated;

import java.util.Objects;

/**
 * A link found on the clipboard, offered as a suggestion. text is null when there is none to show.
 */
public final class TileData {
    public final String text;

    public TileData(String text) {
        this.text = text;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof TileData && Objects.equals(text, ((TileData) other).text));
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(text);
    }

    @Override
    public final String toString() {
        return "TileData(text=" + text + ")";
    }
}
