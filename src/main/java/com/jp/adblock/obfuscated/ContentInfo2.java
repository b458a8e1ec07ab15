package com.jp.adblock.obfuscated;

import java.util.List;

/**
 * A site group of the tab strip: the tabs whose pages share one site key. id is the key
 * (PathUtils.parentPathOf of the tab URLs), name the full display name and shortLabel the shorter
 * chip text.
 */
public final class ContentInfo2 {
    public final String id;
    public final String name;
    public final String shortLabel;
    public final List tabs;

    public ContentInfo2(String id, String name, String shortLabel, List tabs) {
        this.id = id;
        this.name = name;
        this.shortLabel = shortLabel;
        this.tabs = tabs;
    }

    @Override
    public final String toString() {
        return "ContentInfo2(id=" + id + ", name=" + name + ", tabs=" + tabs.size() + ")";
    }
}
