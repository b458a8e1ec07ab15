package com.jp.adblock.obfuscated;

/** The result registry a component owns (DispatchTask kinds 0 and 1 post into it). */
public final class ComponentResultRegistry extends ResultRegistry {
}
