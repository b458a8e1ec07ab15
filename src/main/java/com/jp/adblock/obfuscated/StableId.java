package com.jp.adblock.obfuscated;

/**
 * A suggestion-list row with an id that stays the same for the same content, so rows can be
 * matched across list updates.
 */
public interface StableId {
    String getId();
}
