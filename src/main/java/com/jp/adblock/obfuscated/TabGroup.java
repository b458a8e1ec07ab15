package com.jp.adblock.obfuscated;

import java.util.List;

/**
 * The tabs closed together at one time, as kept in the recently closed list. id identifies the
 * group (it keys the expanded state of its row); closedAt is the closing time in epoch
 * milliseconds.
 */
public final class TabGroup {
    public final Long id;
    public final String name;
    public final long closedAt;
    public final List<TabSnapshot> tabs;

    public TabGroup(long id, String name, long closedAt, List<TabSnapshot> tabs) {
        this.id = id;
        this.name = name;
        this.closedAt = closedAt;
        this.tabs = tabs;
    }
}
