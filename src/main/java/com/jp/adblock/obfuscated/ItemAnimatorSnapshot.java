package com.jp.adblock.obfuscated;

import java.util.ArrayList;

/**
 * Item animators taken off lists during startup, as (RecyclerView, animator) pairs; null once
 * they were given back.
 */
public final class ItemAnimatorSnapshot {
    public ArrayList animators;
}
