/*
 * Abstract base class that carries a single public HolderItem field named item.
 */
package com.jp.adblock.obfuscated;

public abstract class Holder {
    public HolderItem item;
}
