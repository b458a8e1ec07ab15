package com.jp.adblock.obfuscated;

import java.util.List;

/**
 * A finished set of suggestion groups (ChipGroupEntry, in display order) for the text in groupId,
 * the query they were made for.
 */
public final class ChipGroupUpdate {
    public final List groups;
    public final String groupId;

    public ChipGroupUpdate(List groups, String groupId) {
        this.groups = groups;
        this.groupId = groupId;
    }

    @Override
    public final String toString() {
        return "ChipGroupUpdate(groups=" + groups + ", query=" + groupId + ")";
    }
}
