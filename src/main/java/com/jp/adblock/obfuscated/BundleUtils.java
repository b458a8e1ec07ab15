package com.jp.adblock.obfuscated;

import java.util.WeakHashMap;

/**
 * Per-view animator registry, weakly keyed by view so a detached view does not stay reachable.
 */
public abstract class BundleUtils {
    public static final WeakHashMap animatorMap = new WeakHashMap();
}
