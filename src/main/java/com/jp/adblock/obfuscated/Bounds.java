/*
 * Mutable rectangle of four int edges, with no checks on their ordering.
 */
package com.jp.adblock.obfuscated;

public final class Bounds {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
