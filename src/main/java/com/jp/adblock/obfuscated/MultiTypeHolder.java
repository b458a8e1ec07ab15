package com.jp.adblock.obfuscated;

/**
 * A shared value tagged with a kind; MainActivity.defaultSettings holds the list of layout
 * listeners that shown panels add themselves to.
 */
public final class MultiTypeHolder {
    public final int kind;
    public final Object target;

    public MultiTypeHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
