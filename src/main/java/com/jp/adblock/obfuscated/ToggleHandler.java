package com.jp.adblock.obfuscated;

/**
 * Told the new state of an on/off switch; UiTask kind 0 posts the call.
 */
public interface ToggleHandler {
    void onToggle(boolean enabled);
}
