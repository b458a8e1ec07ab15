/*
 * A plain mutable record of an item's name, label, urls and flags; sortOrder may be null.
 */
package com.jp.adblock.obfuscated;

public final class ItemInfo2 {

    public int flags;
    public String iconUrl;
    public String label;
    public String name;
    public Integer sortOrder;
    public String url;

}
