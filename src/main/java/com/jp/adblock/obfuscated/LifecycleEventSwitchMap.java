/*
 * Builds, once at class load, an int table indexed by LifecycleEvent ordinal: ON_START gives 1,
 * ON_STOP 2, ON_DESTROY 3, and every other event keeps the array default 0.
 */
package com.jp.adblock.obfuscated;

// Maps lifecycle event ordinals to switch case labels.
public abstract class LifecycleEventSwitchMap {
    public static final int[] $SwitchMap$com$jp$adblock$obfuscated$LifecycleEvent;

    static {
        int[] cases = new int[LifecycleEvent.values().length];
        // A NoSuchFieldError for a constant is caught, so that constant's slot simply stays 0.
        try {
            cases[LifecycleEvent.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[LifecycleEvent.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cases[LifecycleEvent.ON_DESTROY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$jp$adblock$obfuscated$LifecycleEvent = cases;
    }
}
